package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PrivateKeyUsagePeriod extends Asn1Type
{
    private static final long serialVersionUID = 55L;
    public Asn1GeneralizedTime notBefore;
    public Asn1GeneralizedTime notAfter;
    private static final String[] fieldNames;

    public PrivateKeyUsagePeriod() {
        this.init();
    }

    public PrivateKeyUsagePeriod(Asn1GeneralizedTime notBefore_, Asn1GeneralizedTime notAfter_) {
        this.notBefore = notBefore_;
        this.notAfter = notAfter_;
    }

    public PrivateKeyUsagePeriod(String notBefore_, String notAfter_) {
        this.notBefore = new Asn1GeneralizedTime(notBefore_);
        this.notAfter = new Asn1GeneralizedTime(notAfter_);
    }

    public void init() {
        this.notBefore = null;
        this.notAfter = null;
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof PrivateKeyUsagePeriod)) {
            return false;
        }

        PrivateKeyUsagePeriod _cmp = (PrivateKeyUsagePeriod)obj;

        if(this.notBefore == null) {
            if(_cmp.notBefore != null) {
                return false;
            }
        } else if(!this.notBefore.equals(_cmp.notBefore)) {
            return false;
        }

        if(this.notAfter == null) {
            if(_cmp.notAfter != null) {
                return false;
            }
        } else if(!this.notAfter.equals(_cmp.notAfter)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int _hash = 1;
        if(this.notBefore != null) {
            _hash = 31 * _hash + this.notBefore.hashCode();
        }

        if(this.notAfter != null) {
            _hash = 31 * _hash + this.notAfter.hashCode();
        }

        return _hash;
    }

    public void decode(Asn1BerDecodeBuffer _z, boolean _explicit, int _len) throws Asn1Exception, IOException {
        int _elemLen;
        try {
            if(_explicit) {
                _elemLen = this.matchTag(_z, Asn1Tag.SEQUENCE);
            } else {
                _elemLen = _len;
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        this.init();
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_z, _elemLen);
        IntHolder _lenh = new IntHolder();

        if(_context.matchElemTag((short) 128, (short) 0, 0, _lenh, true)) {
            int _totLen = _z.getByteCount();
            this.notBefore = new Asn1GeneralizedTime(true);
            this.notBefore.decode(_z, false, _lenh.value);
            int _actLen = _z.getByteCount() - _totLen;

            try {
                if(_actLen != _lenh.value && _lenh.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        if(_context.matchElemTag((short) 128, (short) 0, 1, _lenh, true)) {
            int _totLen = _z.getByteCount();
            this.notAfter = new Asn1GeneralizedTime(true);
            this.notAfter.decode(_z, false, _lenh.value);
            int _actLen = _z.getByteCount() - _totLen;

            try {
                if(_actLen != _lenh.value && _lenh.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        if(!_context.expired()) {
            Asn1Tag _t = _z.peekTag();

            try {
                if(!_t.equals((short) 128, (short) 0, 0) && !_t.equals((short) 128, (short) 0, 1)) {
                    return;
                }
            } catch (Asn1Exception e) {
                throw e;
            }

            throw new Asn1SeqOrderException();
        }
    }

    public int encode(Asn1BerEncodeBuffer _bbuf, boolean _explicit) throws Asn1Exception {
        int _bytes = 0;
        int _elemLen;
        if(this.notAfter != null) {
            _elemLen = this.notAfter.encode(_bbuf, false);
            _elemLen += _bbuf.encodeTagAndLength((short) 128, (short) 0, 1, _elemLen);
            _bytes += _elemLen;
        }

        if(this.notBefore != null) {
            _elemLen = this.notBefore.encode(_bbuf, false);
            _elemLen += _bbuf.encodeTagAndLength((short) 128, (short) 0, 0, _elemLen);
            _bytes += _elemLen;
        }

        if(_explicit) {
            _elemLen = _bbuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);
            _bytes += _elemLen;
        }

        return _bytes;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + fieldNames[1]);
        if(this.notBefore != null) {
            this.notBefore.print(_out, fieldNames[0], _level + 1);
        }

        if(this.notAfter != null) {
            this.notAfter.print(_out, fieldNames[2], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

    static {
        // Field names are stored XOR-encoded with a five-value cyclic key.
        String[] encodedNames = new String[] {"", "", ""};
        String[] names = new String[3];
        for(int index = 0; index < names.length; index++) {
            char[] _tmpCA = encodedNames[index].toCharArray();
            for(int _tmp1 = 0; _tmp1 < _tmpCA.length; _tmp1++) {
                char _tmp = _tmpCA[_tmp1];
                switch(_tmp1 % 5) {
                    case 0:
                        _tmp ^= 28;
                        break;
                    case 1:
                        _tmp ^= 34;
                        break;
                    case 2:
                        _tmp ^= 73;
                        break;
                    case 3:
                        _tmp ^= 34;
                        break;
                    default:
                        _tmp ^= 20;
                }

                _tmpCA[_tmp1] = _tmp;
            }

            names[index] = (new String(_tmpCA)).intern();
        }

        fieldNames = names;
        setKey(KeyStoreHolder.AsnKeyStore);
    }
}
