package com.pelnovia.asn1;

/**
 * Tag details of one TLV, filled by BaseASN1Object.getTagInfo. Indexes point into the array that
 * was read; for an explicit tag, type and contents are those of the inner TLV.
 */
public class TagInfo {
	public int tagIndex;
	public int tagMethod;
	public byte tagClass;
	public int tagNumber;
	public int internalTagIndex;
	public int type;
	public int contentLength;
	public int contentIndex;
	
	public int getTagMethod() {
		return tagMethod;
	}
	
	public String toString() {
		return "tagIndex = " + tagIndex + ", tagMethod = " + tagMethod + ", tagClass = " + tagClass
			+ ", tagNumber = " + tagNumber + ", internalTagIndex = " + internalTagIndex + ", type = " + type
			+ ", contentLength = " + contentLength + ", contentIndex = " + contentIndex;
	}
}
