package tr.com.zalbevo.edys.scanner.network;

/**
 * Plain data holder that pairs an id with a birimId and a birimAd, exposed only through getters
 * and setters.
 */
public class ScannerKullaniciBirim {

	private Long id;

	private Long birimId;

	private String birimAd;

	public Long getBirimId() {
		return birimId;
	}

	public void setBirimId(Long birimId) {
		this.birimId = birimId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	public String getBirimAd() {
		return birimAd;
	}
	public void setBirimAd(String birimAd) {
		this.birimAd = birimAd;
	}

}
