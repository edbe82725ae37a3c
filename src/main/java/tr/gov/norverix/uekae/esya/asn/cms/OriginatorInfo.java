/*
 * Decodes, encodes and prints a BER SEQUENCE of two optional context-tagged parts: a
 * CertificateSet under [0] and a RevocationInfoChoices under [1], kept in the public certs and
 * crls fields. decode resets both fields through init and then tries each tag in order, so a part
 * that is not present stays null. encode writes the parts back in reverse order, because each tag
 * and length is placed in front of content that is already written. print walks the same fields
 * for a nested text dump, taking its text from the labels array that the static block fills.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class OriginatorInfo extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * Optional [0] element; null means absent, and encode then writes nothing for it.
     */
    public CertificateSet certs;
    /**
     * Optional [1] element; null means absent, and encode then writes nothing for it.
     */
    public RevocationInfoChoices crls;

    public OriginatorInfo() {
        this.init();
    }

    /**
     * Stores both references as given, without calling init; either may be null to leave that
     * element out.
     */
    public OriginatorInfo(CertificateSet certs, RevocationInfoChoices crls) {
        this.certs = certs;
        this.crls = crls;
    }

    /**
     * decode calls this first, so a reused instance keeps nothing from an earlier decode.
     */
    public void init() {
        this.certs = null;
        this.crls = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        // When explicit is set, the SEQUENCE tag is read here and its length bounds the context;
        // otherwise the caller has already consumed the tag and passes the length in.
        int length = explicit ? this.matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        this.init();
        // The context counts down the bytes of this SEQUENCE, so matchElemTag and expired only
        // look inside it.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder elemLength = new IntHolder();
        // A length of -9999 marks an indefinite-length encoding closed by an EOC tag.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLength, true)) {
            // The difference in byte counts gives the bytes the nested decode used; e.g. a count
            // of 10 before and 128 after is 118 bytes, which fails a definite length of 120.
            int startCount = buffer.getByteCount();
            this.certs = new CertificateSet();
            // false because the [0] tag replaces the SET tag, so CertificateSet decodes only the
            // contents, using the element length instead of reading its own tag.
            this.certs.decode(buffer, false, elemLength.value);
            int consumed = buffer.getByteCount() - startCount;
            if (consumed != elemLength.value && elemLength.value != -9999) {
                throw new Asn1InvalidLengthException();
            }

            // An indefinite [0] element ends with its own EOC, which must be consumed before [1]
            // can be matched.
            if (elemLength.value == -9999) {
                this.matchTag(buffer, Asn1Tag.EOC);
            }
        }

        // [1] is only looked for after [0], so input with [1] before [0] leaves the [0] for the
        // order check below.
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLength, true)) {
            int startCount = buffer.getByteCount();
            this.crls = new RevocationInfoChoices();
            this.crls.decode(buffer, false, elemLength.value);
            int consumed = buffer.getByteCount() - startCount;
            if (consumed != elemLength.value && elemLength.value != -9999) {
                throw new Asn1InvalidLengthException();
            }

            if (elemLength.value == -9999) {
                this.matchTag(buffer, Asn1Tag.EOC);
            }
        }

        // A [0] or [1] still present here came out of order or twice, so the sequence is rejected;
        // other leftover tags are not read.
        if (!context.expired()) {
            Asn1Tag tag = buffer.peekTag();
            if (tag.equals((short) 128, (short) 32, 0) || tag.equals((short) 128, (short) 32, 1)) {
                throw new Asn1SeqOrderException();
            }
        }

        // Consumes the EOC of an indefinite outer SEQUENCE; with an implicit tag, that terminator
        // belongs to the caller.
        if (explicit && length == -9999) {
            this.matchTag(buffer, Asn1Tag.EOC);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        // crls is encoded before certs because each encodeTagAndLength prefixes the bytes already
        // written, so the output reads [0] then [1].
        int total = 0;
        int length;
        if (this.crls != null) {
            length = this.crls.encode(buffer, false);
            total += length;
            // Adds the constructed [1] tag and the content length in front, so total counts tag,
            // length and content bytes.
            total += buffer.encodeTagAndLength((short) 128, (short) 32, 1, length);
        }

        if (this.certs != null) {
            length = this.certs.encode(buffer, false);
            total += length;
            total += buffer.encodeTagAndLength((short) 128, (short) 32, 0, length);
        }

        // Wraps the whole content in a SEQUENCE tag; with both fields null this gives a SEQUENCE
        // of length zero.
        if (explicit) {
            total += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, total);
        }

        // The result is the number of bytes this call added to the buffer, including the outer tag
        // when explicit.
        return total;
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        this.indent(out, level);
        out.println(varName + labels[0]);
        if (this.certs != null) {
            this.certs.print(out, labels[2], level + 1);
        }

        if (this.crls != null) {
            this.crls.print(out, labels[1], level + 1);
        }

        this.indent(out, level);
        out.println("");
    }

    private static final String[] labels;

    // Decodes the XOR-obfuscated strings used by print() and registers the runtime key.
    static {
        // Each character is XORed with a mask that depends only on its position modulo 5, and each
        // result is interned into labels before setKey is called.
        String[] decoded = new String[3];
        String[] encoded = {"", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            // The guard skips empty entries; without it, the do-while would index position 0 of an
            // empty array.
            if (chars.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 7;
                        break;
                    case 1:
                        mask = 7;
                        break;
                    case 2:
                        mask = 72;
                        break;
                    case 3:
                        mask = 78;
                        break;
                    default:
                        mask = 13;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        labels = decoded;
        setKey(CertFormatKeys.AsnKeyStore);
    }
}
