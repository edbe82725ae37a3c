package tr.gov.norverix.uekae.esya.asn.ocsp;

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

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class PreferredSignatureAlgorithm extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public AlgorithmIdentifier sigIdentifier;
    public AlgorithmIdentifier certIdentifier;

    public PreferredSignatureAlgorithm() {
        init();
    }

    public PreferredSignatureAlgorithm(AlgorithmIdentifier sigIdentifier_, AlgorithmIdentifier certIdentifier_) {
        sigIdentifier = sigIdentifier_;
        certIdentifier = certIdentifier_;
    }

    public PreferredSignatureAlgorithm(AlgorithmIdentifier sigIdentifier_) {
        sigIdentifier = sigIdentifier_;
    }

    public void init() {
        sigIdentifier = null;
        certIdentifier = null;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit,
                       int _implLength) throws Asn1Exception, IOException {
        int _len = _explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : _implLength;
        init();
        Asn1BerDecodeContext _ctxt = new Asn1BerDecodeContext(_b, _len);
        IntHolder _lenHolder = new IntHolder();
        if (!_ctxt.matchElemTag((short) 0, (short) 32, 16,
                _lenHolder, false)) {
            throw new Asn1MissingRequiredException(_b,
                    strings[0]);
        }
        sigIdentifier = new AlgorithmIdentifier();
        sigIdentifier.decode(_b, true, _lenHolder.value);
        // a set module control flag rejects the sequence
        if (_ocspValues.controlFlag != 0) {
            throw new Asn1MissingRequiredException(_b,
                    strings[0]);
        }
        if (_ctxt.matchElemTag((short) 0, (short) 32, 16,
                _lenHolder, false)) {
            certIdentifier = new AlgorithmIdentifier();
            certIdentifier.decode(_b, true, _lenHolder.value);
        }
        if (!_ctxt.expired()) {
            Asn1Tag _tag = _b.peekTag();
            if (_tag.equals((short) 0, (short) 32, 16)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
            throws Asn1Exception {
        int _bytes = 0;
        if (certIdentifier != null) {
            _bytes += certIdentifier.encode(_b, true);
        }
        if (sigIdentifier == null) {
            throw new Asn1MissingRequiredException(strings[1]);
        }
        _bytes += sigIdentifier.encode(_b, true);
        if (_ocspValues.controlFlag != 0) {
            throw new Asn1MissingRequiredException(strings[1]);
        }
        if (_explicit) {
            return _bytes + _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);
        }
        return _bytes;
    } /* encode() */

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + strings[3]);
        if (sigIdentifier != null) {
            sigIdentifier.print(_out,
                    strings[2], _level + 1);
        }
        if (certIdentifier != null) {
            certIdentifier.print(_out,
                    strings[4], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    } /* print() */

    private static final String[] strings;

    static {
        strings = new String[5];
        strings[0] = decodeString("");
        strings[1] = decodeString("");
        strings[2] = decodeString("");
        strings[3] = decodeString("");
        strings[4] = decodeString("");
        setKey(KeyConstants.AsnKeyStore);
    }

    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
