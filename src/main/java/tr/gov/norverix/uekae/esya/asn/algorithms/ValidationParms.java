/*
 * Holds a BER SEQUENCE of two required fields: a bit string seed and an integer pgenCounter.
 * decode reads them in order, seed then counter, inside a context bounded by the sequence length,
 * and rejects a leftover element that carries either of those tags. encode writes them in reverse,
 * counter first, because the runtime's BER encode buffer fills from the end, and it adds the
 * SEQUENCE header last. print produces an indented dump labelled from elementNames, which the
 * static initializer builds once.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ValidationParms extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Asn1BitString seed;
    public Asn1Integer pgenCounter;
    public ValidationParms () {
        init();
    }
    public ValidationParms (Asn1BitString seed_, Asn1Integer pgenCounter_) {
        seed = seed_;
        pgenCounter = pgenCounter_;
    }
    public ValidationParms (Asn1BitString seed_, long pgenCounter_) {
        seed = seed_;
        pgenCounter = new Asn1Integer(pgenCounter_);
    }
    /**
     * Resets both fields to null. decode calls this after the outer tag is handled, so a reused
     * instance keeps nothing from a previous decode.
     */
    public void init () {
        seed = null;
        pgenCounter = null;
    }
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int len;
        try {
            // With explicit true, the SEQUENCE tag must be present and its content length becomes
            // len. Otherwise the caller has already handled the tag and passes the length in
            // implicitLength.
            len =  explicit ? matchTag(decodeBuffer, Asn1Tag.SEQUENCE) : implicitLength;
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, len);
        IntHolder lenHolder = new IntHolder();
        try {
            // Class 0, form 0, number 3 is the universal BIT STRING tag. If the next element lacks
            // it, the required seed is reported missing and decoding stops there.
            if (context.matchElemTag ((short)0, (short)0, 3, lenHolder, false)) {
                seed = new Asn1BitString();
                seed.decode(decodeBuffer, true, lenHolder.value);
            }
            else {
                throw new Asn1MissingRequiredException(decodeBuffer, elementNames[1]);
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        try {
            // Tag number 2 is INTEGER, and pgenCounter must come right after seed. If it is
            // absent, decoding fails with a missing-required error rather than leaving the field
            // null.
            if (context.matchElemTag ((short)0, (short)0, 2, lenHolder, false)) {
                pgenCounter = new Asn1Integer();
                pgenCounter.decode(decodeBuffer, true, lenHolder.value);
            }
            else {
                throw new Asn1MissingRequiredException(decodeBuffer, elementNames[0]);
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        try {
            // Once the bounded context has consumed all len bytes, both fields are in place and
            // decoding is complete.
            if (context.expired()) {
                return;
            }
            Asn1Tag tag = decodeBuffer.peekTag();
            // A remaining element with a tag already used means a repeated or misplaced field. Any
            // other tag is left unread, and decode returns without error.
            if ((tag.equals((short)0, (short)0, 3))||(tag.equals((short)0, (short)0, 2))) {
                throw new Asn1SeqOrderException();
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
    }
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {
        int totallen = 0;
        try {
            // Fields are encoded last-to-first, so pgenCounter is written before seed and seed
            // ends up first in the output. A null field throws instead of producing a short
            // sequence.
            if (null == pgenCounter) {
                throw new Asn1MissingRequiredException(elementNames[3]);
            }
            totallen += pgenCounter.encode(encodeBuffer, true);
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        try {
            if (null == seed) {
                throw new Asn1MissingRequiredException(elementNames[2]);
            }
            totallen += seed.encode(encodeBuffer, true);
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        // The header covers both elements. For example, 3 + 5 = 8 content bytes get a two-byte
        // header (30 08), and the method returns 10.
        if (explicit) {
            totallen += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totallen);
        }
        return totallen;
    }
    private static final String[] elementNames;
    static {
        // Each entry is decoded once at class load and interned. decode, encode and print index
        // this seven-entry array with fixed positions.
        String[] scrambled = {"", "", "", "", "", "", ""};
        String[] names = new String[scrambled.length];
        for (int i = 0; i < scrambled.length; i++) {
            names[i] = unscramble(scrambled[i]);
        }
        elementNames = names;
        setKey(AlgorithmsRuntimeKey.KEY);
    }
    // element names are stored XOR-scrambled with a five-value key
    private static String unscramble(String s) {
        // The key is picked by i % 5, so i = 5 reuses 121 and i = 8 uses 38.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 121;
                    break;
                case 1:
                    k = 110;
                    break;
                case 2:
                    k = 82;
                    break;
                case 3:
                    k = 38;
                    break;
                default:
                    k = 79;
                    break;
            }
            cs[i] = (char) (cs[i] ^ k);
        }
        return new String(cs).intern();
    }
    /**
     * Prints the header line at _level, then each non-null field one level deeper, then an
     * indented empty line closing the block. Null fields are skipped silently.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            _out.println(_varName + elementNames[5]);
            if (null != seed) {
                seed.print(_out, elementNames[4], _level +1);
            }
        }
        catch (Asn1MissingRequiredException mre) {
            throw mre;
        }
        try {
            if (null != pgenCounter) {
                pgenCounter.print(_out, elementNames[6], _level +1);
            }
        }
        catch (Asn1MissingRequiredException mre) {
            throw mre;
        }
        indent(_out, _level);
        _out.println("");
    }
}
