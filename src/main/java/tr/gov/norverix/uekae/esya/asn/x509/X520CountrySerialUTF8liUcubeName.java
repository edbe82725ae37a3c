/*
 * Holds one value that may be any of five ASN.1 string types and reads or writes it as a BER
 * CHOICE, where each alternative must be between 1 and 128 characters long. The choice id and its
 * element are set together, by the two-argument constructor, one of the typed setters, or decode,
 * which picks the alternative from the universal tag it reads. Encode then writes the element
 * named by the current choice id, and print writes a labelled dump of it. The shared errorMessages
 * table supplies both element names and constraint-violation messages.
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

public class X520CountrySerialUTF8liUcubeName extends Asn1Choice {
	
	private static final long serialVersionUID = 55L;
	
    /**
     * Choice ids 1 to 5; setters and decode store one of these as choiceID, and getElemName,
     * encode and print switch on it.
     */
    public static final byte _UTF8STRING = 1;
    public static final byte _PRINTABLESTRING = 2;
    public static final byte _TELETEXSTRING = 3;
    public static final byte _UNIVERSALSTRING = 4;
    public static final byte _BMPSTRING = 5;


    /**
     * The 17 entries are split by use: indices 0 to 5 are element names for getElemName, 6 is the
     * print label suffix, 7 to 11 are decode length messages and 12 to 16 are encode length
     * messages.
     */
    private static final String[] errorMessages;

    static {
        // Filled before setKey runs, so every entry is ready once class initialisation ends.
        String[] values = new String[17];
        values[0] = decodeString("");
        values[1] = decodeString("");
        values[2] = decodeString("");
        values[3] = decodeString("");
        values[4] = decodeString("");
        values[5] = decodeString("");
        values[6] = decodeString("");
        values[7] = decodeString("");
        values[8] = decodeString("");
        values[9] = decodeString("");
        values[10] = decodeString("");
        values[11] = decodeString("");
        values[12] = decodeString("");
        values[13] = decodeString("");
        values[14] = decodeString("");
        values[15] = decodeString("");
        values[16] = decodeString("");
        errorMessages = values;
        setKey(KeyHolder.KEY);
    }

    // Strings are stored XOR-masked with a repeating five-value key and unmasked at class load.
    private static String decodeString(String encoded) {
        // Works on a copy of the characters, so the argument string is left unchanged.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // Character index picks the mask, so index 7 gives 7 % 5 = 2 and is XORed with 3;
            // because XOR undoes itself, masking the output again gives back the input.
            switch (index % 5) {
                case 0:
                    mask = 93;
                    break;
                case 1:
                    mask = 7;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 66;
                    break;
                default:
                    mask = 7;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // Interned, so equal results share a single String instance.
        return new String(chars).intern();
    }

    public X520CountrySerialUTF8liUcubeName() {
    }

    /**
     * The caller must pair the id with the matching runtime type, because encode casts getElement
     * to the type that the id names.
     */
    public X520CountrySerialUTF8liUcubeName(byte choiceId_, Asn1Type element_) {
        setElement(choiceId_, element_);
    }

    @Override
    public String getElemName() {
        // Any id outside 1 to 5 falls through to entry 2 of the table.
        switch (choiceID) {
            case _UTF8STRING:
                return errorMessages[3];

            case _PRINTABLESTRING:
                return errorMessages[4];

            case _TELETEXSTRING:
                return errorMessages[0];

            case _UNIVERSALSTRING:
                return errorMessages[1];

            case _BMPSTRING:
                return errorMessages[5];

        }
        return errorMessages[2];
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


    @Override
    public void decode(Asn1BerDecodeBuffer buf, boolean expTag, int expTaglen)
            throws Asn1Exception, IOException {
        boolean controlFlag = AlgorithmIdentifier.controlFlag;
        Asn1Tag tag = new Asn1Tag();
        // Marks the position so that, once the tag has been read to choose an alternative, reset
        // can rewind and let the element read its own tag again with expTag true.
        buf.mark(8);
        int saveLen = buf.decodeTagAndLength(tag);
        // Byte count taken after the outer tag and length; totalReadLen is measured from here.
        int totalLen = buf.getByteCount();
label0:
        {
            // Class 0 and form 0 mean a universal, primitive tag; the numbers checked are the
            // standard universal tags 12 UTF8String, 19 PrintableString, 20 TeletexString, 28
            // UniversalString and 30 BMPString. For example, a PrintableString beginning 13 02 has
            // tag 0x13 = 19, so it is taken by the second branch.
            if (tag.equals((short) 0, (short) 0, 12)) {
                buf.reset();
                Asn1UTF8String element = new Asn1UTF8String();
                element.decode(buf, true, saveLen);
                // Enforces the size constraint: a 129-character or empty value throws before any
                // choice is stored, so a failed decode leaves the previous choice in place.
                if (element.getLength() < 1 || element.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[11], element.getLength());
                setElement(_UTF8STRING, element);
                // With controlFlag false, the first matching tag leaves the block and skips the
                // invalid-option throw below.
                if (!controlFlag)
                    break label0;
            }
            if (tag.equals((short) 0, (short) 0, 19)) {
                buf.reset();
                Asn1PrintableString element = new Asn1PrintableString();
                element.decode(buf, true, saveLen);
                if (element.getLength() < 1 || element.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[10], element.getLength());
                setElement(_PRINTABLESTRING, element);
                if (!controlFlag)
                    break label0;
            }
            if (tag.equals((short) 0, (short) 0, 20)) {
                buf.reset();
                Asn1T61String element = new Asn1T61String();
                element.decode(buf, true, saveLen);
                if (element.getLength() < 1 || element.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[7], element.getLength());
                setElement(_TELETEXSTRING, element);
                if (!controlFlag)
                    break label0;
            }
            if (tag.equals((short) 0, (short) 0, 28)) {
                buf.reset();
                Asn1UniversalString element = new Asn1UniversalString();
                element.decode(buf, true, saveLen);
                if (element.getLength() < 1 || element.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[8], element.getLength());
                setElement(_UNIVERSALSTRING, element);
                if (!controlFlag)
                    break label0;
            }
            if (tag.equals((short) 0, (short) 0, 30)) {
                buf.reset();
                Asn1BMPString element = new Asn1BMPString();
                element.decode(buf, true, saveLen);
                if (element.getLength() < 1 || element.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[9], element.getLength());
                setElement(_BMPSTRING, element);
                if (!controlFlag)
                    break label0;
            }
            // Reached when no alternative matched the tag, such as an INTEGER tag 2.
            throw new Asn1InvalidChoiceOptionException(buf, tag);
        }
        // Bytes consumed since totalLen was taken; a definite length must match this count
        // exactly, or decode fails.
        int totalReadLen = buf.getByteCount() - totalLen;
        // -9999 marks an indefinite length
        if (saveLen != -9999 && saveLen != totalReadLen)
            throw new Asn1InvalidLengthException();
        else
            return;
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
            throws Asn1Exception {
        // Read once, so every case below sees the same value during a single call.
        boolean controlFlag = AlgorithmIdentifier.controlFlag;
        int totalLen = 0;
        switch (choiceID) {
            case _UTF8STRING: {
                // Throws ClassCastException if the stored element is not a UTF8String, for example
                // after the two-argument constructor was given a mismatched pair.
                Asn1UTF8String element_1 = (Asn1UTF8String) getElement();
                // Same 1 to 128 range as decode, checked before writing, so an out-of-range value
                // writes no bytes for this element.
                if (element_1.getLength() < 1 || element_1.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[12], element_1.getLength());
                // Encoded with its own universal tag; totalLen collects the bytes that the element
                // reports it wrote.
                totalLen += element_1.encode(buf, true);
                if (!controlFlag)
                    return totalLen;
            }
            // fall through
            case _PRINTABLESTRING: {
                Asn1PrintableString element_2 = (Asn1PrintableString) getElement();
                if (element_2.getLength() < 1 || element_2.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[13], element_2.getLength());
                totalLen += element_2.encode(buf, true);
                if (!controlFlag)
                    return totalLen;
            }
            // fall through
            case _TELETEXSTRING: {
                Asn1T61String element_3 = (Asn1T61String) getElement();
                if (element_3.getLength() < 1 || element_3.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[15], element_3.getLength());
                totalLen += element_3.encode(buf, true);
                if (!controlFlag)
                    return totalLen;
            }
            // fall through
            case _UNIVERSALSTRING: {
                Asn1UniversalString element_4 = (Asn1UniversalString) getElement();
                if (element_4.getLength() < 1 || element_4.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[14], element_4.getLength());
                totalLen += element_4.encode(buf, true);
                if (!controlFlag)
                    return totalLen;
            }
            // fall through
            case _BMPSTRING: {
                Asn1BMPString element_5 = (Asn1BMPString) getElement();
                if (element_5.getLength() < 1 || element_5.getLength() > 128)
                    throw new Asn1ConsVioException(errorMessages[16], element_5.getLength());
                totalLen += element_5.encode(buf, true);
                if (!controlFlag)
                    return totalLen;
            }
            // fall through
            default:
                // Reached for any choice id outside 1 to 5, such as a choice that was never set.
                throw new Asn1InvalidChoiceOptionException();
        }
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        // Header line is the variable name followed by the table's print label, with
        // String.valueOf turning a null name into "null".
        _out.println((new StringBuilder(String.valueOf(_varName))).append(errorMessages[6]).toString());
        // A choice with no element prints only the header and the closing line; otherwise the
        // element is printed one level deeper, under the name given by getElemName.
        if (element != null)
            element.print(_out, getElemName(), _level + 1);
        indent(_out, _level);
        _out.println("");
    }

}
