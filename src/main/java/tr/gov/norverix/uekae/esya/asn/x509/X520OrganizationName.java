package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

public class X520OrganizationName
	extends com.objsys.asn1j.runtime.Asn1Choice
{
    private static final long serialVersionUID = 55L;

	public X520OrganizationName() {}
	public X520OrganizationName(byte choiceID_, com.objsys.asn1j.runtime.Asn1Type element_) { setElement(choiceID_, element_); }

	
	public static final byte _UTF8STRING = 1;
	public static final byte _PRINTABLESTRING = 2;
	public static final byte _TELETEXSTRING = 3;
	public static final byte _UNIVERSALSTRING = 4;
	public static final byte _BMPSTRING = 5;
	
	@Override
	public String getElemName() {
		switch(choiceID) {
			case 1:
				return messages[3];

			case 2:
				return messages[5];

			case 3:
				return messages[6];

			case 4:
				return messages[4];

			case 5:
				return messages[2];

		}
		return messages[1];
	}
	
	public void set_utf8String(com.objsys.asn1j.runtime.Asn1UTF8String val) {
		setElement(_UTF8STRING, val);
	}
	
	public void set_printableString(com.objsys.asn1j.runtime.Asn1PrintableString val) {
		setElement(_PRINTABLESTRING, val);
	}
	
	public void set_teletexString(com.objsys.asn1j.runtime.Asn1T61String val) {
		setElement(_TELETEXSTRING, val);
	}
	
	public void set_universalString(com.objsys.asn1j.runtime.Asn1UniversalString val) {
		setElement(_UNIVERSALSTRING, val);
	}
	
	public void set_bmpString(com.objsys.asn1j.runtime.Asn1BMPString val) {
		setElement(_BMPSTRING, val);
	}
	
	public void decode(Asn1BerDecodeBuffer buffer_, boolean explicit_, int implicitLength_) throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
		int consumedLength_, curChoiceOptionLength_;
		com.objsys.asn1j.runtime.Asn1Tag tag = new com.objsys.asn1j.runtime.Asn1Tag();
		buffer_.mark(8);
		curChoiceOptionLength_ = buffer_.decodeTagAndLength(tag);
		consumedLength_ = buffer_.getByteCount();
		
		do {if (tag.equals((short)0,(short)0,12))
		{
		buffer_.reset();
		Asn1UTF8String utf8String = new Asn1UTF8String() ;
		utf8String.decode(buffer_, true, curChoiceOptionLength_) ;
		if ( utf8String.getLength() >= 1 ) {
if ( utf8String.getLength() <= 256 ) {
		setElement(_UTF8STRING, utf8String);
		break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[9],utf8String.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[9],utf8String.getLength());
}
 if (tag.equals((short)0,(short)0,19))
		{
		buffer_.reset();
		Asn1PrintableString printableString = new Asn1PrintableString() ;
		printableString.decode(buffer_, true, curChoiceOptionLength_) ;
		if ( printableString.getLength() >= 1 ) {
if ( printableString.getLength() <= 256 ) {
		setElement(_PRINTABLESTRING, printableString);
		break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[8],printableString.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[8],printableString.getLength());
}
 if (tag.equals((short)0,(short)0,20))
		{
		buffer_.reset();
		Asn1T61String teletexString = new Asn1T61String() ;
		teletexString.decode(buffer_, true, curChoiceOptionLength_) ;
		if ( teletexString.getLength() >= 1 ) {
if ( teletexString.getLength() <= 256 ) {
		setElement(_TELETEXSTRING, teletexString);
		break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[11],teletexString.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[11],teletexString.getLength());
}
 if (tag.equals((short)0,(short)0,28))
		{
		buffer_.reset();
		Asn1UniversalString universalString = new Asn1UniversalString() ;
		universalString.decode(buffer_, true, curChoiceOptionLength_) ;
		if ( universalString.getLength() >= 1 ) {
if ( universalString.getLength() <= 256 ) {
		setElement(_UNIVERSALSTRING, universalString);
		break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[10],universalString.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[10],universalString.getLength());
}
 if (tag.equals((short)0,(short)0,30))
		{
		buffer_.reset();
		Asn1BMPString bmpString = new Asn1BMPString() ;
		bmpString.decode(buffer_, true, curChoiceOptionLength_) ;
		if ( bmpString.getLength() >= 1 ) {
if ( bmpString.getLength() <= 256 ) {
		setElement(_BMPSTRING, bmpString);
		break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[7],bmpString.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[7],bmpString.getLength());
}
 else throw new com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException(buffer_, tag);
}
 while(false);		
				consumedLength_ = buffer_.getByteCount() - consumedLength_;
				if(curChoiceOptionLength_ == -9999 || curChoiceOptionLength_ == consumedLength_)
					return;
				throw new com.objsys.asn1j.runtime.Asn1InvalidLengthException();
	}
	
	public int encode(Asn1BerEncodeBuffer buffer_, boolean explicit_) throws com.objsys.asn1j.runtime.Asn1Exception {
		int size_ = 0;
		switch(choiceID) {
			case _UTF8STRING:
			{
				Asn1UTF8String utf8String = (Asn1UTF8String) getElement();
				
			if ( utf8String.getLength() >= 1 ) {
if ( utf8String.getLength() <= 256 ) {
				size_ += utf8String.encode(buffer_, true);
				break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[13],utf8String.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[13],utf8String.getLength());
}
			case _PRINTABLESTRING:
			{
				Asn1PrintableString printableString = (Asn1PrintableString) getElement();
				
			if ( printableString.getLength() >= 1 ) {
if ( printableString.getLength() <= 256 ) {
				size_ += printableString.encode(buffer_, true);
				break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[15],printableString.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[15],printableString.getLength());
}
			case _TELETEXSTRING:
			{
				Asn1T61String teletexString = (Asn1T61String) getElement();
				
			if ( teletexString.getLength() >= 1 ) {
if ( teletexString.getLength() <= 256 ) {
				size_ += teletexString.encode(buffer_, true);
				break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[16],teletexString.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[16],teletexString.getLength());
}
			case _UNIVERSALSTRING:
			{
				Asn1UniversalString universalString = (Asn1UniversalString) getElement();
				
			if ( universalString.getLength() >= 1 ) {
if ( universalString.getLength() <= 256 ) {
				size_ += universalString.encode(buffer_, true);
				break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[12],universalString.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[12],universalString.getLength());
}
			case _BMPSTRING:
			{
				Asn1BMPString bmpString = (Asn1BMPString) getElement();
				
			if ( bmpString.getLength() >= 1 ) {
if ( bmpString.getLength() <= 256 ) {
				size_ += bmpString.encode(buffer_, true);
				break;
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[14],bmpString.getLength());
}
else throw new com.objsys.asn1j.runtime.Asn1ConsVioException(messages[14],bmpString.getLength());
}
			default:
				throw new com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException();
		}
		return size_;
	}
	
	public void print(java.io.PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + messages[0]);
		
		if(element != null)
			((com.objsys.asn1j.runtime.Asn1Type)element).print(_out, getElemName(), _level + 1);
		indent(_out, _level);
		_out.println("");
	}
	
	private static final String[] messages;
	static {
		String[] strings = new String[17];

		strings[0] = decodeString("");

		strings[1] = decodeString("");

		strings[2] = decodeString("");

		strings[3] = decodeString("");

		strings[4] = decodeString("");

		strings[5] = decodeString("");

		strings[6] = decodeString("");

		strings[7] = decodeString("");

		strings[8] = decodeString("");

		strings[9] = decodeString("");

		strings[10] = decodeString("");

		strings[11] = decodeString("");

		strings[12] = decodeString("");

		strings[13] = decodeString("");

		strings[14] = decodeString("");

		strings[15] = decodeString("");

		strings[16] = decodeString("");

		messages = strings;
		setKey(KeyHolder.AsnKeyStore);
	}

	// XORs every character with a repeating five-value mask
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 96;
					break;
				case 1:
					mask = 100;
					break;
				case 2:
					mask = 34;
					break;
				case 3:
					mask = 79;
					break;
				default:
					mask = 23;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
