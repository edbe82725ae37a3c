package com.pelnovia.asn1;

/**
 * This class is used to represent the ASN.1 NULL object; it has no value and empty contents.
 *
 */
public class Null extends BaseASN1Object {
	
	public Null(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(5);
		setTagNumber(5);
	}
	
	public void setValue(Object value) { }
	
	public Object getValue() {
		return null;
	}
	
	public void decode(byte[] data) throws DecodeException {
		TagInfo tagInfo = getTagInfo(data, 0);
		// Also rejects a NULL with contents, since its length octet must be zero.
		if ((tagInfo == null) || (tagClass != tagInfo.tagClass) || (tagMethod != tagInfo.tagMethod)
				|| (tagNumber != tagInfo.tagNumber) || ((tagMethod != 1) && (type != tagInfo.type))
				|| (tagInfo.contentLength != 0) || (tagInfo.contentIndex != data.length)) {
			throw new DecodeException();
		}
	}
	
	protected byte[] getContentEncoding() {
		return new byte[0];
	}
}
