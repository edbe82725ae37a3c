/*
 * Reads and writes a two-field BER SEQUENCE made of a context tag [0] holding a
 * DepoASNKokSertifika (imzalanan) and a context tag [1] holding a DepoASNRawImza (imza), both
 * required. decode clears the object with init, then expects [0] and [1] in that order and checks
 * each inner decode against its tag's length. encode writes the fields backward, imza then
 * imzalanan, so each tag header can be given the size of content already written. print dumps the
 * tree through the children's own print methods.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class DepoASNImza extends Asn1Type {

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        // len starts as the caller's implicit length; with explicit true it is replaced by the
        // length read from the outer SEQUENCE header.
        int len = implicitLength;
        if (explicit) {
            try {
                len = matchTag(buffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }

        // Clearing both fields first means a reused object never keeps values from an earlier
        // decode; if decoding fails after [0], imzalanan is set and imza stays null.
        init();
        // The context limits tag matching to the len bytes of this SEQUENCE's content.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
        IntHolder lenHolder = new IntHolder();
        try {
            // Class 128 is context-specific and 32 is the constructed form, so this matches the
            // [0] tag and stores its length in lenHolder.
            if (context.matchElemTag((short) 128, (short) 32, 0, lenHolder, true)) {
                int startingCount = buffer.getByteCount();
                imzalanan = new DepoASNKokSertifika();
                imzalanan.decode(buffer, false, lenHolder.value);
                // byteCount is how many bytes the inner decode used; for a [0] length of 20 it
                // must be exactly 20.
                int byteCount = buffer.getByteCount() - startingCount;

                // A length of -9999 skips the check.
                if (byteCount != lenHolder.value && lenHolder.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }

                try {
                    if (context.matchElemTag((short) 128, (short) 32, 1, lenHolder, true)) {
                        startingCount = buffer.getByteCount();
                        imza = new DepoASNRawImza();
                        imza.decode(buffer, false, lenHolder.value);
                        byteCount = buffer.getByteCount() - startingCount;

                        if (byteCount != lenHolder.value && lenHolder.value != -9999) {
                            throw new Asn1InvalidLengthException();
                        }

                        // Content left after [1] that starts with another [0] or [1] is rejected
                        // as out of order; other trailing tags are not checked here.
                        if (!context.expired()) {
                            Asn1Tag tag = buffer.peekTag();
                            if (tag.equals((short) 128, (short) 32, 0) || tag.equals((short) 128, (short) 32, 1)) {
                                throw new Asn1SeqOrderException();
                            }
                        }
                    } else {
                        // [0] was found but [1] is absent.
                        throw new Asn1MissingRequiredException(buffer,
                                lookupStrings[6]);
                    }
                } catch (Asn1Exception ex) {
                    throw ex;
                }
            } else {
                // The first field must be [0]; any other first tag, or no content, fails here.
                throw new Asn1MissingRequiredException(buffer, lookupStrings[5]);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int size = 0;
        try {
            // Fields go into the buffer last-first, so the buffer is filled from the end backward
            // and each header follows its content's size; imza is checked first, so when both are
            // null the error names lookupStrings[1].
            if (imza != null) {
                size += imza.encode(buffer, false);
                // size holds only imza's content here, so it is the [1] tag's length.
                size += buffer.encodeTagAndLength((short) 128, (short) 32, 1, size);

                if (imzalanan != null) {
                    int savedSize = size;
                    size += imzalanan.encode(buffer, false);
                    // Example: imza content 10 plus a 2-byte header gives 12; imzalanan adds 20,
                    // making 32; the [0] length is 32 - 12 = 20, and its 2-byte header makes 34.
                    size += buffer.encodeTagAndLength((short) 128, (short) 32, 0, size - savedSize);

                } else {
                    throw new Asn1MissingRequiredException(lookupStrings[0]);
                }
            } else {
                throw new Asn1MissingRequiredException(lookupStrings[1]);
            }
            if (explicit) {
                // The SEQUENCE header's length covers both tagged fields, 34 in the example.
                size += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
            }
            return size;
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    private static final long serialVersionUID = 55L;

    public DepoASNKokSertifika imzalanan;

    public DepoASNRawImza imza;

    public DepoASNImza() {
        init();
    }

    /**
     * Sets both fields directly; null is accepted here, but encode then throws a missing-required
     * exception.
     */
    public DepoASNImza(DepoASNKokSertifika imzalanan_,
            DepoASNRawImza imza_) {
        imzalanan = imzalanan_;
        imza = imza_;
    }

    public void init() {
        imzalanan = null;
        imza = null;
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        try {
            indent(out, level);
            // The header line is the variable name with lookupStrings[3] appended; children print
            // one level deeper, and null fields are skipped.
            out.println(varName + lookupStrings[3]);

            if (imzalanan != null) {
                imzalanan.print(out, lookupStrings[2], level + 1);
            }
        } catch (Asn1InvalidLengthException ex) {
            throw ex;
        }
        try {
            if (imza != null) {
                imza.print(out, lookupStrings[4], level + 1);
            }
        } catch (Asn1InvalidLengthException ex) {
            throw ex;
        }
        indent(out, level);
        // Closes the block with an indented empty line.
        out.println("");
    }

    static {
        // Indexes 0 to 6 are used by encode, decode and print for error names and labels.
        String[] strings = new String[7];
        strings[0] = decodeString("");
        strings[1] = decodeString("");
        strings[2] = decodeString("");
        strings[3] = decodeString("");
        strings[4] = decodeString("");
        strings[5] = decodeString("");
        strings[6] = decodeString("");
        lookupStrings = strings;
        setKey(KeyConstants.AsnKeyStore);
    }

    // Reverses the XOR obfuscation of the lookup strings
    private static String decodeString(String encoded) {
        // The input is decoded in a copy of its characters, so the argument string is not changed.
        char[] chars = encoded.toCharArray();
        int index = 0;
        // The guard skips the loop for an empty input, since the do-while would otherwise touch
        // index 0.
        if (chars.length > 0) do {
            int key;
            // The key cycles every five characters, so characters 0, 5 and 10 share one key.
            switch (index % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        // Interning returns the pooled String instance for equal text.
        return new String(chars).intern();
    }

    private static final String[] lookupStrings;
}
