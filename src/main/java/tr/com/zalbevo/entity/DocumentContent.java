/*
 * Mutable holder for one document part. It carries an integer key, a topic and two byte-array
 * pairs: paraphContent with the paraphedData produced from it, and signContent with the signedData
 * produced from it. Every value can be replaced through its setter after construction.
 */
package tr.com.zalbevo.entity;

public class DocumentContent {

	private int contentKey;
	private String contentTopic;
	
	private byte[] paraphContent;
	private byte[] paraphedData;
	private byte[] signContent;
	private byte[] signedData;
	
	/**
	 * Stores all six values as given. The arrays are not copied, so the caller and this object
	 * share them.
	 */
	public DocumentContent(int contentKey, String contentTopic, byte[] paraphContent, byte[] paraphedData,
			byte[] signContent, byte[] signedData) {
		super();
		this.contentKey = contentKey;
		this.contentTopic = contentTopic;
		this.paraphContent = paraphContent;
		this.paraphedData = paraphedData;
		this.signContent = signContent;
		this.signedData = signedData;
	}

	public int getContentKey() {
		return contentKey;
	}

	public void setContentKey(int contentKey) {
		this.contentKey = contentKey;
	}

	public String getContentTopic() {
		return contentTopic;
	}

	public void setContentTopic(String contentTopic) {
		this.contentTopic = contentTopic;
	}

	/**
	 * Each byte-array getter and setter hands over the array reference itself. Writing into a
	 * returned array therefore changes the stored content too.
	 */
	public byte[] getParaphContent() {
		return paraphContent;
	}

	public void setParaphContent(byte[] paraphContent) {
		this.paraphContent = paraphContent;
	}

	public byte[] getParaphedData() {
		return paraphedData;
	}

	public void setParaphedData(byte[] paraphedData) {
		this.paraphedData = paraphedData;
	}

	public byte[] getSignContent() {
		return signContent;
	}

	public void setSignContent(byte[] signContent) {
		this.signContent = signContent;
	}

	public byte[] getSignedData() {
		return signedData;
	}

	public void setSignedData(byte[] signedData) {
		this.signedData = signedData;
	}
	
}
