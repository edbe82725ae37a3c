package com.pelnovia.asn1;

/**
 * This class is used to represent ASN.1 boolean objects; DER writes TRUE as FF and FALSE as 00.
 *
 */
public class Boolean extends BaseASN1Object {
	private java.lang.Boolean value;
	
	private java.lang.Boolean defaultValue;
	
	public Boolean(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(1);
		setTagNumber(1);
	}
	
	public Boolean(String name, Object value) {
		this(name);
		setValue(value);
	}
	
	public void setValue(Object value) {
		if (value instanceof java.lang.Boolean) {
			this.value = (java.lang.Boolean)value;
		}
	}
	
	public Object getValue() {
		return (value != null) ? value : defaultValue;
	}
	
	public void setDefaultValue(Object value) {
		if (value instanceof java.lang.Boolean) {
			defaultValue = (java.lang.Boolean)value;
		}
	}
	
	public Object getDefaultValue() {
		return defaultValue;
	}
	
	public boolean isDefaultValue() {
		return (defaultValue != null) && ((value == null) || value.equals(defaultValue));
	}
	
	public void decode(byte[] data) throws DecodeException {
		TagInfo tagInfo = getTagInfo(data, 0);
		// The tag must be the one this object was set up with, and the TLV must be one content octet.
		if ((tagInfo == null) || (tagClass != tagInfo.tagClass) || (tagMethod != tagInfo.tagMethod)
				|| (tagNumber != tagInfo.tagNumber) || ((tagMethod != 1) && (type != tagInfo.type))
				|| (tagInfo.contentLength != 1) || ((tagInfo.contentIndex + 1) != data.length)) {
			throw new DecodeException();
		}
		value = java.lang.Boolean.valueOf(data[tagInfo.contentIndex] != 0);
	}
	
	protected byte[] getContentEncoding() {
		if (value == null) {
			return null;
		}
		return new byte[] { (byte)(value.booleanValue() ? 0xFF : 0x00) };
	}
}
