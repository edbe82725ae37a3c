/*
 * Holds one recipient entry of a CMS key-agreement recipient: a recipient identifier followed by
 * an encrypted key OCTET STRING. It converts the entry to and from BER through the ASN1J runtime.
 * decode reads the two elements in that order from a SEQUENCE and hands the identifier to
 * KeyAgreeRecipientIdentifier. encode writes them in reverse order and then prepends the SEQUENCE
 * header. Both elements are required, and each side throws Asn1MissingRequiredException when one
 * is absent; the public fields are cleared by init before every decode.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class RecipientEncryptedKey extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Required first element; it stays null until a constructor or decode sets it, and encode
     * throws while it is null.
     */
    public KeyAgreeRecipientIdentifier rid;
    /**
     * Required second element, read and written as a universal OCTET STRING (tag number 4).
     */
    public Asn1OctetString encryptedKey;

    /**
     * Leaves both elements null, so encode throws until they are assigned.
     */
    public RecipientEncryptedKey() {
        init();
    }

    public RecipientEncryptedKey(KeyAgreeRecipientIdentifier rid, Asn1OctetString encryptedKey) {
        this.rid = rid;
        this.encryptedKey = encryptedKey;
    }

    public RecipientEncryptedKey(KeyAgreeRecipientIdentifier rid, byte[] encryptedKey) {
        this.rid = rid;
        this.encryptedKey = new Asn1OctetString(encryptedKey);
    }

    public void init() {

        // Run at the start of decode so that values from an earlier decode do not carry over into
        // a new one.
        rid = null;
        encryptedKey = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {

        // When CMSVersion.controlFlag is nonzero, each element step below throws right after that
        // element is decoded.
        int mlength = CMSVersion.controlFlag;

        int vlength = implicitLength;

        // With explicit tagging, the SEQUENCE header is consumed here and its length bounds the
        // context below; otherwise the caller's implicitLength is used.
        if (explicit) {
            try {
                vlength = matchTag(buffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ae) {
                throw ae;
            }
        }
        init();

        Asn1BerDecodeContext mContext = new Asn1BerDecodeContext(buffer,
                vlength);

        IntHolder mLen = new IntHolder();

        // An empty body fails at once, because rid is required.
        if (mContext.expired()) {
            throw new Asn1MissingRequiredException(buffer, decryptedStrings[4]);
        }
        Asn1Tag mpeekedTag = buffer.peekTag();
        try {
            // A universal constructed tag 16 (SEQUENCE) or a context-specific constructed [0] are
            // the two tags accepted for the identifier; any other tag counts as a missing rid.
            if (mpeekedTag.equals((short) 0, (short) 32, 16) ||
                    mpeekedTag.equals((short) 0x80, (short) 32, 0)) {
                rid = new KeyAgreeRecipientIdentifier();
                rid.decode(buffer, true, mLen.value);

                if (mlength != 0) {
                    throw new Asn1MissingRequiredException(buffer, decryptedStrings[5]);
                }
            } else {
                throw new Asn1MissingRequiredException(buffer, decryptedStrings[5]);
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        // matchElemTag checks for a universal primitive OCTET STRING and stores its length in mLen
        // for the decode call below.
        if (mContext.matchElemTag((short) 0, (short) 0, 4, mLen, false)) {


            encryptedKey = new Asn1OctetString();
            encryptedKey.decode(buffer, true, mLen.value);
            if (mlength != 0) {
                throw new Asn1MissingRequiredException(buffer, decryptedStrings[3]);
            }
        } else {
            throw new Asn1MissingRequiredException(buffer, decryptedStrings[3]);
        }
        // A second OCTET STRING left in the body is reported as an ordering error; other trailing
        // tags are not checked here.
        if (!mContext.expired()) {
            mpeekedTag = buffer.peekTag();
            try {
                if (mpeekedTag.equals((short) 0, (short) 0, 4)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception ae) {
                throw ae;
            }
        }
        try {
            // A length of -9999 gives the content no stated end, so an end-of-contents marker must
            // be consumed to close it.
            if (explicit && vlength == -9999) {
                matchTag(buffer, Asn1Tag.EOC);
            }
        } catch (Asn1Exception ae) {
            throw ae;
        }

    }

    @Override
    public int encode(Asn1BerEncodeBuffer g_buffer, boolean explicit)
            throws Asn1Exception {

        int totalBytes = 0;
        int mlength = CMSVersion.controlFlag;


        // Components are written last-to-first because the encode buffer is filled from its end;
        // the summed totalBytes then becomes the SEQUENCE length.
        if (encryptedKey != null) {
            totalBytes += encryptedKey.encode(g_buffer, true);

            if(mlength!=0)
                    throw new Asn1MissingRequiredException(decryptedStrings[7]);
        } else {
            throw new Asn1MissingRequiredException(decryptedStrings[7]);
        }
        if (rid != null) {
            totalBytes += rid.encode(g_buffer, true);

            if(mlength!=0)
                    throw new Asn1MissingRequiredException(decryptedStrings[6]);
        } else {
            throw new Asn1MissingRequiredException(decryptedStrings[6]);
        }
        if (explicit) {
            // For example, 30 content bytes get a 2-byte header (tag 0x30, length 30), so the
            // method returns 32.
            totalBytes += g_buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalBytes);
        }

        return totalBytes;
    }

    @Override
    public void print(PrintStream out, String tag, int indent) {

        try {
            indent(out, indent);
            // Prints a header line, then each element that is present one level deeper; null
            // elements are skipped.
            out.println(tag + decryptedStrings[2]);

            if (rid != null) {
                rid.print(out, decryptedStrings[1], indent + 1);
            }
            if (encryptedKey != null) {
                encryptedKey.print(out, decryptedStrings[0], indent + 1);
            }
            indent(out, indent);
            out.println("");
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }
    }


    private static final String[] decryptedStrings = new String[8];
    // Index from To 0 TO 7
    static {
        String[] masked = { "", "", "", "", "", "", "", "" };
        for (int i = 0; i < masked.length; i++) {
            decryptedStrings[i] = unmask(masked[i]);
        }
        setKey(KeyConstants.AsnKeyStore);
    }

    // Reverses the XOR masking applied to the class's string constants.
    private static String unmask(String masked) {
        // Each character is XORed with one of five values chosen by its index modulo 5, and the
        // result is interned.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
