package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class GCMParameters extends Asn1Type {

    private static final String[] stringTable;
    private static final long serialVersionUID = 55L;
    public Asn1OctetString aes_nonce;
    public Asn1Integer aes_ICVlen;

    public GCMParameters() {
        init();
    }

    public GCMParameters(Asn1OctetString _aes_nonce, Asn1Integer _aes_ICVlen) {
        aes_nonce = _aes_nonce;
        aes_ICVlen = _aes_ICVlen;
    }

    public GCMParameters(Asn1OctetString _aes_nonce) {
        aes_nonce = _aes_nonce;
        aes_ICVlen = new Asn1Integer(12L);
    }

    public GCMParameters(byte _aes_nonce[], long _aes_ICVlen) {
        aes_nonce = new Asn1OctetString(_aes_nonce);
        aes_ICVlen = new Asn1Integer(_aes_ICVlen);
    }

    public GCMParameters(byte _aes_nonce[]) {
        aes_nonce = new Asn1OctetString(_aes_nonce);
        aes_ICVlen = new Asn1Integer(12L);
    }

    public void init() {
        aes_nonce = null;
        aes_ICVlen = new Asn1Integer(12L);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _implicitLen)
            throws Asn1Exception, IOException {
        int _seqLen;
        try {
            _seqLen = _explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : _implicitLen;
        } catch (Asn1Exception _e) {
            throw _e;
        }
        init();
        Asn1BerDecodeContext _cxt = new Asn1BerDecodeContext(_b, _seqLen);
        IntHolder _lenHolder = new IntHolder();
        try {
            if (_cxt.matchElemTag((short) 0, (short) 0, 4, _lenHolder, false)) {
                aes_nonce = new Asn1OctetString();
                aes_nonce.decode(_b, true, _lenHolder.value);
            } else {
                throw new Asn1MissingRequiredException(_b, stringTable[2]);
            }
            if (_algorithmsValues.abortFlag) {
                throw new Asn1MissingRequiredException(_b, stringTable[2]);
            }
            if (_cxt.matchElemTag((short) 0, (short) 0, 2, _lenHolder, false)) {
                aes_ICVlen = new Asn1Integer();
                aes_ICVlen.decode(_b, true, _lenHolder.value);
                if (aes_ICVlen.value != 12L && aes_ICVlen.value != 13L && aes_ICVlen.value != 14L && aes_ICVlen.value != 15L && aes_ICVlen.value != 16L) {
                    throw new Asn1ConsVioException(stringTable[3], aes_ICVlen.value);
                }
            }
            if (!_cxt.expired()) {
                Asn1Tag _tag = _b.peekTag();
                if (_tag.equals((short) 0, (short) 0, 4) || _tag.equals((short) 0, (short) 0, 2)) {
                    throw new Asn1SeqOrderException();
                }
            }
        } catch (Asn1Exception _ae) {
            throw _ae;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
            throws Asn1Exception {
        int _totalLen = 0;
        try {
            if (aes_ICVlen != null && !aes_ICVlen.equals(12L)) {
                if (aes_ICVlen.value == 12L || aes_ICVlen.value == 13L || aes_ICVlen.value == 14L || aes_ICVlen.value == 15L || aes_ICVlen.value == 16L) {
                    _totalLen += aes_ICVlen.encode(_b, true);
                } else {
                    throw new Asn1ConsVioException(stringTable[1], aes_ICVlen.value);
                }
            }
        } catch (Asn1Exception _ae) {
            throw _ae;
        }
        try {
            if (aes_nonce != null) {
                _totalLen += aes_nonce.encode(_b, true);
            } else {
                throw new Asn1MissingRequiredException(stringTable[0]);
            }
            if (_algorithmsValues.abortFlag) {
                throw new Asn1MissingRequiredException(stringTable[0]);
            }
        } catch (Asn1Exception _ae) {
            throw _ae;
        }
        if (explicit) {
            _totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
        }
        return _totalLen;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            _out.println((new StringBuilder()).append(_varName).append(stringTable[4]).toString());
            if (aes_nonce != null) {
                aes_nonce.print(_out, stringTable[6], _level + 1);
            }
        } catch (Asn1MissingRequiredException _ae) {
            throw _ae;
        }
        try {
            if (aes_ICVlen != null) {
                aes_ICVlen.print(_out, stringTable[5], _level + 1);
            }
        } catch (Asn1MissingRequiredException _ae) {
            throw _ae;
        }
        indent(_out, _level);
        _out.println("");
    }

    // String constants are kept XOR-encoded and decoded once when the class loads.
    static {
        String encoded[] = {"", "", "", "", "", "", ""};
        String strings[] = new String[7];
        for (int index = 0; index < encoded.length; index++) {
            char chars[] = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    default:
                        mask = 59;
                        break;

                    case 0:
                        mask = 26;
                        break;

                    case 1:
                        mask = 86;
                        break;

                    case 2:
                        mask = 94;
                        break;

                    case 3:
                        mask = 42;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            strings[index] = new String(chars).intern();
        }
        stringTable = strings;
        setKey(KeyConstants.KEY);
    }
}
