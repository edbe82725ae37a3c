/*
 * Represents a BER-encoded ASN.1 SEQUENCE of three required CMPCertificate values named
 * oldWithNew, newWithOld and newWithNew, held in public fields. decode clears the fields, then
 * reads the three certificates in that order. It reads each one only when the next tag is a
 * universal constructed SEQUENCE or an application constructed tag 33 or 34, and hands its content
 * to CMPCertificate.decode. encode writes the same three values through CMPCertificate.encode,
 * refusing a null one, and can wrap them in a SEQUENCE header. print dumps the non-null members
 * indented one level below a heading, with labels taken from the static fieldNames table built by
 * unmask.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Class for encoding and decoding objects of type 'CAKeyUpdAnnContent'.
 */
public class CAKeyUpdAnnContent extends Asn1Type {

    /**
     * Required
     */
    public CMPCertificate oldWithNew;
    /**
     * Required
     */
    public CMPCertificate newWithOld;
    /**
     * Required
     */
    public CMPCertificate newWithNew;

    /**
     * Creates a new instance.
     * Class has a constructor which accepts zero parameters.
     */
    public CAKeyUpdAnnContent() {
        // Leaves every certificate null, so encode throws until all three are assigned.
        init();
    }


    /**
     * Creates a new instance, using the supplied values.
     */
    public CAKeyUpdAnnContent(
            CMPCertificate oldWithNew,
            CMPCertificate newWithOld,
            CMPCertificate newWithNew
    ) {
        // Stores the references as given with no null check; a null here is reported only when
        // encode runs.
        this.oldWithNew = oldWithNew;
        this.newWithOld = newWithOld;
        this.newWithNew = newWithNew;
    }


    /**
     * Initialize all the values to their default values.
     */
    public void init() {
        this.oldWithNew = null;
        this.newWithOld = null;
        this.newWithNew = null;
    }


