package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
*OtherRevocationInfoFormat ::= SEQUENCE
*{ 	otherRevInfoFormat  OBJECT IDENTIFIER,
* 	otherRevInfo		ANY DEFINED BY otherRevInfoFormat
* }
 */
public class OtherRevocationInfoFormat extends Asn1Type {

	private static final long serialVersionUID = 55L;	
	public Asn1ObjectIdentifier otherRevInfoFormat;
	public Asn1OpenType otherRevInfo;	
	private static final String[] fieldNames;

	static {
		String props[] = new String[6];
props[3]="ZÄ.²»°'Õ¾ûÞÖÌÙ";
props[2]="uw t";
props[1]="j:cuÇ";
props[0]="æXo÷YãÉ";
props[4]="k×ª®ç§÷³";
props[5]="ÓðæåXoJâÔ>´´jÁ×ÎâH¿÷öööjÃ¹Í£HÉÃôáH¿öÇÔ@¼ÁÓóöºxàô*ÈðÓ/úhÛ×óõxïô*ìæôwÔ®Â`¸¨ßè@ÈÓÛNÿðíÄHð¾·ùÛÉEÞì,¼È¶®Øð¸§"
+ "LÌê±wáß";
		// the strings are stored masked; each char is XORed with a repeating five-value mask
		for (int n = 0; n < props.length; n++) {
			char[] chars = props[n].toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 5) {
					case 0:
						mask = 114;
						break;
					case 1:
						mask = 94;
						break;
					case 2:
						mask = 32;
						break;
					case 3:
						mask = 90;
						break;
					default:
						mask = 24;
						break;
				}
				chars[k] = (char) (chars[k] ^ mask);
			}
			props[n] = new String(chars).intern();
		}
fieldNames=props;
		setKey(CertFormatKeys.AsnKeyStore);
	}

	/**
	 * Default constructor.
	 */
	public OtherRevocationInfoFormat() {
		init();
	}

	/**
	 * Constructor with all compulsory fields.
	 */
	public OtherRevocationInfoFormat
		(Asn1ObjectIdentifier new_otherRevInfoFormat,
		Asn1OpenType new_otherRevInfo )
	{
		otherRevInfoFormat = new_otherRevInfoFormat;
		otherRevInfo = new_otherRevInfo;
	}


	/**
	 * Constructor taking the format identifier as OID components.
	 */
	public OtherRevocationInfoFormat
		(int[] otherRevInfoFormat_, 
		Asn1OpenType otherRevInfo_ )
	{
		otherRevInfoFormat = new Asn1ObjectIdentifier (otherRevInfoFormat_);
		otherRevInfo = otherRevInfo_;
	}

/**
	 * Resets all elements to null.
	 */
	public void init() {
		otherRevInfoFormat = null;
		otherRevInfo = null;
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
		
		// universal class, primitive form, tag 6 (OBJECT IDENTIFIER)
		if (context.matchElemTag ((short) 0, (short) 0,
			6, l, false))
		{
			otherRevInfoFormat = new Asn1ObjectIdentifier();
			otherRevInfoFormat.decode (_b, true, l.value);
		}
		else throw new Asn1MissingRequiredException (_b,
			fieldNames[5]);

		if (!context.expired()) {
			otherRevInfo = new Asn1OpenType();
			otherRevInfo.decode (_b, true, 0);
		}
		else throw new Asn1MissingRequiredException (_b);

		if (!context.expired()) {
			Asn1Tag tag = _b.peekTag();
			if (tag.equals ((short) 0, (short) 0, 6)) {
				throw new Asn1SeqOrderException();
			}
		}


		// -9999 marks an indefinite length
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
		if (otherRevInfo != null) {
			encodedLength += otherRevInfo.encode (_b, true);
		}
		else {
			throw new Asn1MissingRequiredException (fieldNames[0]);
		}
		if (otherRevInfoFormat != null) {
			encodedLength += otherRevInfoFormat.encode (_b, true);
		}
		else {
			throw new Asn1MissingRequiredException (fieldNames[1]);
		}

		if (explicit) {
			encodedLength += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, encodedLength);
		}
		return encodedLength;
	}


	@Override
	public void print (PrintStream _out, String _varName, int level) {

		indent (_out, level);
		_out.println (_varName + fieldNames[3]);
		if (otherRevInfoFormat != null) {
			otherRevInfoFormat.print (_out, fieldNames[2], level + 1);
		}
		if (otherRevInfo != null) {
			otherRevInfo.print (_out, fieldNames[4], level + 1);
		}

		indent (_out, level);
		_out.println ("");
	}

}
