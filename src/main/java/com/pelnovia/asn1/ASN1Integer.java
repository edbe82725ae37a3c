package com.pelnovia.asn1;

import java.math.BigInteger;

/**
 * This class is used to represent ASN.1 integer objects
 *
 */
public class ASN1Integer extends BaseASN1Object {
	
	/**
	 * The value of the integer
	 */
	private BigInteger value;
	
	/**
	 * The default value of the integer
	 */
	private BigInteger defaultValue;
	
	public ASN1Integer(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(2);
		setTagNumber(2);
	}
	
	public ASN1Integer(String name, Object value) {
		this(name);
		setValue(value);
	}
	
	/**
	 * Set the value: a BigInteger, a decimal String or any other Number.
	 *
	 * @param value Value of the object
	 */
	public void setValue(Object value) {
		this.value = toBigInteger(value);
	}
	
	public Object getValue() {
		// An explicit value takes precedence over the default value.
		return (value != null) ? value : defaultValue;
	}
	
	public void setDefaultValue(Object value) {
		defaultValue = toBigInteger(value);
	}
	
	public Object getDefaultValue() {
		return defaultValue;
	}
	
	public boolean isDefaultValue() {
		return (defaultValue != null) && ((value == null) || value.equals(defaultValue));
	}
	
	private static BigInteger toBigInteger(Object value) {
		if (value instanceof BigInteger) {
			return (BigInteger)value;
		}
		if (value instanceof String) {
			return new BigInteger((String)value);
		}
		if (value instanceof Number) {
			return BigInteger.valueOf(((Number)value).longValue());
		}
		return null;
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
				|| ((tagInfo.contentIndex + tagInfo.contentLength) != data.length) || (tagInfo.contentLength < 1)) {
			throw new DecodeException();
		}
		byte[] integerBytes = new byte[tagInfo.contentLength];
		System.arraycopy(data, tagInfo.contentIndex, integerBytes, 0, tagInfo.contentLength);
		value = new BigInteger(integerBytes);
	}
	
	protected byte[] getContentEncoding() {
		if (value == null) {
			return null;
		}
		// toByteArray gives the minimal two's-complement form, so 128 encodes as 00 80.
		return value.toByteArray();
	}
	
	public String toString() {
		return (value != null) ? super.toString() + " value = " + value : super.toString();
	}
}
