package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class CRLResponse extends Asn1Type {

    private static final long serialVersionUID = 55;
    public CRLResponseStatus responseStatus = null;
    public CRLResponse_responseBytes responseBytes;
    private static final String[] messages;

    static {
        // Decodes the string table with a repeating five-value XOR key
        String[] encoded = {"", "", "", "", ""};
        String[] strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 44;
                        break;
                    case 1:
                        key = 15;
                        break;
                    case 2:
                        key = 106;
                        break;
                    case 3:
                        key = 60;
                        break;
                    default:
                        key = 89;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            strings[index] = new String(chars).intern();
        }
        messages = strings;
        setKey(KeyConstants.AsnKeyStore);
    }

    public CRLResponse() {
        this.init();
    }

    public void init() {
        this.responseStatus = null;
        this.responseBytes = null;
    }

    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        try {
            if (explicit) {
                implicitLength = this.matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);
            }
        } catch (Asn1Exception asn1Exception) {
            throw asn1Exception;
        }
        this.init();
        Asn1BerDecodeContext asn1BerDecodeContext = new Asn1BerDecodeContext(asn1BerDecodeBuffer, implicitLength);
        IntHolder intHolder = new IntHolder();
        if (asn1BerDecodeContext.matchElemTag((short) 0, (short) 0, 10, intHolder, false)) {
            this.responseStatus = CRLResponseStatus.valueOf(asn1BerDecodeBuffer.decodeEnumValue(CRLResponseStatus.TAG, true, intHolder.value));
            if (!CRLResponseStatus.flag) {
                boolean hasResponseBytes = asn1BerDecodeContext.matchElemTag((short) 0, (short) 32, 16, intHolder, false);
                if (hasResponseBytes) {
                    this.responseBytes = new CRLResponse_responseBytes();
                    this.responseBytes.decode(asn1BerDecodeBuffer, true, intHolder.value);
                }
                if (!asn1BerDecodeContext.expired()) {
                    Asn1Tag asn1Tag = asn1BerDecodeBuffer.peekTag();
                    if (asn1Tag.equals((short) 0, (short) 0, 10) || asn1Tag.equals((short) 0, (short) 32, 16)) {
                        throw new Asn1SeqOrderException();
                    }
                }
                return;
            }
        }

        throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, messages[1]);
    }

    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit) throws Asn1Exception {
        int length = 0;
        if (this.responseBytes != null) {
            length += this.responseBytes.encode(asn1BerEncodeBuffer, true);
        }
        if (this.responseStatus != null) {
            length += this.responseStatus.encode(asn1BerEncodeBuffer, true);
            if (!CRLResponseStatus.flag) {
                if (explicit) {
                    length += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
                }
                return length;
            }
        }
        throw new Asn1MissingRequiredException(messages[0]);
    }

    public CRLResponse(CRLResponseStatus responseStatus, CRLResponse_responseBytes responseBytes) {
        this.responseStatus = responseStatus;
        this.responseBytes = responseBytes;
    }

    public CRLResponse(CRLResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void print(PrintStream printStream, String varName, int level) {
        this.indent(printStream, level);
        printStream.println(varName + messages[3]);
        if (this.responseStatus != null) {
            this.responseStatus.print(printStream, messages[2], level + 1);
        }
        if (this.responseBytes != null) {
            this.responseBytes.print(printStream, messages[4], level + 1);
        }
        this.indent(printStream, level);
        printStream.println("");
    }

}
