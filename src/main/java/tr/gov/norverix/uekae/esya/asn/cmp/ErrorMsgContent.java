package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ErrorMsgContent extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public PKIStatusInfo pKIStatusInfo;
    public Asn1Integer errorCode;
    public PKIFreeText errorDetails;

    private static final String[] fieldNames;

    static {
        String[] temp = new String[6];
        temp[0] = unscramble("");
        temp[1] = unscramble("");
        temp[2] = unscramble("");
        temp[3] = unscramble("");
        temp[4] = unscramble("");
        temp[5] = unscramble("");
        fieldNames = temp;
        setKey(RuntimeKey.KEY);
    }

    // Type and element names are stored XOR-scrambled
    private static String unscramble(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 78;
                    break;
                case 1:
                    k = 123;
                    break;
                case 2:
                    k = 63;
                    break;
                case 3:
                    k = 81;
                    break;
                default:
                    k = 26;
                    break;
            }
            cs[i] = (char) (cs[i] ^ k);
        }
        return new String(cs).intern();
    }

    public ErrorMsgContent() {
        init();
    }

    public ErrorMsgContent(PKIStatusInfo pKIStatusInfo_,
                           Asn1Integer errorCode_,
                           PKIFreeText errorDetails_) {
        pKIStatusInfo = pKIStatusInfo_;
        errorCode = errorCode_;
        errorDetails = errorDetails_;
    }

    public ErrorMsgContent(PKIStatusInfo pKIStatusInfo_) {
        pKIStatusInfo = pKIStatusInfo_;
    }

    public ErrorMsgContent(PKIStatusInfo pKIStatusInfo_,
                           long errorCode_,
                           PKIFreeText errorDetails_) {
        pKIStatusInfo = pKIStatusInfo_;
        errorCode = new Asn1Integer(errorCode_);
        errorDetails = errorDetails_;
    }

    public void init() {
        pKIStatusInfo = null;
        errorCode = null;
        errorDetails = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean readTag, int len)
            throws Asn1Exception, IOException {
        int seqLen = len;
        try {
            if (readTag)
                seqLen = matchTag(buffer, Asn1Tag.SEQUENCE);
        }
        catch (Asn1Exception e) {
            throw e;
        }

        init();

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, seqLen);
        IntHolder elmLen = new IntHolder();

        l_pKIStatusInfo: {
            try {
                if (context.matchElemTag((short) 0,
                        (short) 32, 16, elmLen, false)) {
                } else {
                    break l_pKIStatusInfo;
                }
                pKIStatusInfo = new PKIStatusInfo();
                pKIStatusInfo.decode(buffer, true, elmLen.value);
                if (PKIStatusInfo.abortFlag!=0)break l_pKIStatusInfo;
            } catch (Asn1Exception e) {
                throw e;
            }

            l_errorCode: 
            try {
                if (context.matchElemTag((short) 0,
                        (short) 0, 2, elmLen, false)) {
                } else {
                    break l_errorCode;
                }
                errorCode = new Asn1Integer();
                errorCode.decode(buffer, true, elmLen.value);
            } catch (Asn1Exception e) {
                // Catch block for optional element errorCode
                throw e;
            }

            l_errorDetails: 
            try {
                if (context.matchElemTag((short) 0,
                        (short) 32, 16, elmLen, false)) {
                } else {
                    break l_errorDetails;
                }
                errorDetails = new PKIFreeText();
                errorDetails.decode(buffer, true, elmLen.value);
            } catch (Asn1Exception e) {
                // Catch block for optional element errorDetails
                throw e;
            }

            if (context.expired())
                return;
            Asn1Tag tag;
            tag = buffer.peekTag();
            if (!tag.equals((short) 0, (short) 32, 16)) {
                if (!tag.equals((short) 0, (short) 0, 2)) {
                    return;
                }
            }
            throw new Asn1SeqOrderException();
        }

        // Required element pKIStatusInfo is missing
        throw new Asn1MissingRequiredException(buffer, fieldNames[1]);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {
        int totalLength = 0;
        if (errorDetails != null) {
            totalLength += errorDetails.encode(buffer, true);
        }

        if (errorCode != null) {
            totalLength += errorCode.encode(buffer, true);
        }

        if (pKIStatusInfo != null) {
            totalLength += pKIStatusInfo.encode(buffer, true);
            if (PKIStatusInfo.abortFlag!=0){
                throw new Asn1MissingRequiredException(fieldNames[0]);
            } else {
                if (explicit) {
                    totalLength +=
                            buffer.encodeTagAndLength(Asn1Tag.SEQUENCE,
                                    totalLength);
                }

            }
        } else {
            throw new Asn1MissingRequiredException(fieldNames[0]);
        }

        return totalLength;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            _out.println(_varName + fieldNames[4]);
            if (pKIStatusInfo != null) { // Must be provided
                pKIStatusInfo.print(_out, fieldNames[2], _level + 1);
            }
            if (errorCode != null) {
                errorCode.print(_out, fieldNames[5], _level + 1);
            }
            if (errorDetails != null) {
                errorDetails.print(_out, fieldNames[3], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }
        indent(_out, _level);
        _out.println("");
    }

}