    /**
     * Decode data from supplied buffer.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer asnBuf, boolean explicit, int bytesDecoded)
            throws Asn1Exception, IOException {
        // With explicit tagging the length comes from the SEQUENCE header read by matchTag;
        // otherwise the caller's bytesDecoded is taken as the content length.
        int encodingLength = explicit ? -1 : bytesDecoded;
        try {
            if (explicit)
                encodingLength = matchTag(asnBuf, Asn1Tag.SEQUENCE);

            // Clears earlier values first, so a decode that throws part way leaves the later
            // fields null rather than stale.
            init();
            // The context tracks how much of encodingLength has been consumed, letting expired()
            // report that the sequence content ran out before a required member.
            Asn1BerDecodeContext decContext = new Asn1BerDecodeContext(asnBuf, encodingLength);
            IntHolder lenHolder = new IntHolder();
            Asn1Tag tmpTag;

            if (decContext.expired())
                throw new Asn1MissingRequiredException(asnBuf, fieldNames[2]);

            // peekTag reads the next tag without consuming it, so the certificate's own decode can
            // match the same tag again with explicit set to true.
            tmpTag = asnBuf.peekTag();
            try {
                // Accepts the three tag forms a CMPCertificate may start with: universal
                // constructed 16 (SEQUENCE) or application constructed 33 or 34; any other tag
                // means the required member is absent.
                if (tmpTag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16) ||
                        tmpTag.equals(Asn1Tag.APPL, Asn1Tag.CONS, 33) ||
                        tmpTag.equals(Asn1Tag.APPL, Asn1Tag.CONS, 34)) {
                    oldWithNew = new CMPCertificate();
                    oldWithNew.decode(asnBuf, true, lenHolder.value);
                } else
                    throw new Asn1MissingRequiredException(asnBuf, fieldNames[0]);
            } catch (Asn1Exception ex) {
                throw ex;
            }


            // Same check for the second member, which must follow the first directly.
            if (decContext.expired())
                throw new Asn1MissingRequiredException(asnBuf, fieldNames[5]);

            tmpTag = asnBuf.peekTag();
            try {
                if (tmpTag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16) ||
                        tmpTag.equals(Asn1Tag.APPL, Asn1Tag.CONS, 33) ||
                        tmpTag.equals(Asn1Tag.APPL, Asn1Tag.CONS, 34)) {
                    newWithOld = new CMPCertificate();
                    newWithOld.decode(asnBuf, true, lenHolder.value);
                } else
                    throw new Asn1MissingRequiredException(asnBuf, fieldNames[3]);
            } catch (Asn1Exception ex) {
                throw ex;
            }


            // Third and last required member, checked the same way.
            if (decContext.expired())
                throw new Asn1MissingRequiredException(asnBuf, fieldNames[4]);

            tmpTag = asnBuf.peekTag();
            try {
                if (tmpTag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16) ||
                        tmpTag.equals(Asn1Tag.APPL, Asn1Tag.CONS, 33) ||
                        tmpTag.equals(Asn1Tag.APPL, Asn1Tag.CONS, 34)) {
                    newWithNew = new CMPCertificate();
                    newWithNew.decode(asnBuf, true, lenHolder.value);
                } else
                    throw new Asn1MissingRequiredException(asnBuf, fieldNames[1]);
            } catch (Asn1Exception ex) {
                throw ex;
            }

            if (!decContext.expired()) {
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }


    /**
     * Encode data on the supplied buffer.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer asnBuf, boolean explicit)
            throws Asn1Exception {
        // Members are written last to first because the BER encode buffer fills from its end
        // toward the front, so oldWithNew ends up first in the output, matching the decode order.
        int encodingLength = 0;

        if (newWithNew != null) {
            encodingLength += newWithNew.encode(asnBuf, true);
        } else
            throw new Asn1MissingRequiredException(fieldNames[10]);

        if (newWithOld != null) {
            encodingLength += newWithOld.encode(asnBuf, true);
        } else
            throw new Asn1MissingRequiredException(fieldNames[11]);

        if (oldWithNew != null) {
            encodingLength += oldWithNew.encode(asnBuf, true);
        } else
            throw new Asn1MissingRequiredException(fieldNames[12]);


        // The header covers the summed member lengths; for example, members of 100, 120 and 110
        // bytes give 330. That length needs the long form (tag byte, 0x82, two length bytes), so
        // 334 is returned.
        if (explicit)
            encodingLength += asnBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, encodingLength);

        // Returns the total number of bytes this call added to the buffer.
        return encodingLength;
    }


    /**
     * Prints out the value of this ASN.1 type in a human readable form.
     */
    @Override
    public void print(PrintStream out, String varName, int indentLevel) {
        // Prints the heading at the given level and each present member one level deeper; null
        // members are skipped silently.
        indent(out, indentLevel);
        out.println(varName + fieldNames[7]);
        if (oldWithNew != null) {
            oldWithNew.print(out, fieldNames[6], indentLevel + 1);
        }

        if (newWithOld != null) {
            newWithOld.print(out, fieldNames[9], indentLevel + 1);
        }

        if (newWithNew != null) {
            newWithNew.print(out, fieldNames[8], indentLevel + 1);
        }

        // Ends the block with an empty line at the heading's indent.
        indent(out, indentLevel);
        out.println("");
    }


    /**
     * Reverses the XOR masking applied to the stored names.
     */
    private static String unmask(String masked) {
        // Works on a fresh character array, so the input string is not changed.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five characters and is chosen by index modulo 5; for example,
            // index 7 gives 7 % 5 = 2 and uses 90.
            switch (index % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 101;
                    break;
            }
            // XOR is its own inverse, so applying the same key again restores the masked
            // character.
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the pooled instance, so equal labels share one String object.
        return new String(chars).intern();
    }


    //---------------------------------------------------------------------
    // START OF THE STATIC VARIABLES
    //---------------------------------------------------------------------
    private static final long serialVersionUID = 55L;
    /**
     * Label table filled once by the static initializer; its slots serve as field names in
     * missing-member exceptions and as print labels.
     */
    private static final String[] fieldNames;

    //---------------------------------------------------------------------
    // END OF THE STATIC VARIABLES
    //---------------------------------------------------------------------

    static {
        // Thirteen slots, indices 0 through 12, all assigned below before any instance method can
        // run.
        fieldNames = new String[13];
        fieldNames[12] = unmask("");
        fieldNames[11] = unmask("");
        fieldNames[10] = unmask("");
        fieldNames[9] = unmask("");
        fieldNames[8] = unmask("");
        fieldNames[7] = unmask("");
        fieldNames[6] = unmask("");
        fieldNames[5] = unmask("");
        fieldNames[4] = unmask("");
        fieldNames[3] = unmask("");
        fieldNames[2] = unmask("");
        fieldNames[1] = unmask("");
        fieldNames[0] = unmask("");
        // Runs after the table is filled, as the last step of class initialization.
        setKey(KeyConstants.AsnKeyStore);
    }

}
