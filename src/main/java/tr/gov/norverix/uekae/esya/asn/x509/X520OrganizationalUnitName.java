package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

import java.io.IOException;
import java.io.PrintStream;

public class X520OrganizationalUnitName extends Asn1Choice {

	private static final long serialVersionUID = 55L;
	public static final byte _UTF8STRING = 1;
	public static final byte _PRINTABLESTRING = 2;
	public static final byte _TELETEXSTRING = 3;
	public static final byte _UNIVERSALSTRING = 4;
	public static final byte _BMPSTRING = 5;
	private static final String[] elementNames;
	static {
		// XOR-masked string table, unmasked with the repeating key 32, 94, 64, 22, 69
		String[] encoded = {
				"", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", ""
		};
		String as[] = new String[17];
		for (int i = 0; i < encoded.length; i++) {
			char[] cs = encoded[i].toCharArray();
			int k = 0;
			if (cs.length > 0) do {
				int m;
				switch (k % 5) {
					case 0:
						m = 32;
						break;
					case 1:
						m = 94;
						break;
					case 2:
						m = 64;
						break;
					case 3:
						m = 22;
						break;
					default:
						m = 69;
						break;
				}
				cs[k] = (char) (cs[k] ^ m);
				k++;
			} while (k < cs.length);
			as[i] = new String(cs).intern();
		}
		elementNames = as;
		setKey(KeyConstants.AsnKeyStore);
	}

	public X520OrganizationalUnitName() {
	}

	public X520OrganizationalUnitName(byte choiceId, Asn1Type element) {
		setElement(choiceId, element);
	}

	public String getElemName() {
		switch (choiceID) {
			case _UTF8STRING:
				return elementNames[1];
			case _PRINTABLESTRING:
				return elementNames[4];
			case _TELETEXSTRING:
				return elementNames[0];
			case _UNIVERSALSTRING:
				return elementNames[3];
			case _BMPSTRING:
				return elementNames[5];
		}
		return elementNames[2];
	}

	public void set_utf8String(Asn1UTF8String value) {
		setElement(_UTF8STRING, value);
	}

	public void set_printableString(Asn1PrintableString value) {
		setElement(_PRINTABLESTRING, value);
	}

	public void set_teletexString(Asn1T61String value) {
		setElement(_TELETEXSTRING, value);
	}

	public void set_universalString(Asn1UniversalString value) {
		setElement(_UNIVERSALSTRING, value);
	}

	public void set_bmpString(Asn1BMPString value) {
		setElement(_BMPSTRING, value);
	}

	/**
	 * Decode
	 *
	 * @param	explicit explicit tagging flag
	 * @throws com.objsys.asn1j.runtime.Asn1Exception	Usually indicates a data constraint violation
	 * @throws	IOException	Indicates a communications or data error
	 */
	public void decode(Asn1BerDecodeBuffer _decodeBuffer, boolean explicit, int elmtLen)
			throws Asn1Exception, IOException {
		int decodedLen = 0;  // Component length

		boolean flag = AlgorithmIdentifier.flag;

		int tagLen = elmtLen;
		Asn1Tag tmpTag;
		tmpTag = new Asn1Tag();
		_decodeBuffer.mark(8);
		tagLen = _decodeBuffer.decodeTagAndLength(tmpTag);
		decodedLen = tagLen;
		int len1 = _decodeBuffer.getByteCount();
		try {
			// leaving this block goes on to the length check
			decoding:
			{
				if (tmpTag.equals((short) 0, (short) 0, 12)) {
					_decodeBuffer.reset();
					Asn1UTF8String temp = new Asn1UTF8String();
					temp.decode(_decodeBuffer, true, tagLen);

					try {

						if ((((temp.getLength() >= 1)) && ((temp.getLength() <= 256)))) {

						} else {
							throw new Asn1ConsVioException(elementNames[8],
									temp.getLength());
						}
					} catch (Asn1Exception ex) {
						throw ex;
					}
					setElement(_UTF8STRING, temp);
					if (!flag) {
						break decoding;
					}
				}
				if (tmpTag.equals((short) 0, (short) 0, 19)) {

					_decodeBuffer.reset();
					Asn1PrintableString temp = new Asn1PrintableString();
					temp.decode(_decodeBuffer, true, tagLen);
					try {
						if ((((temp.getLength() >= 1)) && ((temp.getLength() <= 256)))) {
						} else {
							throw new Asn1ConsVioException(elementNames[10], temp.getLength());
						}
					} catch (Asn1Exception ex) {
						throw ex;
					}

					setElement(_PRINTABLESTRING, temp);
					if (!flag) {
						break decoding;
					}
				}
				if (tmpTag.equals((short) 0, (short) 0, 20)) {
					_decodeBuffer.reset();
					Asn1T61String temp = new Asn1T61String();
					temp.decode(_decodeBuffer, true, tagLen);
					try {

						if ((((temp.getLength() >= 1)) && ((temp.getLength() <= 256)))) {

						} else {
							throw new Asn1ConsVioException(elementNames[9],
									temp.getLength());
						}
					} catch (Asn1Exception ex1) {
						throw ex1;
					}
					setElement(_TELETEXSTRING, temp);
					if (!flag) {
						break decoding;
					}
				}
				if (tmpTag.equals((short) 0, (short) 0, 28)) {
					_decodeBuffer.reset();
					Asn1UniversalString temp = new Asn1UniversalString();
					temp.decode(_decodeBuffer, true, tagLen);
					try {
						if ((((temp.getLength() >= 1)) && ((temp.getLength() <= 256)))) {
						} else {
							throw new Asn1ConsVioException(elementNames[11], temp.getLength());

						}
					} catch (Asn1Exception ex) {
						throw ex;
					}

					setElement(_UNIVERSALSTRING, temp);
					if (!flag) {
						break decoding;
					}
				}
				if (tmpTag.equals((short) 0, (short) 0, 30)) {
					_decodeBuffer.reset();
					Asn1BMPString temp = new Asn1BMPString();
					temp.decode(_decodeBuffer, true, tagLen);
					try {
						if ((((temp.getLength() >= 1)) && ((temp.getLength() <= 256)))) {

						} else {
							throw new Asn1ConsVioException(elementNames[7],
									temp.getLength());
						}
					} catch (Asn1Exception ex) {
						throw ex;
					}
					setElement(_BMPSTRING, temp);
					if (!flag) {
						break decoding;
					}
				}
				throw new Asn1InvalidChoiceOptionException(_decodeBuffer,
						tmpTag);
			}

		} catch (Asn1Exception ex) {
			throw ex;
		}
		int len2 = _decodeBuffer.getByteCount();
		int len3 = len2 - len1;
		try {
			if ((decodedLen != -9999) && (decodedLen != len3)) {
				throw new Asn1InvalidLengthException();
			}
		} catch (Asn1Exception ex1) {
			throw ex1;
		}
	}

