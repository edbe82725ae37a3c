package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1VisibleString;

import java.io.IOException;
import java.io.PrintStream;

public class DisplayText extends Asn1Choice {

	private static final long serialVersionUID = 55L;

	public final static byte _UTF8STRING = 1;
	public final static byte _VISIBLESTRING = 2;
	public final static byte _BMPSTRING = 3;
	private static final String[] messages;

	static {
		String[] encoded = new String[] {"8KSQt7WTs52cxjhR!hGVQJfQMYUl%nStuVXt3aAj*mHyD6La'jJ)EKeQs1hVE)#*zPeO6Sc8uL$twNZ!^53E$Yl!JXy8OdtQ",
			"IQt*lF4vK(Y*8hN${'k90dlhSkzjdlzPw", "IUOGe,!gpn-/dwp1cjc", "em)RApZB1jcDE8ANrA", "PlC7R=eU", "W%z", "E#3EUbB2+eGf", "gdq'2CvBL)IZ*U$,", "LIYil-;SlgnFddtV$Dtpeuo0k8|HTM42t7x2b", "5DrxI?&`DK", "!=OM97zC^_rEwi3`4Vb"};
		String[] decoded = new String[11];
		for (int i = 0; i < decoded.length; i++) {
			decoded[i] = decodeString(encoded[i]);
		}
		messages = decoded;
		setKey(RuntimeKey.VALUE);
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 58;
				break;
			case 1:
				mask = 87;
				break;
			case 2:
				mask = 98;
				break;
			case 3:
				mask = 115;
				break;
			default:
				mask = 124;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public DisplayText() {
	}

	public DisplayText(byte choiceID, Asn1Type value) {
		setElement(choiceID, value);
	}

	@Override
	public String getElemName() {
		try {
			switch (choiceID) {
			case _UTF8STRING:
				return messages[7];
			case _VISIBLESTRING:
				return messages[5];
			case _BMPSTRING:
				return messages[4];
			default:
				return messages[6];
			}
		} catch (Asn1ConsVioException ex) {
			throw ex;
		}
	}

	public void set_utf8String(Asn1UTF8String value) {
		setElement(_UTF8STRING, value);
	}

	public void set_visibleString(Asn1VisibleString value) {
		setElement(_VISIBLESTRING, value);
	}

	public void set_bmpString(Asn1BMPString value) {
		setElement(_BMPSTRING, value);
	}

	@Override
	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int implLen)
			throws Asn1Exception, IOException {
		int length = implLen;
		Asn1Tag id = new Asn1Tag();
		_b.mark(8);
		length = _b.decodeTagAndLength(id);
		int startLen = _b.getByteCount();

		if (id.equals((short) 0, (short) 0, 12)) {
			_b.reset();
			Asn1UTF8String val_ = new Asn1UTF8String();
			val_.decode(_b, true, length);
			try {
				if (val_.getLength() < 1)
					throw new Asn1ConsVioException(messages[1],
							val_.getLength());
				if (val_.getLength() > 200)
					throw new Asn1ConsVioException(messages[1],
							val_.getLength());
				setElement(_UTF8STRING, val_);
			} catch (Asn1Exception ex) {
				throw ex;
			}
		} else if (id.equals((short) 0, (short) 0, 26)) {
			_b.reset();
			Asn1VisibleString val_ = new Asn1VisibleString();
			val_.decode(_b, true, length);
			try {
				if (val_.getLength() < 1)
					throw new Asn1ConsVioException(messages[2],
							val_.getLength());
				if (val_.getLength() > 200)
					throw new Asn1ConsVioException(messages[2],
							val_.getLength());
				setElement(_VISIBLESTRING, val_);
			} catch (Asn1Exception ex) {
				throw ex;
			}
		} else if (id.equals((short) 0, (short) 0, 30)) {
			_b.reset();
			Asn1BMPString val_ = new Asn1BMPString();
			val_.decode(_b, true, length);
			try {
				if (val_.getLength() < 1)
					throw new Asn1ConsVioException(messages[0],
							val_.getLength());
				if (val_.getLength() > 200)
					throw new Asn1ConsVioException(messages[0],
							val_.getLength());
				setElement(_BMPSTRING, val_);
			} catch (Asn1Exception ex) {
				throw ex;
			}
		} else {
			try {
				throw new Asn1InvalidChoiceOptionException(_b, id);
			} catch (Asn1Exception ex) {
				throw ex;
			}
		}
		int endLen = _b.getByteCount();

		int actualImplLen_ = endLen - startLen;

		if (length != -9999) {
			if (length != actualImplLen_) {
				try {
					throw new Asn1InvalidLengthException();
				} catch (Asn1Exception ex) {
					throw ex;
				}
			}
		}
	}

	@Override
	public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
			throws Asn1Exception {
		int encodedLength = 0;
		switch (choiceID) {
		case _UTF8STRING: {
			Asn1UTF8String val_ = (Asn1UTF8String) getElement();
			try {
				if (val_.getLength() < 1)
					throw new Asn1ConsVioException(messages[10],
							val_.getLength());
				if (val_.getLength() > 200)
					throw new Asn1ConsVioException(messages[10],
							val_.getLength());
				encodedLength += val_.encode(_b, true);
			} catch (Asn1Exception ex) {
				throw ex;
			}
			break;
		}
		case _VISIBLESTRING: {
			Asn1VisibleString val_ = (Asn1VisibleString) getElement();
			try {
				if (val_.getLength() < 1)
					throw new Asn1ConsVioException(messages[8],
							val_.getLength());
				if (val_.getLength() > 200)
					throw new Asn1ConsVioException(messages[8],
							val_.getLength());
				encodedLength += val_.encode(_b, true);
			} catch (Asn1Exception ex) {
				throw ex;
			}
			break;
		}
		case _BMPSTRING: {
			Asn1BMPString val_ = (Asn1BMPString) getElement();
			try {
				if (val_.getLength() < 1)
					throw new Asn1ConsVioException(messages[9],
							val_.getLength());
				if (val_.getLength() > 200)
					throw new Asn1ConsVioException(messages[9],
							val_.getLength());
				encodedLength += val_.encode(_b, true);
			} catch (Asn1Exception ex) {
				throw ex;
			}
			break;
		}
		default: {
			try {
				throw new Asn1InvalidChoiceOptionException();
			} catch (Asn1Exception ex) {
				throw ex;
			}
		}
		}
		return encodedLength;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		try {
			indent(_out, _level);
			_out.println(_varName + messages[3]);
			if (element != null)
				element.print(_out, getElemName(), _level + 1);
		} catch (Asn1ConsVioException ex) {
			throw ex;
		}
		indent(_out, _level);
		_out.println("");
	}

}
