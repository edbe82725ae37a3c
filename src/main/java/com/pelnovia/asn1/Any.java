package com.pelnovia.asn1;

/**
 * This class is used to represent ASN.1 ANY values. It holds either an ASN.1 object, encoded on
 * demand, or a raw TLV taken from a decode. getValue always gives the encoding as a byte array;
 * when the Any is explicitly tagged that encoding includes the outer tag.
 *
 */
public class Any extends BaseASN1Object {
	
	/**
	 * The object held, if the value was given as an object
	 */
	private ASN1Object object;
	
	/**
	 * The raw encoding, if the value was decoded or given as bytes
	 */
	private byte[] encoding;
	
	public Any() {
		this("");
	}
	
	/**
	 * Type 0 makes Sequence and Choice match any element against this object.
	 *
	 * @param name Name of the object
	 */
	public Any(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(0);
		setTagNumber(0);
	}
	
	public Any(String name, Object value) {
		this(name);
		setValue(value);
	}
	
	public void setValue(Object value) {
		if (value instanceof ASN1Object) {
			object = (ASN1Object)value;
			encoding = null;
		}
		else if (value instanceof byte[]) {
			encoding = (byte[])value;
			object = null;
		}
	}
	
	public Object getValue() {
		return getEncoded();
	}
	
	/**
	 * Keeps the whole TLV; an explicitly tagged Any must carry its own tag.
	 *
	 * @param data The data to decode
	 * @throws DecodeException If the data is not one complete TLV
	 */
	public void decode(byte[] data) throws DecodeException {
		TagInfo tagInfo = getTagInfo(data, 0);
		if ((tagInfo == null) || ((tagInfo.contentIndex + tagInfo.contentLength) != data.length)) {
			throw new DecodeException();
		}
		if ((tagMethod == 2) && ((tagInfo.tagMethod != 2) || (tagClass != tagInfo.tagClass) || (tagNumber != tagInfo.tagNumber))) {
			throw new DecodeException();
		}
		encoding = data;
		object = null;
	}
	
	/**
	 * The held object's encoding; with explicit tagging it is wrapped in this object's tag.
	 * Null when there is no value, so an optional Any is left out.
	 */
	public byte[] getEncoded() {
		if (object == null) {
			return encoding;
		}
		byte[] inner = object.getEncoded();
		if ((inner == null) || (tagMethod != 2)) {
			return inner;
		}
		byte[] length = getLengthEncoding(inner);
		byte[] buffer = new byte[1 + length.length + inner.length];
		buffer[0] = (byte)(tagClass | 0x20 | tagNumber);
		System.arraycopy(length, 0, buffer, 1, length.length);
		System.arraycopy(inner, 0, buffer, 1 + length.length, inner.length);
		return buffer;
	}
	
	/**
	 * The contents octets of the value held (of the inner TLV when explicitly tagged); for an
	 * OCTET STRING these are the string's bytes.
	 *
	 * @return contents octets, or null when there is no value
	 */
	public byte[] getContentEncoding() {
		if (object != null) {
			return ((BaseASN1Object)object).getContentEncoding();
		}
		if (encoding == null) {
			return null;
		}
		TagInfo tagInfo = getTagInfo(encoding, 0);
		byte[] contents = new byte[tagInfo.contentLength];
		System.arraycopy(encoding, tagInfo.contentIndex, contents, 0, contents.length);
		return contents;
	}
}
