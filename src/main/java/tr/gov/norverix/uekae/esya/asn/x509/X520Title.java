/*
 * Models the X.520 title attribute as an ASN.1 CHOICE of five string types, identified by choiceID
 * values 1 to 5. The setters and the populated constructor store one alternative through
 * setElement. decode picks the alternative from the universal tag it reads off the buffer, and
 * encode writes whichever alternative is stored. Both directions enforce a length of 1 to 128
 * characters, so an empty or overlong title fails in either direction. The static block fills the
 * shared errorMessages table when the class is initialised, and getElemName, print and the
 * constraint exceptions read from it by fixed index.
 */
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

public class X520Title extends Asn1Choice {

	private static final long serialVersionUID = 55L;
	/**
	 * These IDs are the values passed to setElement by the setters and decode, and encode and
	 * getElemName switch on them, so all of these must stay in step.
	 */
	public static final byte _UTF8STRING = 1;
	public static final byte _PRINTABLESTRING = 2;
	public static final byte _TELETEXSTRING = 3;
	public static final byte _UNIVERSALSTRING = 4;
	public static final byte _BMPSTRING = 5;

    /**
     * Holds 17 entries read by fixed index from decode, encode, getElemName and print, so
     * reordering entries changes which text appears where.
     */
    private static final String[] errorMessages= new String[17];

