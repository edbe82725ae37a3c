/*
 * Pairs an object identifier with raw octet-string content as a BER SEQUENCE, with both fields
 * required. decode reads them in order within a context bounded by the sequence length and rejects
 * any missing or repeated element. encode writes the octet string first and the identifier second
 * so that they come out in order, then prefixes the SEQUENCE header when explicit. print and the
 * missing-field exceptions take their labels from a string table rebuilt at class load.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class ResponseBytes extends Asn1Type {


    private static final long serialVersionUID = 55L;

    /**
     * Required on both encode and decode; it always precedes response in the encoding.
     */
    public Asn1ObjectIdentifier responseType;

    /**
     * Holds its content still in encoded form; this class does not parse it.
     */
    public Asn1OctetString response;

    /** Creates a new instance of ResponseBytes. */
    public ResponseBytes() {
        init();
    }

    public ResponseBytes(Asn1ObjectIdentifier new_responseType,
                         Asn1OctetString new_response) {
        responseType = new_responseType;
        response = new_response;
    }

    /**
     * Convenience form that wraps raw arc values and bytes in new ASN.1 objects.
     */
    public ResponseBytes(int[] new_responseType, byte[] new_response) {
        responseType = new Asn1ObjectIdentifier(new_responseType);
        response = new Asn1OctetString(new_response);
    }

    public void init() {
        responseType = null;
        response = null;
    }

    public void decode(Asn1BerDecodeBuffer new_buf, boolean new_explicit,
                       int implicitLen)
            throws Asn1Exception, java.io.IOException {
        // When new_explicit is true, the SEQUENCE tag is read here and its length bounds the
        // context; otherwise implicitLen is the content length.
        int new_size = implicitLen;
        if (new_explicit) {
            try {
                new_size = matchTag(new_buf, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }

        // Resets both fields first, so a failed decode leaves them null or partly filled rather
        // than holding earlier values.
        init();
        Asn1BerDecodeContext ctxt = new Asn1BerDecodeContext(new_buf, new_size);
        IntHolder len = new IntHolder();

        try {
            // Universal primitive tag 6, OBJECT IDENTIFIER. The false argument makes it mandatory,
            // so any other first element fails with entry 5 as the field label.
            if (ctxt.matchElemTag((short) 0, (short) 0, 6, len, false)) {
                responseType = new Asn1ObjectIdentifier();
                responseType.decode(new_buf, true, len.value);
                if (_ocspValues.AuthKeys != 0)
                    throw new Asn1MissingRequiredException(new_buf,
                            decodedStrings[5]);

                // Universal primitive tag 4, OCTET STRING, must follow directly; if it is absent,
                // entry 6 is reported.
                if (ctxt.matchElemTag((short) 0, (short) 0, 4, len, false)) {
                    response = new Asn1OctetString();
                    response.decode(new_buf, true, len.value);
                    if (_ocspValues.AuthKeys != 0)
                        throw new Asn1MissingRequiredException(new_buf,
                                decodedStrings[6]);
                } else {
                    throw new Asn1MissingRequiredException(new_buf,
                            decodedStrings[6]);
                }

                // Leftover content that starts with either field's tag means a duplicate, such as
                // a second OCTET STRING after response, and is reported as a sequence-order fault.
                if (!ctxt.expired()) {
                    Asn1Tag new_tag = new_buf.peekTag();
                    if (new_tag.equals((short) 0, (short) 0, 6) ||
                            new_tag.equals((short) 0, (short) 0, 4)) {
                        throw new Asn1SeqOrderException();
                    }
                }
            } else {
                throw new Asn1MissingRequiredException(new_buf,
                        decodedStrings[5]);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    public int encode(Asn1BerEncodeBuffer new_buf, boolean new_explicit)
            throws Asn1Exception {
        int size = 0;

        // Fields are written last to first because the encode buffer fills from its end; encoding
        // response before responseType puts the identifier first in the output.
        if (response != null) {
            int responseSize = response.encode(new_buf, true);
            size += responseSize
            ;
            if (_ocspValues.AuthKeys != 0)
                throw new Asn1MissingRequiredException(decodedStrings[0]);
        } else
            throw new Asn1MissingRequiredException(decodedStrings[0]);

        if (responseType != null) {
            int responseTypeSize = responseType.encode(new_buf, true);
            size += responseTypeSize
            ;
            if (_ocspValues.AuthKeys != 0)
                throw new Asn1MissingRequiredException(decodedStrings[1]);
        } else
            throw new Asn1MissingRequiredException(decodedStrings[1]);

        // Worked example: an 11-byte OID encoding and a 200-byte octet-string encoding give 211.
        // Since 211 exceeds 127, the length takes long form, so the header is 1 tag byte plus 2
        // length bytes, and 214 is returned.
        if (new_explicit)
            size += new_buf.encodeTagAndLength(Asn1Tag.SEQUENCE, size);

        return size;
    }

    public void print(java.io.PrintStream ps, String varName, int level) {
        try {
            indent(ps, level);
            // Prints entry 4 after the variable name, then each non-null field at level + 1,
            // labelled by entries 2 and 3.
            ps.println(varName + decodedStrings[4]);

            if (responseType != null)
                responseType.print(ps, decodedStrings[2], level + 1);

            if (response != null)
                response.print(ps, decodedStrings[3], level + 1);

            indent(ps, level);
            ps.println("");
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    /**
     * Entries 0 and 1 label the fields in encode errors, and entries 5 and 6 in decode errors.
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
            "",
            // 5
            "",
            // 6
            "",};

    static { // XOR-decodes the string table in place
        // Rewrites every entry in place at class load by XORing each character with the constant
        // chosen by its index modulo 5, then interning the result.
        String strings[] = decodedStrings;
        for (int i = 0, len = strings.length; i < len; i++) {
            StringBuffer str = new StringBuffer();
            for (int j = 0; j < strings[i].length(); j++) {
                char c = strings[i].charAt(j);
                switch (j % 5) {
                    case 0:
                        c ^= 0x34;
                        break;
                    case 1:
                        c ^= 0x2c;
                        break;
                    case 2:
                        c ^= 0x5c;
                        break;
                    case 3:
                        c ^= 0x22;
                        break;
                    default:
                        c ^= 0xe;
                }
                str.append(c);
            }
            strings[i] = str.toString().intern();
        }
        setKey(StringKeys.AsnKeyStore);
    }

};
