/*
 * Decodes, encodes and prints a BER SEQUENCE holding a required AlgorithmIdentifier followed by a
 * required BIT STRING, kept in the public algorithm and publicKey fields. decode first matches a
 * universal constructed SEQUENCE tag (16) and then a universal primitive BIT STRING tag (3), in
 * that order, and throws Asn1MissingRequiredException if either is absent. encode writes the two
 * fields in reverse, because each tag and length goes in front of content that is already written.
 * Both methods read CMSVersion.AuthKeys at the start of the call. print and the error messages
 * take their text from the labels array filled in the static block.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class OriginatorPublicKey extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public AlgorithmIdentifier algorithm;
    public Asn1BitString publicKey;

    public OriginatorPublicKey() {
        this.init();
    }

    /**
     * Stores both values directly without calling init; encode throws if either one is null.
     */
    public OriginatorPublicKey(AlgorithmIdentifier algorithm, Asn1BitString publicKey) {
        this.algorithm = algorithm;
        this.publicKey = publicKey;
    }

    /**
     * decode calls this first, so a failed decode leaves unread fields null rather than holding
     * earlier values.
     */
    public void init() {
        this.algorithm = null;
        this.publicKey = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        // A non-zero CMSVersion.AuthKeys makes each required element count as missing.
        boolean authKeysSet = CMSVersion.AuthKeys != 0;
        // When explicit is set, the SEQUENCE tag is read here and its length bounds the context;
        // otherwise the caller has already consumed the tag and supplies the length.
        int length = explicit ? this.matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        this.init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder elemLength = new IntHolder();
        // The false argument leaves the tag in the buffer, which is why the nested decode is
        // called with explicit true and reads that tag itself.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLength, false)) {
            this.algorithm = new AlgorithmIdentifier();
            this.algorithm.decode(buffer, true, elemLength.value);
            if (authKeysSet) {
                throw new Asn1MissingRequiredException(buffer, labels[3]);
            }
        } else {
            // Without the SEQUENCE, the required algorithm is missing and decoding stops before
            // publicKey is tried.
            throw new Asn1MissingRequiredException(buffer, labels[3]);
        }

        // The same peek-then-decode pattern applies here: the BIT STRING reads its own tag because
        // matchElemTag did not consume it.
        if (context.matchElemTag((short) 0, (short) 0, 3, elemLength, false)) {
            this.publicKey = new Asn1BitString();
            this.publicKey.decode(buffer, true, elemLength.value);
            if (authKeysSet) {
                throw new Asn1MissingRequiredException(buffer, labels[2]);
            }
        } else {
            throw new Asn1MissingRequiredException(buffer, labels[2]);
        }

        // A leftover SEQUENCE or BIT STRING means an element was repeated, so the sequence is
        // rejected; other trailing tags are not read.
        if (!context.expired()) {
            Asn1Tag tag = buffer.peekTag();
            if (tag.equals((short) 0, (short) 32, 16) || tag.equals((short) 0, (short) 0, 3)) {
                throw new Asn1SeqOrderException();
            }
        }

        // A length of -9999 marks an indefinite-length encoding closed by an EOC tag.
        if (explicit && length == -9999) {
            // Only the explicit case consumes this EOC; an implicit caller closes its own tag.
            this.matchTag(buffer, Asn1Tag.EOC);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        boolean authKeysSet = CMSVersion.AuthKeys != 0;
        int total = 0;
        int length;
        // publicKey is encoded first because the buffer is filled from the end; in the output it
        // follows the algorithm.
        if (this.publicKey != null) {
            length = this.publicKey.encode(buffer, true);
            total += length;
            if (authKeysSet) {
                throw new Asn1MissingRequiredException(labels[0]);
            }
        } else {
            throw new Asn1MissingRequiredException(labels[0]);
        }

        if (this.algorithm != null) {
            length = this.algorithm.encode(buffer, true);
            total += length;
            if (authKeysSet) {
                throw new Asn1MissingRequiredException(labels[1]);
            }
        } else {
            // When only algorithm is null, the publicKey bytes are already in the buffer when this
            // throws, so the buffer holds a partial encoding.
            throw new Asn1MissingRequiredException(labels[1]);
        }

        // Wraps both elements in a SEQUENCE whose length is the sum so far.
        if (explicit) {
            total += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, total);
        }

        // E.g. a 15-byte algorithm and a 70-byte key return 85 when explicit is false, and 87 when
        // it is true: the 0x30 tag adds one byte, and a length under 128 adds one more.
        return total;
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        this.indent(out, level);
        out.println(varName + labels[5]);
        if (this.algorithm != null) {
            this.algorithm.print(out, labels[4], level + 1);
        }

        if (this.publicKey != null) {
            this.publicKey.print(out, labels[6], level + 1);
        }

        this.indent(out, level);
        out.println("");
    }

    private static final String[] labels;

    // Decodes the XOR-obfuscated strings used by print() and the error messages, then registers the runtime key.
    static {
        // Builds the seven labels by XORing each character with a mask picked by its position
        // modulo 5, then interning each result.
        String[] decoded = new String[7];
        String[] encoded = {"", "", "", "", "", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            // Skips empty entries, which the do-while would otherwise index at position 0.
            if (chars.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 86;
                        break;
                    case 1:
                        mask = 51;
                        break;
                    case 2:
                        mask = 49;
                        break;
                    case 3:
                        mask = 40;
                        break;
                    default:
                        mask = 118;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        labels = decoded;
        // Called once, when the class is initialised, after labels is set.
        setKey(CertFormatKeys.AsnKeyStore);
    }
}
