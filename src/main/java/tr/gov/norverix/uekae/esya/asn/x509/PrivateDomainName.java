package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class PrivateDomainName extends Asn1Choice
{
    private static final long serialVersionUID = 55L;
    public static final byte _NUMERIC = 1;
    public static final byte _PRINTABLE = 2;
    private static final String[] elementNames;

    public PrivateDomainName() {
    }

    public PrivateDomainName(byte choiceId_, Asn1Type element_) {
        this.setElement(choiceId_, element_);
    }

    public String getElemName() {
        switch(this.choiceID) {
            case 1:
                return elementNames[0];
            case 2:
                return elementNames[2];
            default:
                return elementNames[1];
        }
    }

    public void set_numeric(Asn1NumericString value_) {
        this.setElement((byte)1, value_);
    }

    public void set_printable(Asn1PrintableString value_) {
        this.setElement((byte)2, value_);
    }

    public void decode(Asn1BerDecodeBuffer _z, boolean _explicit, int _len) throws Asn1Exception, IOException {
        boolean strictFlag = AlgorithmIdentifier.strictFlag;
        Asn1Tag _t = new Asn1Tag();
        _z.mark(8);
        int _elemLen = _z.decodeTagAndLength(_t);
        int _expectedLen = _elemLen;
        int _totLen = _z.getByteCount();
        if(_t.equals((short)0, (short)0, 18)) {
            _z.reset();
            Asn1NumericString _v = new Asn1NumericString();

            try {
                _v.decode(_z, true, _elemLen);
                if(_v.getLength() < 1) {
                    throw new Asn1ConsVioException(elementNames[5], _v.getLength());
                }

                if(_v.getLength() > 16) {
                    throw new Asn1ConsVioException(elementNames[5], _v.getLength());
                }

                this.setElement((byte)1, _v);
                if(strictFlag) {
                    throw new Asn1InvalidChoiceOptionException(_z, _t);
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            try {
                if(!_t.equals((short)0, (short)0, 19)) {
                    throw new Asn1InvalidChoiceOptionException(_z, _t);
                }
            } catch (Asn1Exception e) {
                throw e;
            }

            _z.reset();
            Asn1PrintableString _v = new Asn1PrintableString();

            try {
                _v.decode(_z, true, _elemLen);
                if(_v.getLength() < 1) {
                    throw new Asn1ConsVioException(elementNames[6], _v.getLength());
                }

                if(_v.getLength() > 16) {
                    throw new Asn1ConsVioException(elementNames[6], _v.getLength());
                }

                this.setElement((byte)2, _v);
                if(strictFlag) {
                    throw new Asn1InvalidChoiceOptionException(_z, _t);
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        int _actLen = _z.getByteCount() - _totLen;

        try {
            if(_expectedLen != -9999 && _expectedLen != _actLen) {
                throw new Asn1InvalidLengthException();
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    public int encode(Asn1BerEncodeBuffer _bbuf, boolean _explicit) throws Asn1Exception {
        boolean strictFlag = AlgorithmIdentifier.strictFlag;
        int _bytes = 0;

        try {
            switch(this.choiceID) {
                case 1: {
                    Asn1NumericString _v = (Asn1NumericString)this.getElement();

                    try {
                        if(_v.getLength() < 1) {
                            throw new Asn1ConsVioException(elementNames[4], _v.getLength());
                        }

                        if(_v.getLength() > 16) {
                            throw new Asn1ConsVioException(elementNames[4], _v.getLength());
                        }

                        _bytes += _v.encode(_bbuf, true);
                        if(!strictFlag) {
                            break;
                        }
                    } catch (Asn1Exception e) {
                        throw e;
                    }
                }
                case 2: {
                    Asn1PrintableString _v = (Asn1PrintableString)this.getElement();

                    try {
                        if(_v.getLength() < 1) {
                            throw new Asn1ConsVioException(elementNames[3], _v.getLength());
                        }

                        if(_v.getLength() > 16) {
                            throw new Asn1ConsVioException(elementNames[3], _v.getLength());
                        }

                        _bytes += _v.encode(_bbuf, true);
                        if(!strictFlag) {
                            break;
                        }
                    } catch (Asn1Exception e) {
                        throw e;
                    }
                }
                default:
                    throw new Asn1InvalidChoiceOptionException();
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        return _bytes;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + elementNames[7]);
        if(this.element != null) {
            this.element.print(_out, this.getElemName(), _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

    static {
        // Element names are stored XOR-encoded with a five-value cyclic key.
        String[] encodedNames = new String[] {"", "", "", "", "", "", "", ""};
        String[] names = new String[8];
        for(int index = 0; index < names.length; index++) {
            char[] _tmpCA = encodedNames[index].toCharArray();
            for(int _tmp1 = 0; _tmp1 < _tmpCA.length; _tmp1++) {
                char _tmp = _tmpCA[_tmp1];
                switch(_tmp1 % 5) {
                    case 0:
                        _tmp ^= 123;
                        break;
                    case 1:
                        _tmp ^= 119;
                        break;
                    case 2:
                        _tmp ^= 46;
                        break;
                    case 3:
                        _tmp ^= 29;
                        break;
                    default:
                        _tmp ^= 12;
                }

                _tmpCA[_tmp1] = _tmp;
            }

            names[index] = (new String(_tmpCA)).intern();
        }

        elementNames = names;
        setKey(KeyHolder.AsnKeyStore);
    }
}
