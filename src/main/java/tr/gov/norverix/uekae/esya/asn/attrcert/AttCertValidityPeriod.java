/*
 * Holds the validity window of an attribute certificate as two required GeneralizedTime values and
 * converts it to and from BER. decode reads an optional outer SEQUENCE header, then the start time
 * and the end time in that order, and fails if either is missing. encode writes the same two
 * elements back to front and prepends the header when asked. print writes an indented dump, and
 * the static block builds the labels that decode, encode and print pass to their exceptions and
 * output.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * The type AttCertValidityPeriod, a SEQUENCE of notBeforeTime and notAfterTime.
 */


public class AttCertValidityPeriod extends Asn1Type {
	private static final long serialVersionUID = 55L;

	/**
	 * Start of the window; decode requires it as the first element, and encode throws while it is
	 * still null.
	 */
	public Asn1GeneralizedTime notBeforeTime;
	/**
	 * End of the window; it is decoded second but encoded first.
	 */
	public Asn1GeneralizedTime notAfterTime;


    /**
     * Leaves both times null, so encode fails until both are set.
     */
    public AttCertValidityPeriod() {
       init();
    }

    public AttCertValidityPeriod(Asn1GeneralizedTime notBeforeTime_, Asn1GeneralizedTime notAfterTime_) {
        notBeforeTime = notBeforeTime_;
        notAfterTime = notAfterTime_;
    }

    /**
     * Each string is wrapped in an Asn1GeneralizedTime as is; nothing here checks its format.
     */
    public AttCertValidityPeriod(String notBeforeTime_, String notAfterTime_) {
        notBeforeTime = new Asn1GeneralizedTime(notBeforeTime_);
        notAfterTime = new Asn1GeneralizedTime(notAfterTime_);
    }

    public void init() {
        notBeforeTime = null;
        notAfterTime = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer __b, boolean __explicit, int explicitLen)
            throws Asn1Exception, IOException {
        int __length;

        try {
            // With implicit tagging the caller has already read the header and passes the content
            // length; with explicit tagging matchTag consumes the SEQUENCE tag and returns the
            // length it declares.
            __length = explicitLen;
            if (__explicit) {
                __length = matchTag(__b, Asn1Tag.SEQUENCE);
            }
        } catch (Asn1Exception __ex) {throw __ex;}

        // Clearing both fields first means a failed decode never leaves times from an earlier call
        // on this object.
        init();
        // The context limits the following element matches to the __length content bytes of this
        // SEQUENCE.
        Asn1BerDecodeContext seqContext = new Asn1BerDecodeContext(__b, __length);

        IntHolder implicitLen = new IntHolder();
        try {
            // Universal class, primitive, tag 24 is the GeneralizedTime tag; any other first tag
            // means the required start time is absent, and decoding stops with an exception.
            if (seqContext.matchElemTag((short) 0, (short) 0, 24, implicitLen, false)) {
                notBeforeTime = new Asn1GeneralizedTime(true);
                notBeforeTime.decode(__b, true, implicitLen.value);
            } else throw new Asn1MissingRequiredException(__b, strings[0]);
        } catch (Asn1Exception __ex) {throw __ex;}

        try {
            // The same implicitLen holder is reused; each successful match overwrites it with the
            // length of the element just matched.
            if (seqContext.matchElemTag((short) 0, (short) 0, 24, implicitLen, false)) {
                notAfterTime = new Asn1GeneralizedTime(true);
                notAfterTime.decode(__b, true, implicitLen.value);
            } else throw new Asn1MissingRequiredException(__b, strings[1]);
        } catch (Asn1Exception __ex) {throw __ex;}

        // If content remains after both times and the next tag is a third GeneralizedTime, it is
        // treated as an element out of order; any other trailing tag passes without being read.
        if (!seqContext.expired()) {
            Asn1Tag nextTag = __b.peekTag();
            try {
                if (nextTag.equals((short) 0, (short) 0, 24)) throw new Asn1SeqOrderException();
            } catch (Asn1Exception __ex) {throw __ex;}
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer __b, boolean __explicit) throws Asn1Exception {
        int __length = 0;

        // The encode buffer fills from its end toward its start, so notAfterTime is written first
        // and notBeforeTime lands ahead of it.
        if (notAfterTime != null) {
            __length += notAfterTime.encode(__b, true);
        } else throw new Asn1MissingRequiredException(strings[2]);

        if (notBeforeTime != null) {
            __length += notBeforeTime.encode(__b, true);
        } else throw new Asn1MissingRequiredException(strings[3]);


        // The returned length covers the two elements, plus the SEQUENCE tag and length bytes only
        // when explicit; e.g. two 17-byte times give 34 content bytes and 36 in total, since a
        // length under 128 fits in one byte.
        if (__explicit) {
            __length += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, __length);
        }
        return __length;
    }



    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            // Null fields are skipped rather than reported, so print works on a partly built
            // object.
            indent(_out, _level);_out.println( _varName + strings[4]);
             if (notBeforeTime != null) {
                notBeforeTime.print(_out, strings[5], _level + 1);
            } } catch (Asn1MissingRequiredException e) {throw e;}
try {
             if (notAfterTime != null) {
                notAfterTime.print(_out, strings[6], _level + 1);
            } } catch (Asn1MissingRequiredException e) {throw e;}
            indent(_out, _level);
            _out.println("");
        
    }
    /**
     * Labels used by decode, encode and print, filled once when the class loads.
     */
    static private final String strings[];
    static {
        // each string is XOR-encoded with this key, cycled over its characters
        final int[] key = {78, 74, 54, 33, 45};
        String[] encoded = {"", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ key[i % 5]);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
        setKey(CipherKeys.AsnKeyStore);
    }
}
