package com.pelnovia.asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * This class is used to represent ASN.1 object identifiers; the value is the dotted form,
 * for example "1.2.840.113549.1.7.1".
 *
 */
public class ObjectID extends BaseASN1Object {
	
	/**
	 * The dotted value of the object identifier
	 */
	private String value;
	
	public ObjectID(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(6);
		setTagNumber(6);
	}
	
	public ObjectID(String name, Object value) {
		this(name);
		setValue(value);
	}
	
	public void setValue(Object value) {
		if (value instanceof String) {
			this.value = (String)value;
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
				|| ((tagInfo.contentIndex + tagInfo.contentLength) != data.length) || (tagInfo.contentLength < 1)
				|| ((data[data.length - 1] & 0x80) != 0)) {
			throw new DecodeException();
		}
		StringBuffer sb = new StringBuffer();
		BigInteger arc = BigInteger.ZERO;
		for (int i = tagInfo.contentIndex; i < data.length; i++) {
			arc = arc.shiftLeft(7).or(BigInteger.valueOf(data[i] & 0x7F));
			if ((data[i] & 0x80) == 0) {
				if (sb.length() == 0) {
					// The first subidentifier packs the first two arcs as 40 * a + b, with a at most 2.
					int first = Math.min(arc.divide(BigInteger.valueOf(40)).intValue(), 2);
					sb.append(first).append('.').append(arc.subtract(BigInteger.valueOf(40L * first)));
				}
				else {
					sb.append('.').append(arc);
				}
				arc = BigInteger.ZERO;
			}
		}
		value = sb.toString();
	}
	
	protected byte[] getContentEncoding() {
		if (value == null) {
			return null;
		}
		String[] arcs = value.split("\\.");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 1; i < arcs.length; i++) {
			BigInteger arc = new BigInteger(arcs[i]);
			if (i == 1) {
				arc = arc.add(BigInteger.valueOf(40L * Integer.parseInt(arcs[0])));
			}
			// Base 128, most significant group first, with bit 8 set on all but the last octet.
			int groups = Math.max(1, (arc.bitLength() + 6) / 7);
			for (int g = groups - 1; g >= 0; g--) {
				int b = arc.shiftRight(7 * g).intValue() & 0x7F;
				out.write((g > 0) ? (b | 0x80) : b);
			}
		}
		return out.toByteArray();
	}
	
	public String toString() {
		return super.toString() + " value = " + value;
	}
}
