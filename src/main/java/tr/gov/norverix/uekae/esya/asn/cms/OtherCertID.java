/*
 * Decodes, encodes and prints a BER SEQUENCE holding a required OtherHash followed by an optional
 * IssuerSerial, kept in the public otherCertHash and issuerSerial fields. decode peeks at the
 * first tag and passes it to OtherHash when it is a universal OCTET STRING (4) or SEQUENCE (16).
 * It then takes a following SEQUENCE as issuerSerial, and it rejects an empty body as missing.
 * encode writes issuerSerial before otherCertHash, because each tag and length is put in front of
 * what is already written. print and the error messages take their text from labels, which the
 * static block fills.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class OtherCertID extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public OtherHash otherCertHash;
    public IssuerSerial issuerSerial;

    public OtherCertID() {
        this.init();
    }

    /**
     * Stores both references without calling init; a null issuerSerial is simply left out by
     * encode.
     */
    public OtherCertID(OtherHash otherCertHash, IssuerSerial issuerSerial) {
        this.otherCertHash = otherCertHash;
        this.issuerSerial = issuerSerial;
    }

    /**
     * issuerSerial keeps its default of null, so encode writes only the hash.
     */
    public OtherCertID(OtherHash otherCertHash) {
        this.otherCertHash = otherCertHash;
    }

    /**
     * decode calls this first, so an absent issuerSerial ends up null rather than keeping an
     * earlier value.
     */
    public void init() {
        this.otherCertHash = null;
        this.issuerSerial = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        // A non-zero CMSVersion.AuthKeys makes the required hash count as missing.
        boolean authKeysSet = CMSVersion.AuthKeys != 0;
        // When explicit is set, the SEQUENCE tag is read here and its length bounds the context;
        // otherwise the caller supplies the length.
        int length = explicit ? this.matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        this.init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder elemLength = new IntHolder();
        // An empty body goes straight to the else branch, which reports the required content as
        // missing.
        if (!context.expired()) {
            Asn1Tag tag = buffer.peekTag();
            // peekTag consumes nothing, so OtherHash reads whichever of the two tags is present
            // itself.
            if (tag.equals((short) 0, (short) 0, 4) || tag.equals((short) 0, (short) 32, 16)) {
                this.otherCertHash = new OtherHash();
                this.otherCertHash.decode(buffer, true, elemLength.value);
                if (authKeysSet) {
                    throw new Asn1MissingRequiredException(buffer, labels[4]);
                }
            } else {
                throw new Asn1MissingRequiredException(buffer, labels[4]);
            }

            // A SEQUENCE after the hash is taken as issuerSerial; any other tag leaves it null.
            if (context.matchElemTag((short) 0, (short) 32, 16, elemLength, false)) {
                this.issuerSerial = new IssuerSerial();
                this.issuerSerial.decode(buffer, true, elemLength.value);
            }

            // A second SEQUENCE after issuerSerial is a repeat, so the sequence is rejected.
            if (!context.expired()) {
                Asn1Tag nextTag = buffer.peekTag();
                if (nextTag.equals((short) 0, (short) 32, 16)) {
                    throw new Asn1SeqOrderException();
                }
            }
        } else {
            throw new Asn1MissingRequiredException(buffer, labels[5]);
        }
        // Consumes the EOC of an indefinite outer SEQUENCE when the tag was explicit; -9999 marks
        // that indefinite length.
        if (explicit && length == -9999) {
            this.matchTag(buffer, Asn1Tag.EOC);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int total = 0;
        int length;
        // issuerSerial is optional, so null adds nothing; it is written first because it ends up
        // after the hash in the output.
        if (this.issuerSerial != null) {
            length = this.issuerSerial.encode(buffer, true);
            total += length;
        }

        if (this.otherCertHash != null) {
            length = this.otherCertHash.encode(buffer, true);
            total += length;
            if (CMSVersion.AuthKeys != 0) {
                throw new Asn1MissingRequiredException(labels[3]);
            }
        } else {
            // If issuerSerial was present, its bytes are already in the buffer when this throws
            // for a null hash.
            throw new Asn1MissingRequiredException(labels[3]);
        }

        // Wraps the content in a SEQUENCE whose length is the sum of both elements.
        if (explicit) {
            total += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, total);
        }

        // Returns the number of bytes written, including the outer tag and length when explicit.
        return total;
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        this.indent(out, level);
        out.println(varName + labels[1]);
        if (this.otherCertHash != null) {
            this.otherCertHash.print(out, labels[0], level + 1);
        }

        if (this.issuerSerial != null) {
            this.issuerSerial.print(out, labels[2], level + 1);
        }

        this.indent(out, level);
        out.println("");
    }

    private static final String[] labels;

    // Decodes the XOR-obfuscated strings used by print() and the error messages, then registers the runtime key.
    static {
        // Builds the six labels by XORing each character with a mask chosen by its position modulo
        // 5, then interning each result.
        String[] decoded = new String[6];
        String[] encoded = {"", "", "", "", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            // Skips empty entries, which the do-while would otherwise index at position 0.
            if (chars.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 119;
                        break;
                    case 1:
                        mask = 52;
                        break;
                    case 2:
                        mask = 80;
                        break;
                    case 3:
                        mask = 77;
                        break;
                    default:
                        mask = 117;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        labels = decoded;
        // This class passes CryptoKeys.AsnKey to setKey, where the other two classes pass
        // CertFormatKeys.AsnKeyStore.
        setKey(CryptoKeys.AsnKey);
    }
}
