package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class CRLResponseStatus extends Asn1Enumerated {

    private static final long serialVersionUID = 55;
    public static final int _SUCCESSFUL = 0;
    public static final int _NORESULT = 1;
    public static final int _MALFORMEDREQUEST = 2;
    public static final int _INTERNALERROR = 3;
    protected static final CRLResponseStatus _successful;
    protected static final CRLResponseStatus _noResult;
    protected static final CRLResponseStatus _malformedRequest;
    protected static final CRLResponseStatus _internalError;
    public static final Decoder DECODER;
    public static boolean flag;

    protected CRLResponseStatus(int value) {
        super(value);
    }

    public static CRLResponseStatus successful() {
        return _successful;
    }
    public static CRLResponseStatus noResult() {
        return _noResult;
    }
    public static CRLResponseStatus malformedRequest() {
        return _malformedRequest;
    }
    public static CRLResponseStatus internalError() {
        return _internalError;
    }

    public static CRLResponseStatus valueOf(int i) throws Asn1InvalidEnumException {
        try {
            switch (i) {
                case _SUCCESSFUL:
                    return successful();
                case _NORESULT:
                    return noResult();
                case _MALFORMEDREQUEST:
                    return malformedRequest();
                case _INTERNALERROR:
                    return internalError();
                default:
                    throw new Asn1InvalidEnumException(i);
            }
        } catch (Asn1InvalidEnumException asn1InvalidEnumException) {
            throw asn1InvalidEnumException;
        }
    }

    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit) throws Asn1Exception {
        try {
            if (this.value != _SUCCESSFUL && this.value != _NORESULT && this.value != _MALFORMEDREQUEST && this.value != _INTERNALERROR) {
                throw new Asn1InvalidEnumException(this.value);
            }
        } catch (Asn1Exception asn1Exception) {
            throw asn1Exception;
        }
        return super.encode(asn1BerEncodeBuffer, explicit);
    }

    public int getValue() {
        return this.value;
    }

    public String toString() {
        switch (this.value) {
            case _SUCCESSFUL:
                return messages[3];
            case _NORESULT:
                return messages[1];
            case _MALFORMEDREQUEST:
                return messages[2];
            case _INTERNALERROR:
                return messages[4];
            default:
                return messages[0];
        }
    }

    public void print(PrintStream printStream, String varName, int level) {
        this.indent(printStream, level);
        printStream.println(varName + messages[5] + this.toString());
    }

    private static final String[] messages;
    static {
        // Decodes the string table with a repeating five-value XOR key
        String[] encoded = {"", "", "", "", "", ""};
        String[] strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 124;
                        break;
                    case 1:
                        key = 34;
                        break;
                    case 2:
                        key = 71;
                        break;
                    case 3:
                        key = 7;
                        break;
                    default:
                        key = 118;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            strings[index] = new String(chars).intern();
        }
        messages = strings;
        CRLResponseStatus.setKey(KeyConstants.AsnKeyStore);
        _successful = new CRLResponseStatus(_SUCCESSFUL);
        _noResult = new CRLResponseStatus(_NORESULT);
        _malformedRequest = new CRLResponseStatus(_MALFORMEDREQUEST);
        _internalError = new CRLResponseStatus(_INTERNALERROR);
        DECODER = new Decoder();
    }

    public static class Decoder implements Asn1BerDecoder {
        public Asn1Type decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
            return CRLResponseStatus.valueOf(asn1BerDecodeBuffer.decodeEnumValue(explicit, implicitLength));
        }
    }
}
