/*
 * Holds a signed attribute certificate, made of the certificate body, the algorithm identifier and
 * the signature bits, and converts it to and from BER. decode reads an optional outer SEQUENCE
 * header, then the body and the algorithm as nested SEQUENCEs and the signature as a BIT STRING.
 * Each part is required and must come in that order, and each is handed to its own type's decode.
 * encode walks the parts back to front and prepends the header when asked. print writes an
 * indented dump of whichever parts are set, and the static block builds the labels the other
 * methods use.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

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

/**
 * The type AttributeCertificate, a SEQUENCE of acinfo, signatureAlgorithm and signatureValue.
 */

public class AttributeCertificate extends Asn1Type {
	private static final long serialVersionUID = 55L;

    /**
     * Certificate body; it is required and is the first element on the wire.
     */
    public AttributeCertificateInfo acinfo;
	public AlgorithmIdentifier signatureAlgorithm;
	/**
	 * Signature bits, the last element; decode and encode both treat it as required.
	 */
	public Asn1BitString signatureValue;

   

    /**
     * Starts with all three parts null, so encode fails until each is set.
     */
    public AttributeCertificate() {
       init();
    }

    /**
     * Stores the given objects directly; a null argument is accepted here and is only rejected
     * when encode runs.
     */
    public AttributeCertificate(AttributeCertificateInfo acinfo_, AlgorithmIdentifier signatureAlgorithm_,Asn1BitString signatureValue_) {
        acinfo = acinfo_;
        signatureAlgorithm = signatureAlgorithm_;
        signatureValue = signatureValue_;
    }

    public void init() {
        acinfo = null;
        signatureAlgorithm = null;
        signatureValue = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer __b, boolean __explicit, int explicitLen)
            throws Asn1Exception, IOException {
        int __length;

        try {
            // Explicit decoding consumes the outer SEQUENCE tag and uses its declared length;
            // implicit decoding uses explicitLen as passed by the caller.
            __length = explicitLen;
            if (__explicit) {
                __length = matchTag(__b, Asn1Tag.SEQUENCE);
            }
        } catch (Asn1Exception __ex) {
            throw __ex;
        }

        // Resetting before reading means a decode that fails partway holds only the parts read so
        // far, not leftovers from an earlier decode.
        init();
        Asn1BerDecodeContext seqContext = new Asn1BerDecodeContext(__b, __length);

        IntHolder implicitLen = new IntHolder();
        try {
            // Universal, constructed, tag 16 is a SEQUENCE; the body and the algorithm both carry
            // it, so they are told apart only by their position.
            if (seqContext.matchElemTag((short) 0, (short) 32, 16, implicitLen, false)) {
                acinfo = new AttributeCertificateInfo();
                acinfo.decode(__b, true, implicitLen.value);
            } else throw new Asn1MissingRequiredException(__b, strings[5]);
        } catch (Asn1Exception __ex) {throw __ex;}

        try {
            if (seqContext.matchElemTag((short) 0, (short) 32, 16, implicitLen, false)) {
                signatureAlgorithm = new AlgorithmIdentifier();
                signatureAlgorithm.decode(__b, true, implicitLen.value);
            } else throw new Asn1MissingRequiredException(__b, strings[6]);
        } catch (Asn1Exception __ex) {throw __ex;}

        try {
            // Universal, primitive, tag 3 is a BIT STRING; without it the signature is missing and
            // decoding fails.
            if (seqContext.matchElemTag((short) 0, (short) 0, 3, implicitLen, false)) {
                signatureValue = new Asn1BitString();
                signatureValue.decode(__b, true, implicitLen.value);
            } else throw new Asn1MissingRequiredException(__b, strings[4]);
        } catch (Asn1Exception __ex) {throw __ex;}

        // Leftover content that starts with another SEQUENCE or BIT STRING tag is treated as an
        // element out of order; other tags are left in the buffer unread.
        if (!seqContext.expired()) {
            Asn1Tag nextTag = __b.peekTag();
            try {
                if (nextTag.equals((short) 0, (short) 32, 16) || nextTag.equals((short) 0, (short) 0, 3))
                    throw new Asn1SeqOrderException();
            } catch (Asn1Exception __ex) {throw __ex;}
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer __b, boolean __explicit) throws Asn1Exception {
        int __length = 0;

        // Parts are written in reverse, signatureValue first and acinfo last, because the buffer
        // grows toward its start; a null part stops encoding with that part's label.
        if (signatureValue != null) {
            __length += signatureValue.encode(__b, true);
        } else throw new Asn1MissingRequiredException(strings[7]);

        if (signatureAlgorithm != null) {
            __length += signatureAlgorithm.encode(__b, true);
        } else throw new Asn1MissingRequiredException(strings[8]);

        if (acinfo != null) {
            __length += acinfo.encode(__b, true);
        } else throw new Asn1MissingRequiredException(strings[9]);


        // The total is the sum of the three part lengths, and explicit tagging adds the SEQUENCE
        // header; e.g. parts of 300, 15 and 257 bytes give 572 content bytes and 576 in total,
        // since a length of 572 needs three length bytes after the one tag byte.
        if (__explicit) {
            __length += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, __length);
        }
        return __length;
    }



    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Each part prints one level deeper than the header line, and a null part is skipped
        // without error.
        try {
            indent(_out, _level);_out.println( _varName + strings[2]);
             if (acinfo != null) {
                acinfo.print(_out, strings[1], _level + 1);
            } } catch (Asn1MissingRequiredException e) {throw e;}
try {
             if (signatureAlgorithm != null) {
                signatureAlgorithm.print(_out, strings[3], _level + 1);
            } } catch (Asn1MissingRequiredException e) {throw e;}
try {
             if (signatureValue != null) {
                signatureValue.print(_out, strings[0], _level + 1);
            } } catch (Asn1MissingRequiredException e) {throw e;}
            indent(_out, _level);
            _out.println("");
        
    }
    /**
     * Labels used by decode, encode and print, built once when the class loads.
     */
    static private final String strings[];
    static {
        // each string is XOR-encoded with this key, cycled over its characters
        final int[] key = {5, 5, 110, 78, 11};
        String[] encoded = {"", "", "", "", "", "", "", "", "", ""};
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
