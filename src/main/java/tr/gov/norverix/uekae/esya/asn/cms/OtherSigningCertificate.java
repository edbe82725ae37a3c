package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * OtherSigningCertificate ::= SEQUENCE {
 *		certs		SEQUENCE OF OtherCertID
 * 		policies	SEQUENCE OF PolicyInformation OPTIONAL
 * }
 */
public class OtherSigningCertificate extends Asn1Type {

	private static final long serialVersionUID = 55L;
	public _SeqOfOtherCertID certs;
	public _SeqOfPolicyInformation policies;	
	private static final String[] fieldNames;


	static {
		String props[] = new String[5];

		props[0]="hå«(kH4IT¥,g>Ió";

		props[1]="RTSþA«èþàâV";
		props[2]="Ä×5ê$ÈTqÕä";
		props[3]="ÇiôÉý»¨¿©£(";
		props[4]="ôÏý";

		// the strings are stored masked; each char is XORed with a repeating five-value mask
		for (int n = 0; n < props.length; n++) {
			char[] chars = props[n].toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 5) {
					case 0:
						mask = 18;
						break;
					case 1:
						mask = 54;
						break;
					case 2:
						mask = 90;
						break;
					case 3:
						mask = 34;
						break;
					default:
						mask = 36;
						break;
				}
				chars[k] = (char) (chars[k] ^ mask);
			}
			props[n] = new String(chars).intern();
		}

		fieldNames=props;
		setKey(CryptoKeys.signingCertKey);
	}

	/**
	 * Default constructor.
	 */
	public OtherSigningCertificate() {
		init();
	}

	/**
	 * Constructor taking all fields.
	 */
	public OtherSigningCertificate
		(_SeqOfOtherCertID new_certs,
		_SeqOfPolicyInformation new_policies )
	{
		certs = new_certs;
		policies = new_policies;
	}

	/**
	 * Constructor with only compulsory fields.
	 */
	public OtherSigningCertificate
		(_SeqOfOtherCertID new_certs )
	{
		certs = new_certs;
	}



	/**
	 * Resets all elements to null.
	 */
	public void init() {
		certs = null;
		policies = null;
	}


	/**
	 * Decodes an ASN1 value of this type from a BER buffer.
	 */
	@Override
	public void decode
		(Asn1BerDecodeBuffer _b, boolean explicit, int implicitLen)
		throws Asn1Exception, IOException
	{
		int decodedLen;

		if (explicit) {
			try {
				decodedLen = matchTag (_b, Asn1Tag.SEQUENCE);
			}
			catch (Asn1Exception e) {
				throw e;
			}
		} else {
			decodedLen = implicitLen;
		}

		init(); // Initialize optional elements

		Asn1BerDecodeContext context =
			new Asn1BerDecodeContext (_b, decodedLen);
		IntHolder l = new IntHolder();
		
		// universal class, constructed form, tag 16 (SEQUENCE)
		if (context.matchElemTag ((short) 0, (short) 32,
			16, l, false))
		{
			certs = new _SeqOfOtherCertID();
			certs.decode (_b, true, l.value);
		}
		else throw new Asn1MissingRequiredException (_b,
			fieldNames[3]);

		if (context.matchElemTag ((short) 0, (short) 32,
			16, l, false))
		{
			policies = new _SeqOfPolicyInformation();
			policies.decode (_b, true, l.value);
		}

		if (!context.expired()) {
			Asn1Tag tag = _b.peekTag();
			if (tag.equals ((short) 0, (short) 32, 16)) {
				throw new Asn1SeqOrderException();
			}
		}
		if (explicit && decodedLen == -9999) {
			matchTag (_b, Asn1Tag.EOC);
		}
	}


	/**
	 * Encodes this ASN1 value onto a BER encode buffer.
	 */
	@Override
	public int encode (Asn1BerEncodeBuffer _b, boolean explicit)
		throws Asn1Exception
	{
		int encodedLength;

		encodedLength = 0;
		if (policies != null) {
			encodedLength += policies.encode (_b, true);
		}
		if (certs != null) {
			encodedLength += certs.encode (_b, true);
		}
		else {
			throw new Asn1MissingRequiredException (fieldNames[4]);
		}

		if (explicit) {
			encodedLength += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, encodedLength);
		}
		return encodedLength;
	}


	@Override
	public void print (PrintStream _out, String _varName, int level) {

		indent (_out, level);
		_out.println (_varName + fieldNames[0]);
		if (certs != null) {
			certs.print (_out, fieldNames[1], level + 1);
		}
		if (policies != null) {
			policies.print (_out, fieldNames[2], level + 1);
		}

		indent (_out, level);
		_out.println ("");
	}

}
