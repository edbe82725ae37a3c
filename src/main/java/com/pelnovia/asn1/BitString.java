package com.pelnovia.asn1;

/**
 * This class is used to represent ASN to bit strings
 *
 */
public class BitString extends BaseASN1Object {
	
	/**
	 * The value of the bit string
	 */
	private byte[] value;
	
	/**
	 * Number of unused bits
	 */
	private int numUnusedBits;
	
	/**
	 * Constructor
	 *
	 */
	public BitString() {
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(3);
		setTagNumber(3);
		numUnusedBits = 0;
	}
	
	/**
	 * Constructor
	 *
	 * @param name Name of the object
	 */
	public BitString(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(3);
		setTagNumber(3);
		numUnusedBits = 0;
	}
	
	/**
	 * Constructor taking the name and the bit string value
	 *
	 * @param name Name of the object
	 * @param value The bit string value
	 */
	public BitString(String name, Object value) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(3);
		setTagNumber(3);
		numUnusedBits = 0;
		if (value instanceof byte[]) {
			setValue(value);
		}
	}
	
	/**
	 * Set the value of the bit string
	 *
	 * @param value The value of the bit string
	 */
	public void setValue(Object value) {
		this.value = (byte[])value;
	}
	
	/**
	 * get the value of the bit string
	 *
	 * @return the value of the bit string
	 */
	public Object getValue() {
		return value;
	}
	
	/**
	 * Set the number of unused bits in the first byte
	 */
	public void setNumberOfUnusedBits(int nub) {
		numUnusedBits = nub;
	}
	
	/**
	 * Get the number of unused bits
	 */
	public int getNumberOfUnusedBits() {
		return numUnusedBits;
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
		
		// The BIT STRING must use the whole input, with no trailing bytes.
		if ((tagInfo.contentIndex + tagInfo.contentLength) != data.length) {
			throw new DecodeException();
		}
		
		if (tagInfo.contentLength < 1) {
			throw new DecodeException();
		}
		
		// The first content octet is the unused-bits count and must be between 0 and 7.
		numUnusedBits = data[tagInfo.contentIndex];
		if ((numUnusedBits < 0) || (numUnusedBits > 7)) {
			throw new DecodeException();
		}
		
		// The value does not include the unused-bits octet.
		if (tagInfo.contentLength > 1) {
			value = new byte[tagInfo.contentLength - 1];
			System.arraycopy(data, tagInfo.contentIndex + 1, value, 0, (tagInfo.contentLength - 1));
		}
		else if ((tagInfo.contentLength == 1) && (numUnusedBits == 0)) {
			// Only the unused-bits octet is present: an empty bit string
			value = new byte[0];
			// The empty string is stored as an empty array, so when it is re-encoded it gets
			// no data octets.
		}
		else {
			// A lone count octet with non-zero unused bits has no data bits for them to refer to.
			throw new DecodeException();
		}
	}
	
	/**
	 * Get the contents encoding
	 *
	 * @return content encoding
	 */
	protected byte[] getContentEncoding() {
		if (value == null) {
			trace("BitString." + getName() + ".getContentEncoding: value not set, returning null");
			return null;
		}
		
		byte[] encoded = new byte[value.length + 1];
		// The unused-bits octet goes before the data bytes.
		encoded[0] = (byte) numUnusedBits;
		System.arraycopy(value, 0, encoded, 1, value.length);
		trace("BitString." + getName() + ".getContentEncoding: returning a " + encoded.length + " length byte array");
		return encoded;
	}
	
	/**
	 * Return a string representation of this object
	 *
	 * @return string representation
	 */
	public String toString() {
		if (value != null) {
			return new String(super.toString() + " length =\t" + value.length);
		}
		else {
			return new String(super.toString());
		}
	}
	
	//
	// Test
	//
	public static void main(String[] args) throws DecodeException {
		byte[] data = new byte[8];
		data[0] = 0x03;	// Bitstring
		data[1] = 0x06;	// Length
		data[2] = 0x00;	// No unused bits
		data[3] = 0x61; // a
		data[4] = 0x74; // t
		data[5] = 0x69; // i
		data[6] = 0x64; // d
		data[7] = 0x00; // Value
		
		BitString bitString = new BitString("TestBitString");
		bitString.decode(data);
		System.out.println(bitString.toString());
		data = bitString.getEncoded();
		int index = 0;
		for(index = 0; index < data.length; index++) {
			System.out.println(Integer.toString(data[index] & 0xFF, 16));
		}
	}
	
	
}
