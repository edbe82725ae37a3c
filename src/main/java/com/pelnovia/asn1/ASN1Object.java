package com.pelnovia.asn1;

/**
 * The interface every ASN.1 object of this runtime implements (see BaseASN1Object).
 */
public interface ASN1Object {
	public void setName(String name);
	public String getName();
	public void setValue(Object value);
	public Object getValue();
	public void decode(byte[] data) throws DecodeException;
	public byte[] getEncoded();
	public TagInfo getTagInfo(byte[] data, int index);
	public byte getTagClass();
	public int getTagNumber();
	public void setTaggingMethod(int method);
	public int getTaggingMethod();
	public int getType();
	public boolean isChoice();
	public boolean isConstructed();
	public boolean isOptional();
	public boolean isDefaultValue();
	public boolean isExplicityTagged();
	public boolean isImplicitlyTagged();
	public int getForcedTagMethod();
	public int getInternalTagMethod();
}
