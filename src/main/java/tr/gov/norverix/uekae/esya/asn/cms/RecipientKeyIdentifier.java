package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * 
 * el tanimi:
 * <p>
 * <pre>
 * RecipientKeyIdentifier ::= SEQUENCE {
 * 		subjectKeyIdentifier     SubjectKeyIdentifier,
 *      date                     GeneralizedTime OPTIONAL,
 *      other                    OtherKeyAttribute OPTIONAL
 * }
 * SubjectKeyIdentifier ::= OCTET STRING
 * </pre>
 * </p>
 * 
 */

public class RecipientKeyIdentifier extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public Asn1OctetString subjectKeyIdentifier;

	public Asn1GeneralizedTime date;

	public OtherKeyAttribute other;


	/*
	 * Constructor for empty data
	 */
	public RecipientKeyIdentifier() {
		init();
	}

	/**
	 * Constructor for fully-specified data
	 */
	public RecipientKeyIdentifier(Asn1OctetString subjectKeyIdentifier_,
			                      Asn1GeneralizedTime date_,
			                      OtherKeyAttribute other_) {
		subjectKeyIdentifier = subjectKeyIdentifier_;
		date = date_;
		other = other_;
	}

	/**
	 * Constructor for required fields 
	 */
	public RecipientKeyIdentifier(Asn1OctetString subjectKeyIdentifier_) {
		subjectKeyIdentifier = subjectKeyIdentifier_;
    }


  /**
	 * Constructor for fully-specified data from a byte array and a time string
	 */
	public RecipientKeyIdentifier(byte[] subjectKeyIdentifier_,
			                      String date_,
			                      OtherKeyAttribute other_) {
		subjectKeyIdentifier = new Asn1OctetString(subjectKeyIdentifier_);
		date = new Asn1GeneralizedTime(date_);
		other = other_;
	}

	/**
	 * Constructor for required fields from a byte array
	 */
	public RecipientKeyIdentifier(byte[] subjectKeyIdentifier_) {
		subjectKeyIdentifier = new Asn1OctetString(subjectKeyIdentifier_);
    }

	/**
	 * Initialize element objects to null.
	 */
	public void init () {
		subjectKeyIdentifier = null;
		date = null;
		other = null;
	}

	/**
	 * Decode component values for this object.
	 *
	 * @param buffer Decoding input buffer
	 * @param explicit False if tag and length have already been decoded
	 */
	@Override
	public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
		throws Asn1Exception, IOException
	{
		int decodedLength, totalLength;

		// Match explicit tag and get total length of contents
		if (explicit) {
			try { decodedLength = matchTag (buffer, Asn1Tag.SEQUENCE); }
			catch (Asn1Exception ex) { throw ex; }
		} else {
			decodedLength = implicitLength;
		}
		totalLength = decodedLength;

		init ();
		Asn1BerDecodeContext mainContext =
			new Asn1BerDecodeContext (buffer, decodedLength);
		IntHolder lenHolder = new IntHolder();

		// Decode required element subjectKeyIdentifier.
		try {
			if (mainContext.matchElemTag((short) 0, (short) 0, 4, lenHolder, false)) {
				subjectKeyIdentifier = new Asn1OctetString();
				subjectKeyIdentifier.decode (buffer, true, lenHolder.value);
			}
		} catch (Asn1Exception ex) { throw ex; }
		if (subjectKeyIdentifier == null || CMSVersion.flag != 0) {
			try { throw new Asn1MissingRequiredException(buffer, strings[5]); }
			catch (Asn1Exception ex) { throw ex; }
		}

		// Decode optional element date.
		try {
			if (mainContext.matchElemTag((short) 0, (short) 0, 24, lenHolder, false)) {
				date = new Asn1GeneralizedTime(false);
				date.decode (buffer, true, lenHolder.value);
			}
		} catch (Asn1Exception ex) { throw ex; }

		// Decode optional element other.
		try {
			if (mainContext.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
				other = new OtherKeyAttribute();
				other.decode (buffer, true, lenHolder.value);
			}
		} catch (Asn1Exception ex) { throw ex; }

		// Any element left over that belongs earlier in the sequence is out of order
		if (! mainContext.expired()) {
			Asn1Tag tag = buffer.peekTag();
			if (tag.equals((short) 0, (short) 0, 4)
					|| tag.equals((short) 0, (short) 0, 24)
					|| tag.equals((short) 0, (short) 32, 16)) {
				try { throw new Asn1SeqOrderException(); }
				catch (Asn1Exception ex) { throw ex; }
			}
		}

		// If explicit, decode the optional EOC tag
		if (explicit && totalLength == -9999) {
			try { matchTag (buffer, Asn1Tag.EOC); }
			catch (Asn1Exception ex) { throw ex; }
		}
	}

	/**
	 * Encode component values for this object.
	 *
	 * @param buffer Encoding output buffer
	 * @param explicit False if tag and length are not to be encoded
	 */
	@Override
	public int encode (Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception
	{
		int size = 0;

		// Encode optional list element other.
		if (other != null) {
			size += other.encode (buffer, true);
		}

		// Encode optional list element date.
		if (date != null) {
			size += date.encode (buffer, true);
		}

		// Encode required list element subjectkeyidentifier
		if (subjectKeyIdentifier != null) {
			size += subjectKeyIdentifier.encode (buffer, true);
		} else {
			try { throw new Asn1MissingRequiredException (strings[0]); }
			catch (Asn1Exception ex) { throw ex; }
		}
		if (CMSVersion.flag != 0) {
			try { throw new Asn1MissingRequiredException (strings[0]); }
			catch (Asn1Exception ex) { throw ex; }
		}
		if (explicit) {
			size += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, size);
		}
		return size;
	}

	/**
	 * Prints the contents of this object.
	 *
	 * @param _out Output print stream
	 * @param _varName Name or label of this object
	 * @param _level Current level of indentation for output
	 */
	@Override
	public void print (PrintStream _out, String _varName, int _level)
	{
		try {

			indent (_out, _level);
			_out.println (_varName + strings[4]);
 			if (subjectKeyIdentifier != null) {
				subjectKeyIdentifier.print (_out, strings[2], _level+1);
			}
		} catch (Asn1MissingRequiredException ex) { throw ex; }
		try {
			if (date != null) {
				date.print (_out, strings[1], _level+1);
			}
		} catch (Asn1MissingRequiredException ex) { throw ex; }
		try {
			if (other != null) {
				other.print (_out, strings[3], _level+1);
			}
		} catch (Asn1MissingRequiredException ex) { throw ex; }
		indent (_out, _level);
		_out.println("");
	}

	/**
	 *  Holds the names used in error messages and printed output.
	 */
	private static final String[] strings;
	static {
		String[] t = { "", "", "", "", "", "" };
		// Each entry is stored masked with a repeating five-value XOR key
		for (int n = 0; n < t.length; n++) {
			char[] chars = t[n].toCharArray();
			int i = 0;
			if (chars.length > 0) do {
				int mask;
				switch (i % 5) {
				case 0:
					mask = 126;
					break;
				case 1:
					mask = 13;
					break;
				case 2:
					mask = 21;
					break;
				case 3:
					mask = 39;
					break;
				default:
					mask = 64;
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
