package tr.gov.norverix.uekae.esya.asn.algorithms;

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

public class Pentanomial extends Asn1Type {

    private static final String[] stringTable;
    private static final long serialVersionUID = 55L;
    public Asn1Integer k1;
    public Asn1Integer k2;
    public Asn1Integer k3;

    public Pentanomial() {
        init();
    }

    public Pentanomial(Asn1Integer _k1, Asn1Integer _k2, Asn1Integer _k3) {
        k1 = _k1;
        k2 = _k2;
        k3 = _k3;
    }

    public Pentanomial(long _k1, long _k2, long _k3) {
        k1 = new Asn1Integer(_k1);
        k2 = new Asn1Integer(_k2);
        k3 = new Asn1Integer(_k3);
    }

    public void init() {
        k1 = null;
        k2 = null;
        k3 = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _implicitLen)
            throws Asn1Exception, IOException {
        boolean _abort;
        _abort = _algorithmsValues.abortFlag;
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
            if (_cxt.matchElemTag((short) 0, (short) 0, 2, _lenHolder, false)) {
                k1 = new Asn1Integer();
                k1.decode(_b, true, _lenHolder.value);
            } else {
                throw new Asn1MissingRequiredException(_b, stringTable[1]);
            }
            if (_abort) {
                throw new Asn1MissingRequiredException(_b, stringTable[1]);
            }
        } catch (Asn1Exception _ae) {
            throw _ae;
        }
        try {
            if (_cxt.matchElemTag((short) 0, (short) 0, 2, _lenHolder, false)) {
                k2 = new Asn1Integer();
                k2.decode(_b, true, _lenHolder.value);
            } else {
                throw new Asn1MissingRequiredException(_b, stringTable[0]);
            }
            if (_abort) {
                throw new Asn1MissingRequiredException(_b, stringTable[0]);
            }
        } catch (Asn1Exception _ae) {
            throw _ae;
        }
        try {
            if (_cxt.matchElemTag((short) 0, (short) 0, 2, _lenHolder, false)) {
                k3 = new Asn1Integer();
                k3.decode(_b, true, _lenHolder.value);
            } else {
                throw new Asn1MissingRequiredException(_b, stringTable[2]);
            }
            if (_abort) {
                throw new Asn1MissingRequiredException(_b, stringTable[2]);
            }
            if (!_cxt.expired() && _b.peekTag().equals((short) 0, (short) 0, 2)) {
                throw new Asn1SeqOrderException();
            }
        } catch (Asn1Exception _ae) {
            throw _ae;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
            throws Asn1Exception {
        boolean _abort;
        _abort = _algorithmsValues.abortFlag;
        int _totalLen = 0;
        try {
            if (k3 != null) {
                _totalLen += k3.encode(_b, true);
            } else {
                throw new Asn1MissingRequiredException(stringTable[3]);
            }
            if (_abort) {
                throw new Asn1MissingRequiredException(stringTable[3]);
            }
        } catch (Asn1Exception _ae) {
            throw _ae;
        }
        try {
            if (k2 != null) {
                _totalLen += k2.encode(_b, true);
            } else {
                throw new Asn1MissingRequiredException(stringTable[5]);
            }
            if (_abort) {
                throw new Asn1MissingRequiredException(stringTable[5]);
            }
        } catch (Asn1Exception _ae) {
            throw _ae;
        }
        try {
            if (k1 != null) {
                _totalLen += k1.encode(_b, true);
            } else {
                throw new Asn1MissingRequiredException(stringTable[4]);
            }
            if (_abort) {
                throw new Asn1MissingRequiredException(stringTable[4]);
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
            _out.println((new StringBuilder()).append(_varName).append(stringTable[8]).toString());
            if (k1 != null) {
                k1.print(_out, stringTable[7], _level + 1);
            }
        } catch (Asn1MissingRequiredException _ae) {
            throw _ae;
        }
        try {
            if (k2 != null) {
                k2.print(_out, stringTable[6], _level + 1);
            }
        } catch (Asn1MissingRequiredException _ae) {
            throw _ae;
        }
        try {
            if (k3 != null) {
                k3.print(_out, stringTable[9], _level + 1);
            }
        } catch (Asn1MissingRequiredException _ae) {
            throw _ae;
        }
        indent(_out, _level);
        _out.println("}");
    }

    // String constants are kept XOR-encoded and decoded once when the class loads.
    static {
        String encoded[] = {"", "", "", "", "", "", "", "", "", ""};
        String strings[] = new String[10];
        for (int index = 0; index < encoded.length; index++) {
            char chars[] = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    default:
                        mask = 73;
                        break;

                    case 0:
                        mask = 51;
                        break;

                    case 1:
                        mask = 119;
                        break;

                    case 2:
                        mask = 70;
                        break;

                    case 3:
                        mask = 104;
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
