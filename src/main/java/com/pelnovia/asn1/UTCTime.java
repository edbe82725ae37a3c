package com.pelnovia.asn1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class is used to represent ASN.1 UTCTime objects; the value is a Date, encoded in UTC as
 * YYMMDDhhmmssZ. Years 50 to 99 are read as 19xx, 00 to 49 as 20xx.
 *
 */
public class UTCTime extends BaseASN1Object {
	
	/**
	 * The value of the time
	 */
	private Date value;
	
	/**
	 * The contents octets read by decode, written back unchanged until a new value is set
	 */
	private byte[] contents;
	
	public UTCTime(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(23);
		setTagNumber(23);
	}
	
	public void setValue(Object value) {
		if (value instanceof Date) {
			this.value = (Date)value;
			contents = null;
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
				|| ((tagInfo.contentIndex + tagInfo.contentLength) != data.length) || (tagInfo.contentLength < 11)) {
			throw new DecodeException();
		}
		String s = new String(data, tagInfo.contentIndex, tagInfo.contentLength, java.nio.charset.StandardCharsets.ISO_8859_1);
		// UTCTime always carries a zone, and never a fraction.
		if (!s.matches("[0-9]{10}([0-9]{2})?(Z|[+-][0-9]{4})")) {
			throw new DecodeException();
		}
		value = GeneralizedTime.parse(((s.charAt(0) >= '5') ? "19" : "20") + s);
		contents = java.util.Arrays.copyOfRange(data, tagInfo.contentIndex, data.length);
	}
	
	protected byte[] getContentEncoding() {
		if ((value == null) || (contents != null)) {
			return contents;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(value).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	}
	
	public String toString() {
		return super.toString() + " value = " + value;
	}
}