	/**
	 * Encode
	 *
	 * @return	Returns number of encoded bytes
	 * @throws com.objsys.asn1j.runtime.Asn1Exception	Usually indicates a data constraint violation
	 */
	public int encode(Asn1BerEncodeBuffer _encodeBuffer, boolean explicit)
			throws Asn1Exception {
		int size = 0; // Total size

		boolean flag = AlgorithmIdentifier.flag;

		switch (choiceID) {
			case _UTF8STRING:
				Asn1UTF8String obj1 = (Asn1UTF8String) getElement();
				try {
					if ((((obj1.getLength() >= 1)) && ((obj1.getLength() <= 256)))) {
					} else {
						throw new Asn1ConsVioException(elementNames[16], obj1.getLength());
					}
				} catch (Asn1Exception ex1) {
					throw ex1;
				}
				size += obj1.encode(_encodeBuffer, true);
				if (!flag) {
					return size;
				}
			case _PRINTABLESTRING:
				Asn1PrintableString obj = (Asn1PrintableString) getElement();
				try {
					if ((((obj.getLength() >= 1)) && ((obj.getLength() <= 256)))) {
					} else {
						throw new Asn1ConsVioException(elementNames[12], obj.getLength());

					}
				} catch (Asn1Exception ex) {
					throw ex;
				}
				size += obj.encode(_encodeBuffer, true);
				if (!flag) {
					return size;
				}
			case _TELETEXSTRING:
				Asn1T61String obj2 = (Asn1T61String) getElement();
				try {
					if ((((obj2.getLength() >= 1)) && ((obj2.getLength() <= 256)))) {
					} else {
						throw new Asn1ConsVioException(elementNames[13], obj2.getLength());

					}
				} catch (Asn1Exception ex2) {
					throw ex2;
				}
				size += obj2.encode(_encodeBuffer, true);
				if (!flag) {
					return size;
				}
			case _UNIVERSALSTRING:
				Asn1UniversalString obj3 = (Asn1UniversalString) getElement();
				try {
					if ((((obj3.getLength() >= 1)) && ((obj3.getLength() <= 256)))) {
					} else {
						throw new Asn1ConsVioException(elementNames[15], obj3.getLength());
					}
				} catch (Asn1Exception ex3) {
					throw ex3;
				}
				size += obj3.encode(_encodeBuffer, true);
				if (!flag) {
					return size;
				}
			case _BMPSTRING:
				Asn1BMPString obj4 = (Asn1BMPString) getElement();
				try {
					if ((((obj4.getLength() >= 1)) && ((obj4.getLength() <= 256)))) {
					} else {
						throw new Asn1ConsVioException(elementNames[14], obj4.getLength());

					}
				} catch (Asn1Exception ex4) {
					throw ex4;
				}
				size += obj4.encode(_encodeBuffer, true);
				if (!flag) {
					return size;
				}
		}
		try {
			throw new Asn1InvalidChoiceOptionException();
		} catch (Asn1Exception ex5) {
			throw ex5;
		}
	}

	/**
	 * Print
	 *
	 * @param _out	A <code>PrintStream</code> object to print output to.
	 * @param _varName	Variable name to use in print output
	 * @param _level	Indent level
	 */
	public void print(java.io.PrintStream _out, java.lang.String _varName,
					  int _level) {
		indent(_out, _level);

		_out.println(_varName + elementNames[6]);
		if (element != null) {
			element.print(_out, getElemName(), _level + 1);
		}

		indent(_out, _level);
		_out.println("");
	}


}
