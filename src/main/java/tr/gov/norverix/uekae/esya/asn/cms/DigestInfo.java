package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class DigestInfo
        extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public AlgorithmIdentifier digestAlgorithm;
    public Asn1OctetString digest;

    public DigestInfo() {
        init();
    }

    public DigestInfo(AlgorithmIdentifier digestAlgorithm_, Asn1OctetString digest_) {
        digestAlgorithm = digestAlgorithm_;
        digest = digest_;
    }

    public DigestInfo(AlgorithmIdentifier digestAlgorithm_, byte[] digest_) {
        digestAlgorithm = digestAlgorithm_;
        digest = new Asn1OctetString(digest_);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int length;
        if (explicit) {
            implicitLength = matchTag(buffer, Asn1Tag.SEQUENCE);
        }
        length = implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder holder = new IntHolder();
        if (!context.matchElemTag((short) 0, (short) 32, 16, holder, false)) {
            throw new Asn1MissingRequiredException(buffer, elementNames[3]);
        }
        digestAlgorithm = new AlgorithmIdentifier();
        digestAlgorithm.decode(buffer, true, holder.value);
        if (CMSVersion.controlFlag != 0) {
            throw new Asn1MissingRequiredException(buffer, elementNames[3]);
        }
        if (!context.matchElemTag((short) 0, (short) 0, 4, holder, false)) {
            throw new Asn1MissingRequiredException(buffer, elementNames[2]);
        }
        digest = new Asn1OctetString();
        digest.decode(buffer, true, holder.value);
        if (CMSVersion.controlFlag != 0) {
            throw new Asn1MissingRequiredException(buffer, elementNames[2]);
        }
        if (!context.expired()) {
            Asn1Tag tag = buffer.peekTag();
            if ((tag.equals((short) 0, (short) 32, 16)) ||
                    (tag.equals((short) 0, (short) 0, 4))) {
                throw new Asn1SeqOrderException();
            }
        }
        if ((explicit) && (length == -9999)) {
            matchTag(buffer, Asn1Tag.EOC);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int i = 0;
        if (digest != null) {
            i += digest.encode(buffer, true);
            if (CMSVersion.controlFlag == 0) {
                if (digestAlgorithm != null) {
                    i += digestAlgorithm.encode(buffer, true);
                    if (CMSVersion.controlFlag == 0) {
                        if (explicit) {
                            i += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, i);
                        }
                        return i;
                    }
                }
                throw new Asn1MissingRequiredException(elementNames[1]);
            }
        }
        throw new Asn1MissingRequiredException(elementNames[0]);
    }

    public void init() {
        digestAlgorithm = null;
        digest = null;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + elementNames[6]);
        if (digestAlgorithm != null) {
            digestAlgorithm.print(_out, elementNames[5], _level + 1);
        }
        if (digest != null) {
            digest.print(_out, elementNames[4], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }

    private static final String[] elementNames;


    static {
        String[] encoded = {"", "", "", "", "", "", ""};
        String[] names = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            // element names are stored XOR-masked with a five-value cycle
            char[] chars = encoded[n].toCharArray();
            int pos = 0;
            if (chars.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 117;
                        break;
                    case 2:
                        mask = 41;
                        break;
                    case 3:
                        mask = 68;
                        break;
                    default:
                        mask = 93;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            names[n] = new String(chars).intern();
        }
        elementNames = names;
        setKey(CertFormatKeys.KEY);
    }
}
