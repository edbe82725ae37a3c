package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

/*
    POPOPrivKey ::= CHOICE {
        thisMessage       [0] BIT STRING,
        subsequentMessage [1] SubsequentMessage,
        dhMAC             [2] BIT STRING
    }
 */
public class POPOPrivKey extends Asn1Choice {
	private static final long serialVersionUID = 55L;

	public static final byte _THISMESSAGE = 0x01;
	public static final byte _SUBSEQUENTMESSAGE = 0x02;
	public static final byte _DHMAC = 0x03;

	public POPOPrivKey() {}

	public POPOPrivKey(byte id, Asn1Type element) {
		setElement(id, element);
	}

	public String getElemName() {
		try {
			switch (this.choiceID) {
				case _THISMESSAGE: {
					return popoLabels[0];
				}
				case _SUBSEQUENTMESSAGE: {
					return popoLabels[3];
				}
				case _DHMAC: {
					return popoLabels[1];
				}
			}
		} catch (Asn1InvalidChoiceOptionException e) {
			throw e;
		}
		return popoLabels[2];
	}

	public void set_thisMessage(Asn1BitString val)
	{
		setElement((byte)0x01, val);
	}

	public void set_subsequentMessage(SubsequentMessage val)
	{
		setElement((byte)0x02, val);
	}

	public void set_dhMAC(Asn1BitString val)
	{
		setElement((byte)0x03, val);
	}

	// Override methods of base class -----------------------------------------------------------------------------------------------------

	public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implLen) throws Asn1Exception, java.io.IOException
	{
		boolean flag = CertId.controlFlag;
		Asn1Tag memberTag = new Asn1Tag();
		int memberTagLen = 0;
		int resTotalLen = 0;
		int resSoFar = 0;

		_b.mark(8);
		memberTagLen = _b.decodeTagAndLength(memberTag);
		resTotalLen = memberTagLen;
		resSoFar = _b.getByteCount();

		try {
			if (memberTag.equals((short)0x80, (short)0x0000, 0x0000)) {
				Asn1BitString _val = new Asn1BitString();
				_val.decode(_b, false, memberTagLen);
				setElement((byte)0x01, _val);
				if (!flag) {
					resSoFar = _b.getByteCount() - resSoFar;
					try {
						if (resTotalLen == -9999) {
							return;
						}
						if (resSoFar != resTotalLen) {
							throw new Asn1InvalidLengthException();
						}
						return;
					} catch (Asn1Exception e) {
						throw e;
					}
				}
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		try {
			if (memberTag.equals((short)0x80, (short)0x0000, 0x0001)) {
				SubsequentMessage _val = new SubsequentMessage();
				_val.decode(_b, false, memberTagLen);
				setElement((byte)0x02, _val);
				if (!flag) {
					resSoFar = (_b.getByteCount() - resSoFar);
					try {
						if (resTotalLen == -9999) {
							return;
						}
						if (resSoFar != resTotalLen) {
							throw new Asn1InvalidLengthException();
						}
						return;
					} catch (Asn1Exception e) {
						throw e;
					}
				}
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		try {
			if (memberTag.equals((short)0x80, (short)0x0000, 0x0002)) {
				Asn1BitString _val = new Asn1BitString();
				_val.decode(_b, false, memberTagLen);
				setElement((byte)0x03, _val);
				if (!flag) {
					resSoFar = (_b.getByteCount() - resSoFar);

					try {
						if (resTotalLen == -9999) {
							return;
						}
						if (resSoFar != resTotalLen) {
							throw new Asn1InvalidLengthException();
						}
						return;
					} catch (Asn1Exception e) {
						throw e;
					}
				}
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		try {
			throw new Asn1InvalidChoiceOptionException(_b, memberTag);
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception
	{
		boolean flag = CertId.controlFlag;
		int totalLen = 0;
		int _enSize = 0;

		switch (choiceID) {
			case 0x01:
				_enSize = ((Asn1BitString)getElement()).encode(_b, false);
				totalLen += _enSize;
				totalLen += _b.encodeTagAndLength((short)0x80, (short)0x0000, 0x0000, _enSize);
				if (!flag) {
					return totalLen;
				}

			case 0x02:
				_enSize = ((SubsequentMessage)getElement()).encode(_b, false);
				totalLen += _enSize;
				totalLen += _b.encodeTagAndLength((short)0x80, (short)0x0000, 0x0001, _enSize);
				if (!flag) {
					return totalLen;
				}

			case 0x03:
				_enSize = ((Asn1BitString)getElement()).encode(_b, false);
				totalLen += _enSize;
				totalLen += _b.encodeTagAndLength((short)0x80, (short)0x0000, 0x0002, _enSize);
				try {
					if (!flag) {
						return totalLen;
					}
				} catch (Asn1Exception e) {
					throw e;
				}
			default:
				try {
					throw new Asn1InvalidChoiceOptionException();
				} catch (Asn1Exception e) {
					throw e;
				}
		}
	}

	public void print(java.io.PrintStream _out, String _varName, int _level)
	{
		try {
			indent(_out, _level);
			_out.println(_varName + popoLabels[4]);
			if (element != null) {
				element.print(_out, getElemName(), _level + 1);
			}
		} catch (Asn1InvalidChoiceOptionException e) {
			throw e;
		}

		indent(_out, _level);
		_out.println("");
	}

	private static final String[] popoLabels = new String[5];

	static {
		String mask = "";
		int maskIndex = -1;
		int labelIndex = 0;

		decoding:
		while (true) {
			char[] maskChars = mask.toCharArray();
			int maskchar_counter = 0;
			boolean doXor = maskChars.length > 1;
			while (true) {
				if (!doXor) {
					doXor = true;
					int begin = maskchar_counter;
					for (int i = begin; i < maskChars.length; i++) {
						char currentchar = maskChars[i];

						int char_key;
						switch (maskchar_counter % 5) {
							case 0:
								char_key = 0x23;
								break;
							case 1:
								char_key = 0x1d;
								break;
							case 2:
								char_key = 0x27;
								break;
							case 3:
								char_key = 0x45;
								break;
							default:
								char_key = 0x38;
						}
						maskChars[i] = (char) (currentchar ^ char_key);
						maskchar_counter++;
						if (doXor) {
							break;
						}
					}
				} else {
					if (maskChars.length <= maskchar_counter) break;
					doXor = false;
				}
			}

			String str = new String(maskChars);
			String label = str.intern();

			switch (maskIndex) {
				case 0:
					popoLabels[labelIndex] = label;
					labelIndex = 0x2;
					maskIndex = 0x1;
					break;

				case 1:
					popoLabels[labelIndex] = label;
					labelIndex = 0x3;
					maskIndex = 0x2;
					break;

				case 2:
					popoLabels[labelIndex] = label;
					labelIndex = 0x4;
					maskIndex = 0x3;
					break;

				case 3:
					popoLabels[labelIndex] = label;

					// Set Key
					setKey(KeyConstants.AsnKeyStore);
					break decoding;

				default:
					popoLabels[labelIndex] = label;
					labelIndex = 0x1;
					maskIndex = 0x0;
					break;
			}
			mask = "";
		}

	}
}
