package tr.gov.norverix.uekae.esya.asn.cms;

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

public class CrlValidatedID
        extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public OtherHash crlHash;
    public CrlIdentifier crlIdentifier;

    public CrlValidatedID() {
        init();
    }

    public CrlValidatedID(OtherHash crlHash_) {
        crlHash = crlHash_;
    }

    public CrlValidatedID(OtherHash crlHash_, CrlIdentifier crlIdentifier_) {
        crlHash = crlHash_;
        crlIdentifier = crlIdentifier_;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        if (explicit) {
            implicitLength = matchTag(buffer, Asn1Tag.SEQUENCE);
        }
        int length = implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder holder = new IntHolder();
        if (context.expired()) {
            throw new Asn1MissingRequiredException(buffer, elementNames[0]);
        }
        Asn1Tag tag = buffer.peekTag();
        if ((!tag.equals((short) 0, (short) 0, 4)) && (!tag.equals((short) 0, (short) 32, 16))) {
            throw new Asn1MissingRequiredException(buffer, elementNames[1]);
        }
        crlHash = new OtherHash();
        crlHash.decode(buffer, true, holder.value);
        if (CMSVersion.controlFlag != 0) {
            throw new Asn1MissingRequiredException(buffer, elementNames[1]);
        }
        if (context.matchElemTag((short) 0, (short) 32, 16, holder, false)) {
            crlIdentifier = new CrlIdentifier();
            crlIdentifier.decode(buffer, true, holder.value);
        }
        if (!context.expired()) {
            tag = buffer.peekTag();
            if (tag.equals((short) 0, (short) 32, 16)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int i = 0;
        if (crlIdentifier != null) {
            i += crlIdentifier.encode(buffer, true);
        }
        if (crlHash != null) {
            i += crlHash.encode(buffer, true);
            if (CMSVersion.controlFlag == 0) {
                if (explicit) {
                    i += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, i);
                }
                return i;
            }
        }
        throw new Asn1MissingRequiredException(elementNames[2]);
    }

    public void init() {
        crlHash = null;
        crlIdentifier = null;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + elementNames[5]);
        if (crlHash != null) {
            crlHash.print(_out, elementNames[4], _level + 1);
        }
        if (crlIdentifier != null) {
            crlIdentifier.print(_out, elementNames[3], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }

    private static final String[] elementNames;


    static {
        String[] encoded = {"", "", "", "", "", ""};
        String[] names = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            // element names are stored XOR-masked with a five-value cycle
            char[] chars = encoded[n].toCharArray();
            int pos = 0;
            if (chars.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 100;
                        break;
                    case 1:
                        mask = 35;
                        break;
                    case 2:
                        mask = 64;
                        break;
                    case 3:
                        mask = 106;
                        break;
                    default:
                        mask = 119;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            names[n] = new String(chars).intern();
        }
        elementNames = names;
        setKey(CryptoKeys.KEY);
    }
}
