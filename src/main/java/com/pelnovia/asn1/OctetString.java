package com.pelnovia.asn1;

/**
 * This class is used to represent ASN.1 octet strings
 *
 */
public class OctetString extends BaseASN1Object {
	
	/**
	 * The value of the octet string
	 */
	private byte[] value;
	
	public OctetString() {
		this("");
	}
	
	public OctetString(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(4);
		setTagNumber(4);
	}
	
	public OctetString(String name, Object value) {
		this(name);
		setValue(value);
	}
	
	public void setValue(Object value) {
		if (value instanceof byte[]) {
			this.value = (byte[])value;
		}
	}
	
	public Object getValue() {
		return value;
	}
	
	/**
	 * Decode the passed byte array
	 *
	 * @param data The data to decode
	 * @throws DecodeException If there is an error in decoding
	 */
	public void decode(byte[] data) throws DecodeException {
		TagInfo tagInfo = getTagInfo(data, 0);
		// The tag must be the one this object was set up with, and the TLV must fill the input.
		if ((tagInfo == null) || (tagClass != tagInfo.tagClass) || (tagMethod != tagInfo.tagMethod)
				|| (tagNumber != tagInfo.tagNumber) || ((tagMethod != 1) && (type != tagInfo.type))
				|| ((tagInfo.contentIndex + tagInfo.contentLength) != data.length)) {
			throw new DecodeException();
		}
		value = new byte[tagInfo.contentLength];
		System.arraycopy(data, tagInfo.contentIndex, value, 0, tagInfo.contentLength);
	}
	
	protected byte[] getContentEncoding() {
		return value;
	}
	
	public String toString() {
		return (value != null) ? super.toString() + " length = " + value.length : super.toString();
	}
}
