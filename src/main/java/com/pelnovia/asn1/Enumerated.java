package com.pelnovia.asn1;

import java.math.BigInteger;

/**
 * This class is used to represent ASN.1 enumerated objects
 *
 */
public class Enumerated extends BaseASN1Object {
	
	/**
	 * The value of the enumerated object
	 */
	private BigInteger value;
	
	/**
	 * The default value of the enumerated object
	 */
	private BigInteger defaultValue;
	
	/**
	 * Constructor
	 *
	 */
	public Enumerated() {
		super("");
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(10);
		setTagNumber(10);
	}
	
	/**
	 * Constructor
	 *
	 * @param name Name of the object
	 */
	public Enumerated(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(10);
		setTagNumber(10);
	}
	
	/**
	 * Constructor
	 *
	 * @param name Name of the object
	 * @param value Value of the object
	 */
	public Enumerated(String name, Object value) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(10);
		setTagNumber(10);
		setValue(value);
	}
	
	/**
	 * Set the value of the enumerated
	 *
	 * @param value Value of the object
	 */
	public void setValue(Object value) {
		if (value instanceof BigInteger) {
			this.value = (BigInteger)value;
		}
		if (value instanceof String) {
			// A String is parsed as a decimal number and throws on text that is not numeric. Types
			// other than BigInteger and String are ignored.
			this.value = new BigInteger((String)value);
		}
	}
	
	/**
	 * Get the value of the enumerated
	 *
	 * @return value of the enumerated
	 */
	public Object getValue() {
		// An explicit value takes precedence over the default value.
		if (value != null) {
			return value;
		}
		
		if (defaultValue != null) {
			return defaultValue;
		}
		
		return null;
	}
	
	/**
	 * Set the default value of this object
	 *
	 * @param value Default value of this object
	 */
	public void setDefaultValue(Object value) {
		if (value instanceof BigInteger) {
			this.defaultValue = (BigInteger)value;
		}
		if (value instanceof String) {
			this.defaultValue = new BigInteger((String)value);
		}
	}
	
	/**
	 * Get the default value of this object
	 *
	 * @return default value of this object
	 */
	public Object getDefaultValue() {
		return defaultValue;
	}
	
	/**
	 * Get whether or not the default value has currently been set
	 *
	 * @return True if a default value is set; otherwise, false
	 */
	public boolean isDefaultValue() {
		if (defaultValue == null) {
			return false;
		}
		else if ((value == null) && (defaultValue != null)) {
			return true;
		}
		else if ((value != null) && (defaultValue != null)) {
			if (value.equals(defaultValue)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Decode the passed byte array
	 *
	 * @param data The data to decode
	 * @throws DecodeException If there is an error in decoding
	 */
	public void decode(byte[] data) throws DecodeException {
		// Get the index of the contents of the data
		TagInfo tagInfo = getTagInfo(data, 0);
		if (tagInfo == null) {
			throw new DecodeException();
		}
		
		// Do some testing to make sure that all went ok
		if (tagClass != tagInfo.tagClass) {
			throw new DecodeException();
		}
		if (tagMethod != tagInfo.tagMethod) {
			throw new DecodeException();
		}
		if (tagNumber != tagInfo.tagNumber) {
			throw new DecodeException();
		}
		if (tagMethod != 1) {
			if (type != tagInfo.type) {
				throw new DecodeException();
			}
		}
		// The ENUMERATED must take up the whole input.
		if ((tagInfo.contentIndex + tagInfo.contentLength) != data.length) {
			throw new DecodeException();
		}
		
		byte[] integerBytes = new byte[tagInfo.contentLength];
		System.arraycopy(data, tagInfo.contentIndex, integerBytes, 0, tagInfo.contentLength);
		// The contents are read as a signed two's-complement big-endian number. Zero-length
		// contents make BigInteger throw NumberFormatException.
		value = new BigInteger(integerBytes);
	}
	
	
	/**
	 * Get the contents encoding
	 *
	 * @return content encoding
	 */
	protected byte[] getContentEncoding() {
		if (value == null) {
			return null;
		}
		// toByteArray gives the minimal two's-complement form, so 128 encodes as 00 80.
		return value.toByteArray();
	}
	
	/**
	 * Return a string representation of this object
	 *
	 * @return string representation
	 */
	public String toString() {
		if (value != null) {
			return new String(super.toString() + " value = " + value.toString());
		}
		else {
			return new String(super.toString());
		}
	}
	
	
	
	
}
