package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class InfoTypeAndValue extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public Asn1ObjectIdentifier infoType;
    public Asn1OpenType infoValue;

    private static final String[] fieldNames;

    static {
        String[] temp = new String[5];
        temp[0] = unscramble("");
        temp[1] = unscramble("");
        temp[2] = unscramble("");
        temp[3] = unscramble("");
        temp[4] = unscramble("");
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
                    k = 12;
                    break;
                case 1:
                    k = 13;
                    break;
                case 2:
                    k = 37;
                    break;
                case 3:
                    k = 61;
                    break;
                default:
                    k = 93;
                    break;
            }
            cs[i] = (char) (cs[i] ^ k);
        }
        return new String(cs).intern();
    }

    public InfoTypeAndValue() {
        init();
    }

    public InfoTypeAndValue(Asn1ObjectIdentifier infoType_,
                            Asn1OpenType infoValue_) {
        infoType = infoType_;
        infoValue = infoValue_;
    }

    public InfoTypeAndValue(Asn1ObjectIdentifier infoType_) {
        infoType = infoType_;
    }

    public InfoTypeAndValue(int[] infoType_,
                            Asn1OpenType infoValue_) {
        infoType = new Asn1ObjectIdentifier(infoType_);
        infoValue = infoValue_;
    }

    public InfoTypeAndValue(int[] infoType_) {
        infoType = new Asn1ObjectIdentifier(infoType_);
    }

    public void init() {
        infoType = null;
        infoValue = null;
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

        l_infoType: {
            try {
                if (context.matchElemTag((short) 0,
                        (short) 0, 6, elmLen, false)) {
                } else {
                    break l_infoType;
                }
                infoType = new Asn1ObjectIdentifier();
                infoType.decode(buffer, true, elmLen.value);
                if (PKIStatusInfo.abortFlag!=0)break l_infoType;
            } catch (Asn1Exception e) {
                throw e;
            }

            l_infoValue: 
            try {
                if (context.expired()) {
                    break l_infoValue;
                }
                infoValue = new Asn1OpenType();
                infoValue.decode(buffer, true, 0);
            } catch (Asn1Exception e) {
                // Catch block for optional element infoValue
                throw e;
            }

            if (context.expired())
                return;
            Asn1Tag tag;
            tag = buffer.peekTag();
            if (tag.equals((short) 0, (short) 0, 6)) {
                throw new Asn1SeqOrderException();
            }
            return;
        }

        // Required element infoType is missing
        throw new Asn1MissingRequiredException(buffer, fieldNames[3]);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {
        int totalLength = 0;
        if (infoValue != null) {
            totalLength += infoValue.encode(buffer, true);
        }

        if (infoType != null) {
            totalLength += infoType.encode(buffer, true);
            if (PKIStatusInfo.abortFlag!=0){
                throw new Asn1MissingRequiredException(fieldNames[4]);
            } else {
                if (explicit) {
                    totalLength +=
                            buffer.encodeTagAndLength(Asn1Tag.SEQUENCE,
                                    totalLength);
                }

            }
        } else {
            throw new Asn1MissingRequiredException(fieldNames[4]);
        }

        return totalLength;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            _out.println(_varName + fieldNames[0]);
            if (infoType != null) { // Must be provided
                infoType.print(_out, fieldNames[2], _level + 1);
            }
            if (infoValue != null) {
                infoValue.print(_out, fieldNames[1], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }
        indent(_out, _level);
        _out.println("");
    }

}