    static {
        // Stored literals are XOR-decoded with a rotating five-value key
        String[] encoded = {
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        int[] key = {77, 44, 16, 41, 38};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                chars[pos] = (char) (chars[pos] ^ key[pos % 5]);
            }
            errorMessages[index] = new String(chars).intern();
        }
        // Runs once at class initialisation, after the table has been filled.
        setKey(KeyConstants.AsnKeyStore);
    }

	/**
	 * Creates an empty X520Title
	 */
	public X520Title() {
	}
	/**
	 * Create a populated X520Title
	 */
	public X520Title(byte elementID, Asn1Type element) {
		// elementID should be one of the five constants above, and the element's runtime type must
		// match it, or the cast in encode throws ClassCastException.
		setElement(elementID, element);
	}

	/**
	 * @return String
	 */
	@Override
	public String getElemName() {
		try {
			// A choiceID other than the five constants, as when no element was set, falls to the
			// default entry.
			switch (choiceID) {
				case _UTF8STRING:
					return errorMessages[6];
				case _PRINTABLESTRING:
					return errorMessages[10];
				case _TELETEXSTRING:
					return errorMessages[7];
				case _UNIVERSALSTRING:
					return errorMessages[9];
				case _BMPSTRING:
					return errorMessages[8];
				default:
					return errorMessages[5];
			}
		}
		catch (Asn1ConsVioException ex) {
			throw ex;
		}
	}

	/**
	 * Set utf8String variable in the choice
	 */
	public void set_utf8String(Asn1UTF8String value) {
		setElement((byte)1, value);
	}
	/**
	 * Set printableString variable in the choice
	 */
	public void set_printableString(Asn1PrintableString value) {
		setElement((byte)2, value);
	}
	/**
	 * Set teletexString variable in the choice
	 */
	public void set_teletexString(Asn1T61String value) {
		setElement((byte)3, value);
	}
	/**
	 * Set universalString variable in the choice
	 */
	public void set_universalString(Asn1UniversalString value) {
		setElement((byte)4, value);
	}
	/**
	 * Set bmpString variable in the choice
	 */
	public void set_bmpString(Asn1BMPString value) {
		setElement((byte)5, value);
	}

	/**
	 * Decodes the contents of this choice
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit,
		int implLen) throws Asn1Exception, IOException {
		Asn1Tag tag = new Asn1Tag();
		// Marks the position before the tag so that reset can rewind; the chosen element then
		// decodes with explicit true and reads its own tag and length again.
		buffer.mark(8);
		int len;
		// len is the content length from the header, used after decoding to check that the
		// alternative consumed exactly that many bytes.
		len = buffer.decodeTagAndLength(tag);
		int nestedBytes = buffer.getByteCount();
		// Class 0 and form 0 mean a universal primitive tag; 12, 19, 20, 28 and 30 are the
		// universal tag numbers of UTF8String, PrintableString, T61String, UniversalString and
		// BMPString.
		if (tag.equals((short)0, (short)0, 12)) {
			buffer.reset();
			Asn1UTF8String element = new Asn1UTF8String();
			try {
				element.decode(buffer, true, len);
				// getLength counts characters after decoding; a 200-character value decodes but
				// throws here with 200, and setElement is skipped, so the previous choice stays in
				// place.
				if (element.getLength() < 1 || element.getLength() > 128)
					throw new Asn1ConsVioException(errorMessages[1],
						element.getLength());
				setElement((byte)1, element);
			}
			catch (Asn1Exception ex) {
				throw ex;
			}
		}
		else if (tag.equals((short)0, (short)0, 19)) {
			buffer.reset();
			Asn1PrintableString element = new Asn1PrintableString();
			try {
				element.decode(buffer, true, len);
				if (element.getLength() < 1 || element.getLength() > 128)
					throw new Asn1ConsVioException(errorMessages[0],
						element.getLength());
				setElement((byte)2, element);
			}
			catch (Asn1Exception ex) {
				throw ex;
			}
		}
		else if (tag.equals((short)0, (short)0, 20)) {
			buffer.reset();
			Asn1T61String element = new Asn1T61String();
			try {
				element.decode(buffer, true, len);
				if (element.getLength() < 1 || element.getLength() > 128)
					throw new Asn1ConsVioException(errorMessages[2],
						element.getLength());
				setElement((byte)3, element);
			}
			catch (Asn1Exception ex) {
				throw ex;
			}
		}
		else if (tag.equals((short)0, (short)0, 28)) {
			buffer.reset();
			Asn1UniversalString element = new Asn1UniversalString();
			try {
				element.decode(buffer, true, len);
				if (element.getLength() < 1 || element.getLength() > 128)
					throw new Asn1ConsVioException(errorMessages[3],
						element.getLength());
				setElement((byte)4, element);
			}
			catch (Asn1Exception ex) {
				throw ex;
			}
		}
		else if (tag.equals((short)0, (short)0, 30)) {
			buffer.reset();
			Asn1BMPString element = new Asn1BMPString();
			try {
				element.decode(buffer, true, len);
				if (element.getLength() < 1 || element.getLength() > 128)
					throw new Asn1ConsVioException(errorMessages[4],
						element.getLength());
				setElement((byte)5, element);
			}
			catch (Asn1Exception ex) {
				throw ex;
			}
		}
		else
			throw new Asn1InvalidChoiceOptionException(buffer, tag);
		// Turns the starting count into the number of bytes consumed while decoding the
		// alternative.
		nestedBytes = buffer.getByteCount() - nestedBytes;
		try {
			// A len of -9999 bypasses the comparison; any other mismatch between len and the
			// counted bytes throws.
			if (len != -9999 && len != nestedBytes) {
				throw new Asn1InvalidLengthException();
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
	}

	/**
	 * Encodes the contents of this choice
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception {
		// size accumulates the bytes written by the single stored alternative and is returned to
		// the caller.
		int size = 0;
		try {
			switch (choiceID) {
				case _UTF8STRING:
					Asn1UTF8String element2;
					element2 = (Asn1UTF8String)getElement();
					try {
						// Same 1 to 128 bound as decode, checked before anything is written, so an
						// empty string stored through set_utf8String throws here instead of being
						// encoded.
						if (element2.getLength() < 1 || element2.getLength() > 128)
							throw new Asn1ConsVioException(errorMessages[15],
								element2.getLength());
						// explicit true makes the element write its own universal tag, which is
						// what lets decode tell the alternatives apart.
						size += element2.encode(buffer, true);
						break;
					}
					catch (Asn1Exception ex) {
						throw ex;
					}
				case _PRINTABLESTRING:
					Asn1PrintableString element1;
					element1 = (Asn1PrintableString)getElement();
					try {
						if (element1.getLength() < 1 || element1.getLength() > 128)
							throw new Asn1ConsVioException(errorMessages[16],
								element1.getLength());
						size += element1.encode(buffer, true);
						break;
					}
					catch (Asn1Exception ex) {
						throw ex;
					}
				case _TELETEXSTRING:
					Asn1T61String element3;
					element3 = (Asn1T61String)getElement();
					try {
						if (element3.getLength() < 1 || element3.getLength() > 128)
							throw new Asn1ConsVioException(errorMessages[12],
								element3.getLength());
						size += element3.encode(buffer, true);
						break;
					}
					catch (Asn1Exception ex) {
						throw ex;
					}
				case _UNIVERSALSTRING:
					Asn1UniversalString element5;
					element5 = (Asn1UniversalString)getElement();
					try {
						if (element5.getLength() < 1 || element5.getLength() > 128)
							throw new Asn1ConsVioException(errorMessages[14],
								element5.getLength());
						size += element5.encode(buffer, true);
						break;
					}
					catch (Asn1Exception ex) {
						throw ex;
					}
				case _BMPSTRING:
					Asn1BMPString element4;
					element4 = (Asn1BMPString)getElement();
					try {
						if (element4.getLength() < 1 || element4.getLength() > 128)
							throw new Asn1ConsVioException(errorMessages[13],
								element4.getLength());
						size += element4.encode(buffer, true);
						break;
					}
					catch (Asn1Exception ex) {
						throw ex;
					}
				default:
					// Reached when no valid alternative is selected; nothing has been written to
					// the buffer.
					throw new Asn1InvalidChoiceOptionException();
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		return size;
	}

	/**
	 * Prints the contents of the variable
	 */
	@Override
	public void print(PrintStream out, String indent, int level) {
		try {
			indent(out, level);
			// The header goes out at the caller's level and the element one level deeper under its
			// alternative name; with no element set, only the header and the trailing line print.
			out.println(indent + errorMessages[11]);
			if (element != null) {
				element.print(out, getElemName(), level + 1);
			}
		}
		catch (Asn1ConsVioException ex) {
			throw ex;
		}
		indent(out, level);
		out.println("");
	}
}
