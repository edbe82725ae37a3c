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

public class OtherHashAlgAndValue extends Asn1Type {
    public AlgorithmIdentifier hashAlgorithm;
    public Asn1OctetString hashValue;


    public OtherHashAlgAndValue() {
        init();
    }

    public OtherHashAlgAndValue(AlgorithmIdentifier hashAlgorithm_, Asn1OctetString hashValue_) {
        hashAlgorithm = hashAlgorithm_;
        hashValue = hashValue_;
    }

    public OtherHashAlgAndValue(AlgorithmIdentifier hashAlgorithm_, byte[] hashValue_) {
        hashAlgorithm = hashAlgorithm_;
        hashValue = new Asn1OctetString(hashValue_);
    }


    public void init() {
        hashAlgorithm = null;
        hashValue = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implicitLen)
    throws Asn1Exception, IOException {
        int len = implicitLen;
        Asn1BerDecodeContext _c;
        IntHolder lenHolder = new IntHolder();

        if (explicit) {
            len = matchTag(_b, Asn1Tag.SEQUENCE);
        }

        init();
        _c = new Asn1BerDecodeContext(_b, len);

        if (_c.matchElemTag((short)0, (short)32, 16, lenHolder, false)) {
            hashAlgorithm = new AlgorithmIdentifier();
            hashAlgorithm.decode(_b, true,  lenHolder.value);

        } else {
            throw new Asn1MissingRequiredException(_b, elementNames[4]);

        }

        if (_c.matchElemTag((short)0, (short)0, 4, lenHolder, false)) {
            hashValue = new Asn1OctetString();
            hashValue.decode(_b, true,  lenHolder.value);

        } else {
            throw new Asn1MissingRequiredException(_b, elementNames[3]);

        }

        if (!_c.expired()) {
            Asn1Tag _tag = _b.peekTag();

            if (_tag.equals((short)0, (short)32, 16) || _tag.equals((short)0, (short)0, 4)) {
            throw new Asn1SeqOrderException();
            }
        }

        if (explicit && len == -9999) {
            matchTag(_b, Asn1Tag.EOC);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
    throws Asn1Exception {
        int _aal = 0, _ll;

        if (hashValue != null) {
            _ll = hashValue.encode(_b, true);
            _aal += _ll;

        } else {
            throw new Asn1MissingRequiredException(elementNames[6]);

        }

        if (hashAlgorithm != null) {
            _ll = hashAlgorithm.encode(_b, true);
            _aal += _ll;

        } else {
            throw new Asn1MissingRequiredException(elementNames[5]);

        }

        if (explicit) {
            _ll = _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _aal);
            _aal += _ll;
        }

        return(_aal);
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + elementNames[2]);

        if (hashAlgorithm != null) {
            hashAlgorithm.print(_out, elementNames[0], _level + 1);
        }

        if (hashValue != null) {
            hashValue.print(_out, elementNames[1], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

    private static final long serialVersionUID = 55L;

    private static final String[] elementNames;

    static {
        String[] parts = new String[7];
        int index = 0;
        int state = -1;
        String text = "";
        decoding:
        while (true) {
            int stateCopy = state;
            char[] chars = text.toCharArray();
            int size = chars.length;
            int pos = 0;
            char[] data = chars;

            boolean decodeFirst = size == 1;

            while (decodeFirst || size > pos) {
                int currentIndex = pos++;
                char encoded = data[currentIndex];

                int mask;
                switch (currentIndex % 5) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 61;
                    break;
                case 3:
                    mask = 78;
                    break;
                default:
                    mask = 88;
                }
                data[currentIndex] = (char) (encoded ^ mask);
                decodeFirst = false;
            }
            String token = new String(data).intern();

            switch (stateCopy) {
            case 0:
                parts[index] = token;
                index = 2;
                text = "";
                state = 1;
                break;
            case 1:
                parts[index] = token;
                index = 3;
                text = "";
                state = 2;
                break;
            case 2:
                parts[index] = token;
                index = 4;
                text = "";
                state = 3;
                break;
            case 3:
                parts[index] = token;
                index = 5;
                text = "";
                state = 4;
                break;
            case 4:
                parts[index] = token;
                index = 6;
                text = "";
                state = 5;
                break;
            case 5:
                parts[index] = token;
                elementNames = parts;
                setKey(CryptoKeys.key);
                break decoding;

            default:
                parts[index] = token;
                index = 1;
                text = "";
                state = 0;
            }
        }
    }
}
