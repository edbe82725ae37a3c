/*
 * Holds one OCSP single request, a required CertID followed by optional extensions inside a [0]
 * wrapper, and converts it to and from BER. decode reads the fields front to back through an
 * Asn1BerDecodeContext bounded by the sequence length. encode writes them back to front and adds
 * the SEQUENCE header last. Field labels for print and for missing-field errors come from a string
 * table that the static initializer rebuilds when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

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

import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class Request extends Asn1Type {


    private static final long serialVersionUID = 55L;

    /**
     * Required: encode throws Asn1MissingRequiredException when this is null.
     */
    public CertID reqCert;

    /**
     * Optional: it is left null when the [0] element is absent, and then encode writes nothing for
     * it.
     */
    public Extensions singleRequestExtensions;

    /** Creates a new instance of Request. */
    public Request() {
        init();
    }

    public Request(CertID new_reqCert, Extensions new_singleRequestExtensions) {
        reqCert = new_reqCert;
        singleRequestExtensions = new_singleRequestExtensions;
    }

    public Request(CertID new_reqCert) {
        reqCert = new_reqCert;
    }

    /**
     * Clears both fields so that a reused instance keeps nothing from an earlier decode; decode
     * calls it before reading.
     */
    public void init() {
        reqCert = null;
        singleRequestExtensions = null;
    }

    public void decode(Asn1BerDecodeBuffer new_buf, boolean new_explicit,
                       int implicitLen)
            throws Asn1Exception, java.io.IOException {
        // With new_explicit false, the caller has already consumed the SEQUENCE header and passes
        // its content length in implicitLen.
        int new_size = implicitLen;
        if (new_explicit) {
            try {
                new_size = matchTag(new_buf, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }

        init();
        Asn1BerDecodeContext ctxt = new Asn1BerDecodeContext(new_buf, new_size);
        IntHolder len = new IntHolder();

        try {
            // Expects universal constructed tag 16 (SEQUENCE) for the CertID; if the first element
            // has any other tag, the request is rejected as missing reqCert.
            if (ctxt.matchElemTag((short) 0, (short) 32, 16, len, false)) {
                reqCert = new CertID();
                reqCert.decode(new_buf, true, len.value);
                // A nonzero _ocspValues.AuthKeys makes this throw even after a well-formed CertID,
                // so decoding completes only while that value is zero.
                if (_ocspValues.AuthKeys != 0)
                    throw new Asn1MissingRequiredException(new_buf,
                            decodedStrings[3]);

                // The final true marks the element optional: a context-specific constructed [0]
                // tag is consumed only if present, and Extensions then reads its own inner header.
                if (ctxt.matchElemTag((short) 0x80, (short) 32, 0, len, true)) {
                    int bytesRead = new_buf.getByteCount();
                    singleRequestExtensions = new Extensions();
                    singleRequestExtensions.decode(new_buf, true, len.value);
                    // The bytes consumed by Extensions must equal the [0] length. For example, a
                    // [0] of length 20 whose contents decode in 18 bytes fails. A length of -9999
                    // skips the comparison.
                    bytesRead = new_buf.getByteCount() - bytesRead;

                    if ((bytesRead != len.value) &&
                            (len.value != -9999))
                        throw new Asn1InvalidLengthException();
                }

                // If bytes remain and the next tag is a CertID or [0] tag, an element is repeated
                // or out of order, so decoding fails instead of ignoring it.
                if (!ctxt.expired()) {
                    Asn1Tag new_tag = new_buf.peekTag();
                    if (new_tag.equals((short) 0, (short) 32, 16) ||
                            new_tag.equals((short) 0x80, (short) 32, 0)) {
                        throw new Asn1SeqOrderException();
                    }
                }
            } else {
                throw new Asn1MissingRequiredException(new_buf,
                        decodedStrings[3]);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    public int encode(Asn1BerEncodeBuffer new_buf, boolean new_explicit)
            throws Asn1Exception {
        int size = 0;

        // Components go in reverse because the encode buffer grows toward its front: extensions
        // are written first so they end up after reqCert.
        if (singleRequestExtensions != null) {
            int singleRequestExtensionsSize = singleRequestExtensions
                    .encode(new_buf, true);
            // Adds the explicit [0] header in front of the extension bytes. For example, 20
            // content bytes plus a 2-byte tag and short-form length give 22.
            size += singleRequestExtensionsSize
                    + new_buf.encodeTagAndLength((short) 0x80, (short) 32, 0,
                    singleRequestExtensionsSize);
        }

        if (reqCert != null) {
            int reqCertSize = reqCert.encode(new_buf, true);
            size += reqCertSize
            ;
            if (_ocspValues.AuthKeys != 0)
                throw new Asn1MissingRequiredException(decodedStrings[4]);
        } else
            throw new Asn1MissingRequiredException(decodedStrings[4]);

        // Continuing the example, a 70-byte CertID brings size to 92, and the 2-byte SEQUENCE
        // header makes 94 returned.
        if (new_explicit)
            size += new_buf.encodeTagAndLength(Asn1Tag.SEQUENCE, size);

        return size;
    }

    public void print(java.io.PrintStream ps, String varName, int level) {
        try {
            indent(ps, level);
            // Prints the variable name followed by table entry 0, then each non-null field one
            // level deeper.
            ps.println(varName + decodedStrings[0]);

            if (reqCert != null)
                reqCert.print(ps, decodedStrings[1], level + 1);

            if (singleRequestExtensions != null)
                singleRequestExtensions.print(ps, decodedStrings[2],
                        level + 1);

            indent(ps, level);
            ps.println("");
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    /**
     * Entry 3 labels reqCert in decode errors and entry 4 in encode errors; entries 1 and 2 label
     * the fields in print.
     */
    private final static String decodedStrings[] = {
        // 0
            "",
            // 1
            "",
            // 2
            "",
            // 3
            "",
            // 4
            "",};

    static { // XOR-decodes the string table in place
        // Each character is XORed with one of five constants chosen by its position modulo 5. The
        // result is interned and stored back into the same array, so the table holds its final
        // text only after this block runs.
        String strings[] = decodedStrings;
        for (int i = 0, len = strings.length; i < len; i++) {
            StringBuffer str = new StringBuffer();
            for (int j = 0; j < strings[i].length(); j++) {
                char c = strings[i].charAt(j);
                switch (j % 5) {
                    case 0:
                        c ^= 0x22;
                        break;
                    case 1:
                        c ^= 0x2e;
                        break;
                    case 2:
                        c ^= 0x76;
                        break;
                    case 3:
                        c ^= 0x6c;
                        break;
                    default:
                        c ^= 0x68;
                }
                str.append(c);
            }
            strings[i] = str.toString().intern();
        }
        setKey(StringKeys.AsnKeyStore);
    }

};
