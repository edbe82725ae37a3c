/*
 * Represents the CMS recipient identifier CHOICE, which carries either an IssuerAndSerialNumber or
 * a subject key identifier OCTET STRING under the implicit context tag [0]. The Asn1Choice base
 * keeps the active alternative as choiceID plus element, set through setElement by the
 * constructors, the two setters or decode. decode picks the alternative from the tag it reads, and
 * encode switches on choiceID to write it back. print and getElemName use choiceID to label the
 * element, and the explicit flag is not consulted because a CHOICE has no tag of its own.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class RecipientIdentifier extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    /**
     * Values stored in choiceID; getElemName gives any other value a default name, and encode
     * rejects it.
     */
    public static final byte _ISSUERANDSERIALNUMBER = 1;
    public static final byte _SUBJECTKEYIDENTIFIER = 2;


    private static final String[] decryptedStrings = new String[4];
    // Index from To 0 TO 3
    static {
        String[] masked = { "", "", "", "" };
        for (int i = 0; i < masked.length; i++) {
            decryptedStrings[i] = unmask(masked[i]);
        }
        setKey(KeyConstants.AsnKeyStore);
    }

    // Reverses the XOR masking applied to the class's string constants.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public RecipientIdentifier() {
    }

    /**
     * mTag must be one of the two constants, and kid must be of the matching type, because encode
     * casts the element according to its choiceID.
     */
    public RecipientIdentifier(byte mTag, Asn1Type kid) {
        this.setElement(mTag, kid);
    }

    @Override
    public String getElemName() {

        try {
            switch (choiceID) {
                case _ISSUERANDSERIALNUMBER:
                    return decryptedStrings[2];
                case _SUBJECTKEYIDENTIFIER:
                    return decryptedStrings[3];

                default:
                    // Reached when no alternative has been chosen yet or when choiceID holds any
                    // other value.
                    return decryptedStrings[1];
            }
        } catch (Asn1InvalidChoiceOptionException e) {
            throw e;
        }
    }

    public void set_issuerAndSerialNumber(
            IssuerAndSerialNumber kid) {
        this.setElement(_ISSUERANDSERIALNUMBER, kid);
    }

    public void set_subjectKeyIdentifier(Asn1OctetString id) {
        this.setElement(_SUBJECTKEYIDENTIFIER, id);

    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {

        int mlength = CMSVersion.controlFlag;


        int tlvByteCount = 0, vDecodedByteCount = 0, vlengthFromStream = 0;

        Asn1Tag mtlvsequenceTag = new Asn1Tag();
        // Marks the position before the header so the SEQUENCE branch can rewind and let
        // IssuerAndSerialNumber read its own tag.
        buffer.mark(8);
        // The length returned here is the content length from the header, and vlengthFromStream
        // keeps it for decoding and the final length check.
        tlvByteCount = buffer.decodeTagAndLength(mtlvsequenceTag);
        vlengthFromStream = tlvByteCount;
        vDecodedByteCount = buffer.getByteCount();

        // A universal constructed SEQUENCE selects IssuerAndSerialNumber.
        if (mtlvsequenceTag.equals((short) 0, (short) 32, 16)) {

            buffer.reset();
            IssuerAndSerialNumber t = new IssuerAndSerialNumber();
            try {
                t.decode(buffer, true, vlengthFromStream);

                this.setElement(_ISSUERANDSERIALNUMBER, t);
                if (mlength != 0) {
                    throw new Asn1InvalidChoiceOptionException(buffer, mtlvsequenceTag);
                }
            } catch (Asn1Exception ae) {
                throw ae;
            }
        } else {
            // A context-specific primitive [0] selects the subject key identifier; its header is
            // already consumed, so the OCTET STRING is decoded implicitly with the header's
            // length.
            if (mtlvsequenceTag.equals((short) 0x80, (short) 0, 0)) {
                Asn1OctetString mid = new Asn1OctetString();
                mid.decode(buffer, false, vlengthFromStream);
                this.setElement(_SUBJECTKEYIDENTIFIER, mid);
                if (mlength != 0) {
                    throw new Asn1InvalidChoiceOptionException(buffer, mtlvsequenceTag);
                }
            } else {
                // Any other tag matches neither alternative.
                throw new Asn1InvalidChoiceOptionException(buffer, mtlvsequenceTag);
            }
        }
        // Compares the bytes consumed against the header's length, except when that length is
        // -9999, where no fixed length applies.
        vDecodedByteCount = buffer.getByteCount() - vDecodedByteCount;
        if ((vlengthFromStream != -9999) && (vlengthFromStream != vDecodedByteCount)) {
            throw new Asn1InvalidLengthException();

        }

    }

    @Override
    public int encode(Asn1BerEncodeBuffer g_buffer, boolean explicit)
            throws Asn1Exception {
        int totalBytes = 0;
        int mlength = CMSVersion.controlFlag;

        // Switching on choiceID rather than on the element's class ties each cast below to the
        // alternative recorded by setElement.
        switch (choiceID) {
            case _ISSUERANDSERIALNUMBER:
                totalBytes += ((IssuerAndSerialNumber) getElement()).encode(
                        g_buffer, true);
                if (mlength == 0) {
                    break;
                }
                // otherwise falls through to the octet string encoding
            case _SUBJECTKEYIDENTIFIER:
                int tpktLen;

                tpktLen = ((Asn1OctetString) getElement()).encode(g_buffer, false);
                // The content is written first and the [0] primitive header is prepended around
                // it, so a 20-byte key identifier yields 20 + 1 tag byte + 1 length byte = 22
                // bytes.
                totalBytes += tpktLen + g_buffer.encodeTagAndLength((short) 0x80, (short) 0, 0, tpktLen);

                if (mlength != 0) {
                    throw new Asn1InvalidChoiceOptionException();
                }
                break;
            default:
                // An unset or unknown choiceID cannot be encoded.
                throw new Asn1InvalidChoiceOptionException();
        }

        return totalBytes;
    }


    @Override
    public void print(PrintStream out, String tag, int indent) {
        try {
            indent(out, indent);
            // Prints a header, then the element one level deeper under the name getElemName gives
            // it.
            out.println(tag + decryptedStrings[0]);

            if (element != null) {
                element.print(out, getElemName(), indent + 1);
            }
            indent(out, indent);
            out.println("");
        } catch (Asn1InvalidChoiceOptionException e) {
            throw e;
        }
    }

}
