/*
 * Handles a BER CHOICE of two options: context tag [0] wraps a DepoASNEklenecekKokSertifika and
 * [1] wraps a DepoASNSilinecekKokSertifika. decode reads the tag and length itself and picks the
 * option from the tag number, then checks that the chosen option used exactly that many bytes.
 * encode goes the other way, writing the held element's content and then the matching tag, with no
 * outer header. choiceID links the two paths and getElemName, and choiceID values 1 and 2 pair
 * with tag numbers 0 and 1.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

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

/**
 * ASN.1: Eklemesi ya da silinmesi istenen kök sertifikalarını belirtir.
 * 
 */
public class DepoASNKokSertifika extends Asn1Choice {

    @Override
    public String getElemName() {
        // Any choiceID other than the two options falls to lookupStrings[0], so an unset choice
        // still gets a name.
        try {
            switch (choiceID) {
                default:
                    return lookupStrings[0];
                case _EKLENECEKSERTIFIKA:
                    return lookupStrings[2];
                case _SILINECEKSERTIFIKA:
                    return lookupStrings[1];
            }
        } catch (Asn1InvalidChoiceOptionException ex) {
            throw ex;
        }
    }

    public void set_eklenecekSertifika(DepoASNEklenecekKokSertifika value) {
        // Records choiceID 1 and the element together, so encode later picks the [0] tag.
        setElement(_EKLENECEKSERTIFIKA, value);
    }

    public void set_silinecekSertifika(DepoASNSilinecekKokSertifika value) {
        setElement(_SILINECEKSERTIFIKA, value);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        // len is never read; the length used comes from the header decoded below.
        int len = implicitLength;
        Asn1Tag tmptag = new Asn1Tag();
        buffer.mark(8);
        // The tag header is always read here, whatever explicit says; lenFieldLen is the content
        // length after that header.
        int lenFieldLen = buffer.decodeTagAndLength(tmptag);
        // saveCount marks where content begins, so the later difference counts only content bytes.
        int saveCount = buffer.getByteCount();

        if (tmptag.equals((short) 128, (short) 32, 0)) {
            DepoASNEklenecekKokSertifika eklenecekSertifika = new DepoASNEklenecekKokSertifika();
            try {
                eklenecekSertifika.decode(buffer, false, lenFieldLen);
                setElement(_EKLENECEKSERTIFIKA, eklenecekSertifika);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        } else {
            try {
                if (tmptag.equals((short) 128, (short) 32, 1)) {
                    DepoASNSilinecekKokSertifika silinecekSertifika = new DepoASNSilinecekKokSertifika();
                    try {
                        silinecekSertifika.decode(buffer, false, lenFieldLen);
                        setElement(_SILINECEKSERTIFIKA, silinecekSertifika);
                    } catch (Asn1Exception ex) {
                        throw ex;
                    }
                } else {
                    // Any tag other than context-specific constructed [0] or [1] is not a valid
                    // option.
                    throw new Asn1InvalidChoiceOptionException(buffer, tmptag);
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        int actualDecodedLen = buffer.getByteCount() - saveCount;

        try {
            // For example, a [1] header saying 40 bytes must be followed by an option decode that
            // uses 40; -9999 skips this check.
            if (lenFieldLen != -9999 && lenFieldLen != actualDecodedLen) {
                throw new Asn1InvalidLengthException();
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int size = 0;
        try {
            switch (choiceID) {
                default:
                    // No option is set, as with a fresh DepoASNKokSertifika(), so there is nothing
                    // to encode.
                    throw new Asn1InvalidChoiceOptionException();
                case _EKLENECEKSERTIFIKA: {
                    // savedSize is 0 because size starts at 0, so the tag's length equals the
                    // element's encoded size.
                    int savedSize = size;
                    // The cast needs the element to be the class that matches choiceID; the
                    // two-argument constructor accepts any Asn1Type, and a mismatch fails here
                    // with ClassCastException.
                    size += ((DepoASNEklenecekKokSertifika) getElement()).encode(buffer,
                            false);
                    size += buffer.encodeTagAndLength((short) 128, (short) 32, 0, size - savedSize);
                    break;
                }
                case _SILINECEKSERTIFIKA: {
                    int savedSize = size;
                    size += ((DepoASNSilinecekKokSertifika) getElement()).encode(buffer,
                            false);
                    // The [1] header is written after its content because the buffer is filled
                    // backward; explicit adds no further header.
                    size += buffer.encodeTagAndLength((short) 128, (short) 32, 1, size - savedSize);
                    break;
                }
            }
            return size;
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    private static final long serialVersionUID = 55L;

    /**
     * choiceID values are one higher than the tag numbers: 1 goes with [0], and 2 goes below with
     * [1].
     */
    public static final byte _EKLENECEKSERTIFIKA = 1;

    public static final byte _SILINECEKSERTIFIKA = 2;

    public DepoASNKokSertifika() {
    }

    /**
     * Stores any choice id and element without checking that they match.
     */
    public DepoASNKokSertifika(byte choiceId_, Asn1Type element_) {
        setElement(choiceId_, element_);
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        try {
            indent(out, level);
            out.println(varName + lookupStrings[3]);

            if (element != null) {
                // The child is labelled with getElemName, so its name follows choiceID; nothing is
                // printed under the header when no element is set.
                element.print(out, getElemName(), level + 1);
            }
        } catch (Asn1InvalidChoiceOptionException ex) {
            throw ex;
        }
        indent(out, level);
        out.println("");
    }

    static {
        // Indexes 0 to 2 are the option names from getElemName and index 3 is the print suffix.
        String[] strings = new String[4];
        strings[0] = decodeString("");
        strings[1] = decodeString("");
        strings[2] = decodeString("");
        strings[3] = decodeString("");
        lookupStrings = strings;
        setKey(KeyConstants.AsnKeyStore);
    }

    // Reverses the XOR obfuscation of the lookup strings
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        // An empty input skips the loop and comes back unchanged.
        if (chars.length > 0) do {
            int key;
            // Each character is XORed with a key chosen by its position modulo 5, and the key list
            // repeats every five characters.
            switch (index % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private static final String[] lookupStrings;
}
