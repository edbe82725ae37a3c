package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class OCSPResponseStatus extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;

    public static final int _SUCCESSFUL = 0;
    public static final int _MALFORMEDREQUEST = 1;
    public static final int _INTERNALERROR = 2;
    public static final int _TRYLATER = 3;
    public static final int _SIGREQUIRED = 5;
    public static final int _UNAUTHORIZED = 6;
    protected static final OCSPResponseStatus _successful;
    protected static final OCSPResponseStatus _malformedRequest;
    protected static final OCSPResponseStatus _internalError;
    protected static final OCSPResponseStatus _tryLater;
    protected static final OCSPResponseStatus _sigRequired;
    protected static final OCSPResponseStatus _unauthorized;
    protected OCSPResponseStatus(int value_) {
        super(value_);
    }

    public static OCSPResponseStatus successful() {
        return _successful;
    }

    public static OCSPResponseStatus malformedRequest() {
        return _malformedRequest;
    }

    public static OCSPResponseStatus internalError() {
        return _internalError;
    }

    public static OCSPResponseStatus tryLater() {
        return _tryLater;
    }

    public static OCSPResponseStatus sigRequired() {
        return _sigRequired;
    }

    public static OCSPResponseStatus unauthorized() {
        return _unauthorized;
    }

    public static OCSPResponseStatus valueOf(int _value) throws
            Asn1InvalidEnumException {
        switch (_value) {
            case 0:
                return successful();

            case 1:
                return malformedRequest();

            case 2:
                return internalError();

            case 3:
                return tryLater();

            case 5:
                return sigRequired();

            case 6:
                return unauthorized();

            default:
                throw new Asn1InvalidEnumException(_value);
        } /* switch */
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
            throws Asn1Exception {
        switch (value) {
            case _SUCCESSFUL:
                ;
            case _MALFORMEDREQUEST:
                ;
            case _INTERNALERROR:
                ;
            case _TRYLATER:
                ;
            case _SIGREQUIRED:
                ;
            case _UNAUTHORIZED:
                break;

            default:
                throw new Asn1InvalidEnumException(value);
        } /* switch */
        return super.encode(_b, _explicit);
    } /* encode() */

    public int getValue() {
        return value;
    }

    public String toString() {
        switch (value) {
            case _SUCCESSFUL:
                return strings[2];

            case _MALFORMEDREQUEST:
                return strings[1];

            case _INTERNALERROR:
                return strings[4];

            case _TRYLATER:
                return strings[5];

            case _SIGREQUIRED:
                return strings[6];

            case _UNAUTHORIZED:
                return strings[3];

            default:
                return strings[7];
        } /* switch */
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + strings[0] + toString());
    }

    public static class Decoder implements Asn1BerDecoder {

        public Asn1Type decode(Asn1BerDecodeBuffer _b, boolean _explicit,
                               int _implLength) throws Asn1Exception, IOException {
            return valueOf(_b.decodeEnumValue(_explicit, _implLength));
        }
    }

    public static final Decoder DECODER;
    private static final String[] strings;

    static {
        strings = new String[8];
        strings[0] = decodeString("");
        strings[1] = decodeString("");
        strings[2] = decodeString("");
        strings[3] = decodeString("");
        strings[4] = decodeString("");
        strings[5] = decodeString("");
        strings[6] = decodeString("");
        strings[7] = decodeString("");
        setKey(KeyConstants.AsnKeyStore);
        _successful = new OCSPResponseStatus(
                _SUCCESSFUL);
        _malformedRequest = new OCSPResponseStatus(
                _MALFORMEDREQUEST);
        _internalError = new OCSPResponseStatus(
                _INTERNALERROR);
        _tryLater = new OCSPResponseStatus(
                _TRYLATER);
        _sigRequired = new OCSPResponseStatus(
                _SIGREQUIRED);
        _unauthorized = new OCSPResponseStatus(
                _UNAUTHORIZED);
        DECODER = new Decoder();
    }

    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 51;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
