package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class ObjectDigestInfo_digestedObjectType extends Asn1Enumerated {
	
	private static final long serialVersionUID = 55L;

	public static final int _PUBLICKEY = 0;
	public static final int _PUBLICKEYCERT = 1;
	public static final int _OTHEROBJECTTYPES = 2;

	private static final String[] labels;

	/* labels are stored masked: each character is XORed with a five-value key */
	static {
		String[] encodedLabels = { "", "", "", "", "" };
		String[] tempLabels = new String[encodedLabels.length];
		for (int labelIndex = 0; labelIndex < encodedLabels.length; labelIndex++) {
			char[] labelChars = encodedLabels[labelIndex].toCharArray();
			int charIndex = 0;
			// the first character is unmasked before the length check; an empty label is skipped
			if (labelChars.length > 0) do {
				int charCode;
				switch (charIndex % 5) {
					case 0: charCode = 68; break;
					case 1: charCode = 16; break;
					case 2: charCode = 81; break;
					case 3: charCode = 117; break;
					default: charCode = 99;
				}
				labelChars[charIndex] = (char) (labelChars[charIndex] ^ charCode);
				charIndex++;
			} while (charIndex < labelChars.length);
			tempLabels[labelIndex] = new String(labelChars).intern();
		}
		labels = tempLabels;
		setKey(KeyConstants.AsnKeyStore);
	}
	
	protected static final ObjectDigestInfo_digestedObjectType _publicKey = new
		ObjectDigestInfo_digestedObjectType(_PUBLICKEY);
	protected static final ObjectDigestInfo_digestedObjectType _publicKeyCert = new
		ObjectDigestInfo_digestedObjectType(_PUBLICKEYCERT);
	protected static final ObjectDigestInfo_digestedObjectType _otherObjectTypes = new
		ObjectDigestInfo_digestedObjectType(_OTHEROBJECTTYPES);
	
	protected ObjectDigestInfo_digestedObjectType(int value_) {
		super(value_);
	}

	/* value accessor methods                                            */

	public static ObjectDigestInfo_digestedObjectType publicKey() {
		return _publicKey;
	}

	public static ObjectDigestInfo_digestedObjectType publicKeyCert() {
		return _publicKeyCert;
	}

	public static ObjectDigestInfo_digestedObjectType otherObjectTypes() {
		return _otherObjectTypes;
	}

	/* value factory method                                              */

	public static ObjectDigestInfo_digestedObjectType valueOf(int _value)
		throws Asn1InvalidEnumException {
		try {
			switch (_value) {
				case _PUBLICKEY:
					return ObjectDigestInfo_digestedObjectType.publicKey();
				case _PUBLICKEYCERT:
					return ObjectDigestInfo_digestedObjectType.publicKeyCert();
				case _OTHEROBJECTTYPES:
					return ObjectDigestInfo_digestedObjectType.otherObjectTypes();

				default:
					throw new Asn1InvalidEnumException(_value);
			} // end switch
		} // end try
		catch (Asn1InvalidEnumException e) {
			throw e;
		}
	}

	/* value encode method                                               */

	public int encode(Asn1BerEncodeBuffer _buf, boolean explicitTagging)
		throws Asn1Exception {
		try {
			if (value == _PUBLICKEY) {
			} else if (value == _PUBLICKEYCERT) {
			} else if (value == _OTHEROBJECTTYPES) {
			} else {
				throw new Asn1InvalidEnumException(value);
			}

			return super.encode(_buf, explicitTagging);

		} // end try
		catch (Asn1Exception e) {
			throw e;
		}
	}

	/* value toString method                                             */

	public String toString() {
		try {
			switch (value) {
				case _PUBLICKEY:
					return labels[2];
				case _PUBLICKEYCERT:
					return labels[0];
				case _OTHEROBJECTTYPES:
					return labels[3];

				default:
					return labels[1];
			} // end switch
		} catch (Asn1InvalidEnumException e) {
			throw e;
		}
	} // end toString

	/* value print method                                                */

	public void print(PrintStream _out, String _varName,
					  int _level) {
		super.indent(_out, _level);
		_out.println (_varName + labels[4] + toString());
	} // end print

	/* decoder class                                                     */

	public static class Decoder implements Asn1BerDecoder {
		public Asn1Type decode(Asn1BerDecodeBuffer _buf,
					boolean _explicit, int _tagLen)
					throws Asn1Exception, IOException {
			return
					ObjectDigestInfo_digestedObjectType.valueOf(_buf.decodeEnumValue(_explicit, _tagLen));
		} // end decode
	} // end Decoder

	/* decoder: an instance of the decoder class                         */

	public static final Decoder DECODER = new Decoder();

} // end ObjectDigestInfo_digestedObjectType
