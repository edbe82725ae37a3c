/*
 * Decodes, encodes and prints a BER CHOICE with two alternatives: a certificate list carried as a
 * universal SEQUENCE, and an other-format item carried under context tag [1] with implicit
 * tagging. Decoding reads the outer tag and length, picks the alternative by tag and stores it
 * through setElement. Encoding writes the stored element and adds the [1] header itself for the
 * implicit alternative. Both paths return right after the chosen alternative only when
 * CMSVersion.flag is zero.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

import tr.gov.norverix.uekae.esya.asn.x509.CertificateList;

public class RevocationInfoChoice extends Asn1Choice {

	private static final long serialVersionUID = 55L;

	/**
	 * Choice IDs held in choiceID after setElement; getElemName and encode switch on these values.
	 */
	public static final byte _CRL = 1;
	public static final byte _OTHER = 2;


	public RevocationInfoChoice () {
	}

	public RevocationInfoChoice (byte choiceId_, Asn1Type element_) {
		setElement (choiceId_, element_);
	}

	@Override
	public String getElemName() {
		switch (choiceID) {
		case _CRL:
			return strings[3];
		case _OTHER:
			return strings[1];
		}
		return strings[2];
	}

	public void set_crl (CertificateList element) {
		setElement (_CRL, element);
	}

	public void set_other (OtherRevocationInfoFormat element) {
		setElement (_OTHER, element);
	}

	@Override
 	public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
		throws Asn1Exception, IOException
	{
		int lastPos = CMSVersion.flag;
		int length;
		Asn1Tag tag = new Asn1Tag ();
		// The mark lets the SEQUENCE alternative rewind and re-read its own tag and length,
		// because CertificateList is decoded with explicit true.
		buffer.mark (8);
		length = buffer.decodeTagAndLength (tag);
		// Byte count just past the header, used at the end to compare the consumed contents with
		// the declared length.
		int elemStart = buffer.getByteCount ();

		choice: {
			// Test for UNIVERSAL / CONSTRUCTED / 16
			if (tag.equals((short) 0, (short) 32, 16)) {
				buffer.reset();
				Asn1Type crl = new CertificateList();
				try { crl.decode (buffer, true, length); }
				catch (Asn1Exception ex) { throw ex; }
				setElement (_CRL , crl);
				if (lastPos == 0)
					break choice;
			}  		// Test for CONTEXT_SPECIFIC / CONSTRUCTED / 1
			if (tag.equals((short) 128, (short) 32, 1)) {
				Asn1Type otherInfo = new OtherRevocationInfoFormat();
				// Tag [1] is implicit, so the header already read is not rewound and the contents
				// are decoded with explicit false and the known length.
				try { otherInfo.decode (buffer, false, length); }
				catch (Asn1Exception ex) { throw ex; }
				setElement (_OTHER , otherInfo);
				// A length of -9999 marks indefinite length, so the end-of-contents octets follow
				// the contents and are consumed here.
				if (length == -9999)
					try { matchTag (buffer, Asn1Tag.EOC); }
					catch (Asn1Exception ex) { throw ex; }
				if (lastPos == 0)
					break choice;
			}  
			// Reached when no tag matched, or when an alternative was decoded but lastPos was
			// nonzero.
			try { throw new Asn1InvalidChoiceOptionException(buffer, tag); }
			catch (Asn1Exception ex) { throw ex; }
		}
		int elemLength = buffer.getByteCount () - elemStart;
		// A definite length must equal the bytes consumed; an indefinite length skips the check.
		if (length != -9999 && length != elemLength) {
			try { throw new Asn1InvalidLengthException(); }
			catch (Asn1Exception ex) { throw ex; }
		}
	}

	@Override
	public int encode (Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception
	{
		int lastPos = CMSVersion.flag;
		int total = 0;
		switch (choiceID) {
		case _CRL: 
			// The element is cast to the type its choice ID implies, so an element of another type
			// fails here with ClassCastException.
			total += ((CertificateList) getElement()).encode (buffer, true);
			if (lastPos == 0)
				return total;
		case _OTHER:
			{
				// Encoded without its own tag, then wrapped in a context [1] constructed header;
				// the total counts both header and contents.
				int size = ((OtherRevocationInfoFormat) getElement()).encode (buffer, false);
				total += buffer.encodeTagAndLength ((short) 128, (short) 32, 1, size) + size;
			}
			if (lastPos == 0)
				return total;
		}
		try { throw new Asn1InvalidChoiceOptionException(); }
		catch (Asn1Exception ex) { throw ex; }
	}

	@Override
	public void print (PrintStream _out, String _varName, int _level)
	{
		try {
			indent (_out, _level);
			_out.println (_varName + strings[0]);
			// The nested element is printed one level deeper, labelled with the name from
			// getElemName.
			if (element != null)
				element.print (_out, getElemName(), _level + 1);
		} catch (Asn1InvalidChoiceOptionException ex) { throw ex; }
		indent (_out, _level);
		_out.println("");
	}

	/**
	 *  Holds the names used in error messages and printed output.
	 */
	private static final String[] strings;
	static {
		String[] t = { "", "", "", "" };
		// Each entry is stored masked with a repeating five-value XOR key
		for (int n = 0; n < t.length; n++) {
			char[] chars = t[n].toCharArray();
			int i = 0;
			if (chars.length > 0) do {
				int mask;
				switch (i % 5) {
				case 0:
					mask = 113;
					break;
				case 1:
					mask = 85;
					break;
				case 2:
					mask = 9;
					break;
				case 3:
					mask = 2;
					break;
				default:
					mask = 13;
					break;
				}
				chars[i] = (char) (chars[i] ^ mask);
				i++;
			} while (i < chars.length);
			t[n] = new String(chars).intern();
		}
		strings = t;
		setKey(AsnRuntimeKey.key);
	}

}
