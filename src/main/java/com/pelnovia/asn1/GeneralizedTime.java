package com.pelnovia.asn1;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class is used to represent ASN.1 GeneralizedTime objects; the value is a Date, encoded in
 * UTC as YYYYMMDDhhmmss[.fff]Z.
 *
 */
public class GeneralizedTime extends BaseASN1Object {
	
	/**
	 * The value of the time
	 */
	private Date value;
	
	/**
	 * The contents octets read by decode, written back unchanged until a new value is set
	 */
	private byte[] contents;
	
	public GeneralizedTime(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(24);
		setTagNumber(24);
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
				|| ((tagInfo.contentIndex + tagInfo.contentLength) != data.length)) {
			throw new DecodeException();
		}
		value = parse(new String(data, tagInfo.contentIndex, tagInfo.contentLength, java.nio.charset.StandardCharsets.ISO_8859_1));
		contents = java.util.Arrays.copyOfRange(data, tagInfo.contentIndex, data.length);
	}
	
	/**
	 * Reads YYYYMMDDhh[mm[ss]][.fff][Z|+hhmm|-hhmm]; without a zone the local time zone is used.
	 * UTCTime uses it too, after adding the century.
	 */
	static Date parse(String s) throws DecodeException {
		TimeZone zone = TimeZone.getDefault();
		if (s.endsWith("Z")) {
			zone = TimeZone.getTimeZone("GMT");
			s = s.substring(0, s.length() - 1);
		}
		else if ((s.length() > 5) && ((s.charAt(s.length() - 5) == '+') || (s.charAt(s.length() - 5) == '-'))) {
			zone = TimeZone.getTimeZone("GMT" + s.substring(s.length() - 5));
			s = s.substring(0, s.length() - 5);
		}
		int millis = 0;
		int dot = Math.max(s.indexOf('.'), s.indexOf(','));
		if (dot >= 0) {
			String frac = s.substring(dot + 1);
			if (!frac.matches("[0-9]+")) {
				throw new DecodeException();
			}
			millis = Integer.parseInt((frac + "00").substring(0, 3));
			s = s.substring(0, dot);
		}
		if (((s.length() != 10) && (s.length() != 12) && (s.length() != 14)) || !s.matches("[0-9]+")) {
			throw new DecodeException();
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss".substring(0, s.length()));
		format.setLenient(false);
		format.setTimeZone(zone);
		ParsePosition pos = new ParsePosition(0);
		Date date = format.parse(s, pos);
		if ((date == null) || (pos.getIndex() != s.length())) {
			throw new DecodeException();
		}
		return new Date(date.getTime() + millis);
	}
	
	protected byte[] getContentEncoding() {
		if ((value == null) || (contents != null)) {
			return contents;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		String s = format.format(value);
		long millis = ((value.getTime() % 1000) + 1000) % 1000;
		if (millis != 0) {
			// DER leaves out trailing zeros of the fraction, and the fraction itself when it is zero.
			s += String.format(".%03d", millis).replaceAll("0+$", "");
		}
		return (s + "Z").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	}
	
	public String toString() {
		return super.toString() + " value = " + value;
	}
}
