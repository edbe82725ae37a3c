package com.pelnovia.asn1;

import java.nio.charset.Charset;

/**
 * Common part of the ASN.1 character string types: the value is a String, and each subclass
 * gives its universal tag and the character set of its contents.
 *
 */
public class ASN1String extends BaseASN1Object {
	
	private String value;
	
	private Charset charset;
	
	protected ASN1String(String name, int type, Charset charset) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(type);
		setTagNumber(type);
		this.charset = charset;
	}
	
	public void setValue(Object value) {
		if (value instanceof String) {
			this.value = (String)value;
		}
	}
	
	public Object getValue() {
		return value;
	}
	
	public void decode(byte[] data) throws DecodeException {
		TagInfo tagInfo = getTagInfo(data, 0);
		// The tag must be the one this object was set up with, and the TLV must fill the input.
		if ((tagInfo == null) || (tagClass != tagInfo.tagClass) || (tagMethod != tagInfo.tagMethod)
				|| (tagNumber != tagInfo.tagNumber) || ((tagMethod != 1) && (type != tagInfo.type))
				|| ((tagInfo.contentIndex + tagInfo.contentLength) != data.length)) {
			throw new DecodeException();
		}
		value = new String(data, tagInfo.contentIndex, tagInfo.contentLength, charset);
	}
	
	protected byte[] getContentEncoding() {
		return (value == null) ? null : value.getBytes(charset);
	}
	
	public String toString() {
		return super.toString() + " value = " + value;
	}
}
