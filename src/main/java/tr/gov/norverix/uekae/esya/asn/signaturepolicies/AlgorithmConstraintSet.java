package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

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

public class AlgorithmConstraintSet extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public AlgorithmConstraints signerAlgorithmConstraints;

    public AlgorithmConstraints eeCertAlgorithmConstraints;

    public AlgorithmConstraints caCertAlgorithmConstraints;

    public AlgorithmConstraints aaCertAlgorithmConstraints;

    public AlgorithmConstraints tsaCertAlgorithmConstraints;

    public AlgorithmConstraintSet() {
        init();
    }

    public AlgorithmConstraintSet(
            AlgorithmConstraints signerAlgorithmConstraints,
            AlgorithmConstraints eeCertAlgorithmConstraints,
            AlgorithmConstraints caCertAlgorithmConstraints,
            AlgorithmConstraints aaCertAlgorithmConstraints,
            AlgorithmConstraints tsaCertAlgorithmConstraints) {
        this.signerAlgorithmConstraints = signerAlgorithmConstraints;
        this.eeCertAlgorithmConstraints = eeCertAlgorithmConstraints;
        this.caCertAlgorithmConstraints = caCertAlgorithmConstraints;
        this.aaCertAlgorithmConstraints = aaCertAlgorithmConstraints;
        this.tsaCertAlgorithmConstraints = tsaCertAlgorithmConstraints;
    }

    public void init() {
        signerAlgorithmConstraints = null;
        eeCertAlgorithmConstraints = null;
        caCertAlgorithmConstraints = null;
        aaCertAlgorithmConstraints = null;
        tsaCertAlgorithmConstraints = null;
    }

    /**
     * Decode the ASN.1 encoding into this object.  If encoded with explicit tagging, the SEQUENCE tag and
     * length are read from the buffer first.
     *
     * @param buf the decoding buffer
     * @param explicit whether this object is explicitly encoded, false indicates implicit encoding
     * @param implicitLen implicit length of this object if implicitly tagged
     */
    @Override
    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen)
            throws Asn1Exception, IOException {
        int elemLen = 0;
        if (explicit)
            elemLen = matchTag(buf, Asn1Tag.SEQUENCE);
        else
            elemLen = implicitLen;

        init();

        int limit;
        Asn1BerDecodeContext subBc = new Asn1BerDecodeContext(buf, elemLen);
        IntHolder lenHolder = new IntHolder();
        int decodeLen;

        if (subBc.matchElemTag(
                ASN_CONTEXT_SPECIFIC,
                ASN_CONSTRUCTED,
                TAG_SIGNERALGORITHMCONSTRAINTS,
                lenHolder,
                true)) {
            limit = (int) buf.getByteCount();
            signerAlgorithmConstraints = new AlgorithmConstraints();
            signerAlgorithmConstraints.decode(buf, true, (int) lenHolder.value);
            decodeLen = (int) (buf.getByteCount() - limit);
            if (decodeLen != lenHolder.value && lenHolder.value != -9999)
                throw new Asn1InvalidLengthException();
        }

        if (subBc.matchElemTag(ASN_CONTEXT_SPECIFIC, ASN_CONSTRUCTED,
                TAG_EECERTALGORITHMCONSTRAINTS, lenHolder, true)) {
            limit = (int) buf.getByteCount();
            eeCertAlgorithmConstraints = new AlgorithmConstraints();
            eeCertAlgorithmConstraints.decode(buf, true, (int) lenHolder.value);
            decodeLen = (int) (buf.getByteCount() - limit);
            if (decodeLen != lenHolder.value && lenHolder.value != -9999)
                throw new Asn1InvalidLengthException();
        }

        if (subBc.matchElemTag(ASN_CONTEXT_SPECIFIC, ASN_CONSTRUCTED,
                TAG_CACERTALGORITHMCONSTRAINTS, lenHolder, true)) {
            limit = (int) buf.getByteCount();
            caCertAlgorithmConstraints = new AlgorithmConstraints();
            caCertAlgorithmConstraints.decode(buf, true, (int) lenHolder.value);
            decodeLen = (int) (buf.getByteCount() - limit);
            if (decodeLen != lenHolder.value && lenHolder.value != -9999)
                throw new Asn1InvalidLengthException();
        }

        if (subBc.matchElemTag(ASN_CONTEXT_SPECIFIC, ASN_CONSTRUCTED,
                TAG_AACERTALGORITHMCONSTRAINTS, lenHolder, true)) {
            limit = (int) buf.getByteCount();
            aaCertAlgorithmConstraints = new AlgorithmConstraints();
            aaCertAlgorithmConstraints.decode(buf, true, (int) lenHolder.value);
            decodeLen = (int) (buf.getByteCount() - limit);
            if (decodeLen != lenHolder.value && lenHolder.value != -9999)
                throw new Asn1InvalidLengthException();
        }

        if (subBc.matchElemTag(ASN_CONTEXT_SPECIFIC, ASN_CONSTRUCTED,
                TAG_TSACERTALGORITHMCONSTRAINTS, lenHolder, true)) {
            limit = (int) buf.getByteCount();
            tsaCertAlgorithmConstraints = new AlgorithmConstraints();
            tsaCertAlgorithmConstraints.decode(buf, true, (int) lenHolder.value);
            decodeLen = (int) (buf.getByteCount() - limit);
            if (decodeLen != lenHolder.value && lenHolder.value != -9999)
                throw new Asn1InvalidLengthException();
        }

        if (!subBc.expired()) {
            Asn1Tag t = buf.peekTag();
            if (t.equals(ASN_CONTEXT_SPECIFIC, ASN_CONSTRUCTED,
                    TAG_SIGNERALGORITHMCONSTRAINTS)
                    || (t.equals(ASN_CONTEXT_SPECIFIC, ASN_CONSTRUCTED,
                    TAG_EECERTALGORITHMCONSTRAINTS)) || (t
                    .equals(ASN_CONTEXT_SPECIFIC, ASN_CONSTRUCTED,
                            TAG_CACERTALGORITHMCONSTRAINTS)) || (t.equals(
                    ASN_CONTEXT_SPECIFIC, ASN_CONSTRUCTED,
                    TAG_AACERTALGORITHMCONSTRAINTS)) || (t.equals(
                    ASN_CONTEXT_SPECIFIC, ASN_CONSTRUCTED,
                    TAG_TSACERTALGORITHMCONSTRAINTS))) {
                throw new Asn1SeqOrderException();
            }
        }

        return;
    }

    /**
     * Encode this object (in preparation for transmission).  If encoded with explicit tagging, both the initial tag
     * and length are written.
     *
     * @param buf the encoding buffer
     * @param explicit whether this object is explicitly encoded--false indicates implicit encoding
     *
     * @return the new length of the complete encoding
     */
    @Override
    public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
            throws Asn1Exception {
        int totalLen = 0;

        if (tsaCertAlgorithmConstraints != null) {
            int dataLen = tsaCertAlgorithmConstraints.encode(buf, true);
            totalLen += dataLen;
            totalLen += buf.encodeTagAndLength(ASN_CONTEXT_SPECIFIC,
                    ASN_CONSTRUCTED, TAG_TSACERTALGORITHMCONSTRAINTS, dataLen);
        }

        if (aaCertAlgorithmConstraints != null) {
            int dataLen = aaCertAlgorithmConstraints.encode(buf, true);
            totalLen += dataLen;
            totalLen += buf.encodeTagAndLength(ASN_CONTEXT_SPECIFIC,
                    ASN_CONSTRUCTED, TAG_AACERTALGORITHMCONSTRAINTS, dataLen);
        }

        if (caCertAlgorithmConstraints != null) {
            int dataLen = caCertAlgorithmConstraints.encode(buf, true);
            totalLen += dataLen;
            totalLen += buf.encodeTagAndLength(ASN_CONTEXT_SPECIFIC,
                    ASN_CONSTRUCTED, TAG_CACERTALGORITHMCONSTRAINTS, dataLen);
        }

        if (eeCertAlgorithmConstraints != null) {
            int dataLen = eeCertAlgorithmConstraints.encode(buf, true);
            totalLen += dataLen;
            totalLen += buf.encodeTagAndLength(ASN_CONTEXT_SPECIFIC,
                    ASN_CONSTRUCTED, TAG_EECERTALGORITHMCONSTRAINTS, dataLen);
        }

        if (signerAlgorithmConstraints != null) {
            int dataLen = signerAlgorithmConstraints.encode(buf, true);
            totalLen += dataLen;
            totalLen += buf.encodeTagAndLength(ASN_CONTEXT_SPECIFIC,
                    ASN_CONSTRUCTED, TAG_SIGNERALGORITHMCONSTRAINTS, dataLen);
        }

        if (explicit)
            totalLen += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);

        return totalLen;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + strings[0]);
        if (signerAlgorithmConstraints != null)
            signerAlgorithmConstraints.print(_out, strings[4], _level + 1);

        if (eeCertAlgorithmConstraints != null)
            eeCertAlgorithmConstraints.print(_out, strings[5], _level + 1);

        if (caCertAlgorithmConstraints != null)
            caCertAlgorithmConstraints.print(_out, strings[2], _level + 1);

        if (aaCertAlgorithmConstraints != null)
            aaCertAlgorithmConstraints.print(_out, strings[1], _level + 1);

        if (tsaCertAlgorithmConstraints != null)
            tsaCertAlgorithmConstraints.print(_out, strings[3], _level + 1);

        indent(_out, _level);
        _out.println("");
    }

    private final static short ASN_CONTEXT_SPECIFIC = (short) 128;

    private final static short ASN_CONSTRUCTED = (short) 32;
    private final static short TAG_AACERTALGORITHMCONSTRAINTS = (short) 3;
    private final static short TAG_CACERTALGORITHMCONSTRAINTS = (short) 2;
    private final static short TAG_EECERTALGORITHMCONSTRAINTS = (short) 1;
    private final static short TAG_SIGNERALGORITHMCONSTRAINTS = (short) 0;
    private final static short TAG_TSACERTALGORITHMCONSTRAINTS = (short) 4;

    private final static String[] strings;
    static {
        strings = new String[] {
            unscramble(""),
            unscramble(""),
            unscramble(""),
            unscramble(""),
            unscramble(""),
            unscramble("")
        };
        setKey(RuntimeKey.key);
    }

    // Stored strings are masked with a repeating five-value XOR pattern.
    private static String unscramble(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 104;
                    break;
                case 1:
                    mask = 67;
                    break;
                case 2:
                    mask = 24;
                    break;
                case 3:
                    mask = 14;
                    break;
                default:
                    mask = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
