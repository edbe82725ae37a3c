package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

/**
 * <pre>
 * AttributeCertificateInfoV1_subject ::= CHOICE {
 *   baseCertificateID [0] IMPLICIT IssuerSerial,
 *   subjectName [1] IMPLICIT GeneralNames}
 *
 *
 * </pre>
 */
public class AttributeCertificateInfoV1_subject extends Asn1Choice {
	private static final long serialVersionUID = 55L;
	
	public static final byte _BASECERTIFICATEID = 1;
	public static final byte _SUBJECTNAME = 2;
	

	public AttributeCertificateInfoV1_subject() {
		super();
	}

	public AttributeCertificateInfoV1_subject(byte choiceId_, Asn1Type element_) {
		setElement(choiceId_, element_);
	}

	public String getElemName() {
		switch (choiceID) {
			case _BASECERTIFICATEID: return names[1];
			case _SUBJECTNAME: return names[2];

			default:
				return names[3];
		}
	}

	public void set_baseCertificateID(IssuerSerial value) {
		setElement(_BASECERTIFICATEID, value);
	}

	public void set_subjectName(GeneralNames value) {
		setElement(_SUBJECTNAME, value);
	}

	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, 
		int _implLen) throws Asn1Exception, IOException
	{
		Asn1Tag _t;
		int _l;
		int _valueLen, _totalLen = 0;

		_t = new Asn1Tag();
		_b.mark(8);
		_l = _b.decodeTagAndLength(_t);
		_valueLen = _b.getByteCount();

		if (_t.equals((short)0x80,(short)0x20,0))
		{
			IssuerSerial _o = new IssuerSerial();
			_o.decode(_b, false, _l);
			setElement(_BASECERTIFICATEID, _o);
		}
		else if (_t.equals((short)0x80,(short)0x20,1))
		{
			GeneralNames _o = new GeneralNames();
			_o.decode(_b, false, _l);
			setElement(_SUBJECTNAME, _o);
		}
		else {
			throw new Asn1InvalidChoiceOptionException(_b, _t);
		}

		_totalLen = _b.getByteCount() - _valueLen;
		// -9999 marks an indefinite length
		if (_l != -9999 && _l != _totalLen)
			throw new Asn1InvalidLengthException();
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) 
		throws Asn1Exception
	{
		int _enclen;

		switch (choiceID) {
		case _BASECERTIFICATEID:
			_enclen = ((IssuerSerial)element).encode(_b, false);
			_enclen += _b.encodeTagAndLength((short)0x80,(short)0x20,0,_enclen);
			break;
		case _SUBJECTNAME:
			_enclen = ((GeneralNames)element).encode(_b, false);
			_enclen += _b.encodeTagAndLength((short)0x80,(short)0x20,1,_enclen);
			break;

		default:
			throw new Asn1InvalidChoiceOptionException();
		}

		return _enclen;
	}

	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + names[0]);

		if (element != null)
			element.print(_out, getElemName(), _level + 1);

		indent(_out, _level);
		_out.println("");
	}

	// Strings are kept scrambled and decoded when the class loads
	private static String unscramble(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 44; break;
			case 1: key = 71; break;
			case 2: key = 10; break;
			case 3: key = 73; break;
			default: key = 108; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String[] names = {
		unscramble(""),
		unscramble(""),
		unscramble(""),
		unscramble("")
	};

	static {
		setKey(RuntimeKey.KEY);
	}
}
