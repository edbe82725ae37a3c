package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

import java.io.IOException;
import java.io.PrintStream;

public class X520name extends Asn1Choice {

    public static final byte _UTF8STRING = 1;
    public static final byte _PRINTABLESTRING = 2;
    public static final byte _TELETEXSTRING = 3;
    public static final byte _UNIVERSALSTRING = 4;
    public static final byte _BMPSTRING = 5;
    private static final long serialVersionUID = 55L;
    private static final String[] elemNames;

    static {
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decodeString(encoded[i]);
        }
        elemNames = decoded;
        setKey(KeyConstants.AsnKeyStore);
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public X520name() {
        super();
    }

    public X520name(byte tag, Asn1Type element) {
        super();
        setElement(tag, element);
    }

    public String getElemName() {
        try {
            switch (choiceID) {
                case _UTF8STRING:
                    return elemNames[2];
                case _PRINTABLESTRING:
                    return elemNames[1];
                case _TELETEXSTRING:
                    return elemNames[3];
                case _UNIVERSALSTRING:
                    return elemNames[5];
                case _BMPSTRING:
                    return elemNames[0];
            }
        } catch (Asn1ConsVioException consExc) {
            throw consExc;
        }

        return elemNames[4];
    }

    public void set_utf8String(Asn1UTF8String val) {
        setElement(_UTF8STRING, val);
    }

    public void set_printableString(Asn1PrintableString val) {
        setElement(_PRINTABLESTRING, val);
    }

    public void set_teletexString(Asn1T61String val) {
        setElement(_TELETEXSTRING, val);
    }

    public void set_universalString(Asn1UniversalString val) {
        setElement(_UNIVERSALSTRING, val);
    }

    public void set_bmpString(Asn1BMPString val) {
        setElement(_BMPSTRING, val);
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean opt, int _bits)
            throws Asn1Exception, IOException {
        Asn1Tag _t = new Asn1Tag();
        int _len;
        _b.mark(8);
        _len = _b.decodeTagAndLength(_t);
        int _elemLen = _len;
        int _start = _b.getByteCount();
        if (_t.equals((short) 0, (short) 0, 12)) {
            _b.reset();
            Asn1UTF8String _v0 = new Asn1UTF8String();
            try {
                _v0.decode(_b, true, _len);
                if ((_v0.getLength() < 1) || (_v0.getLength() > 32768))
                    throw new Asn1ConsVioException(elemNames[16],_v0.getLength());

                setElement(_UTF8STRING, _v0);
            } catch (Asn1Exception _ex) {
                throw _ex;

            }
        } else if (_t.equals((short) 0, (short) 0, 19)) {
            _b.reset();
            Asn1PrintableString _v1 = new Asn1PrintableString();
            try {
                _v1.decode(_b, true, _len);
                if ((_v1.getLength() < 1) || (_v1.getLength() > 32768))
                    throw new Asn1ConsVioException(elemNames[12],_v1.getLength());

                setElement(_PRINTABLESTRING, _v1);
            } catch (Asn1Exception _ex) {
                throw _ex;

            }
        } else if (_t.equals((short) 0, (short) 0, 20)) {
            _b.reset();
            Asn1T61String _v2 = new Asn1T61String();
            try {
                _v2.decode(_b, true, _len);
                if ((_v2.getLength() < 1) || (_v2.getLength() > 32768))
                    throw new Asn1ConsVioException(elemNames[13],_v2.getLength());

                setElement(_TELETEXSTRING, _v2);
            } catch (Asn1Exception _ex) {
                throw _ex;

            }
        } else if (_t.equals((short) 0, (short) 0, 28)) {
            _b.reset();
            Asn1UniversalString _v3 = new Asn1UniversalString();
            try {
                _v3.decode(_b, true, _len);
                if ((_v3.getLength() < 1) || (_v3.getLength() > 32768))
                    throw new Asn1ConsVioException(elemNames[15],_v3.getLength());

                setElement(_UNIVERSALSTRING, _v3);
            } catch (Asn1Exception _ex) {
                throw _ex;

            }
        } else if (_t.equals((short) 0, (short) 0, 30)) {
            _b.reset();
            Asn1BMPString _v4 = new Asn1BMPString();
            try {
                _v4.decode(_b, true, _len);
                if ((_v4.getLength() < 1) || (_v4.getLength() > 32768))
                    throw new Asn1ConsVioException(elemNames[14],_v4.getLength());

                setElement(_BMPSTRING, _v4);
            } catch (Asn1Exception _ex) {
                throw _ex;
            }
        } else {
            throw new Asn1InvalidChoiceOptionException(_b, _t);
        }
        {
            int _lenLen = _b.getByteCount() - _start;
            try {
                if ((_elemLen != -9999) && (_elemLen != _lenLen))
                    throw new Asn1InvalidLengthException();

            } catch (Asn1Exception _ex) {
                throw _ex;

            }
        }
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
            throws Asn1Exception {
        int _totallen = 0;
        switch (choiceID) {
            case _UTF8STRING:
                try {
                    Asn1UTF8String _v0 = (Asn1UTF8String) getElement();
                    if ((_v0.getLength() < 1) || (_v0.getLength() > 32768))
                        throw new Asn1ConsVioException(elemNames[9],_v0.getLength());

                    _totallen += _v0.encode(_b, true);

                } catch (Asn1Exception _ex) {
                    throw _ex;
                }
                break;

            case _PRINTABLESTRING:
                try {
                    Asn1PrintableString _v1 = (Asn1PrintableString) getElement();
                    if ((_v1.getLength() < 1) || (_v1.getLength() > 32768))
                        throw new Asn1ConsVioException(elemNames[8],_v1.getLength());

                    _totallen += _v1.encode(_b, true);

                } catch (Asn1Exception _ex) {
                    throw _ex;
                }
                break;

            case _TELETEXSTRING:
                try {
                    Asn1T61String _v2 = (Asn1T61String) getElement();
                    if ((_v2.getLength() < 1) || (_v2.getLength() > 32768))
                        throw new Asn1ConsVioException(elemNames[7],_v2.getLength());

                    _totallen += _v2.encode(_b, true);

                } catch (Asn1Exception _ex) {
                    throw _ex;
                }
                break;

            case _UNIVERSALSTRING:
                try {
                    Asn1UniversalString _v3 = (Asn1UniversalString) getElement();
                    if ((_v3.getLength() < 1) || (_v3.getLength() > 32768))
                        throw new Asn1ConsVioException(elemNames[11],_v3.getLength());

                    _totallen += _v3.encode(_b, true);

                } catch (Asn1Exception _ex) {
                    throw _ex;
                }
                break;

            case _BMPSTRING:
                try {
                    Asn1BMPString _v4 = (Asn1BMPString) getElement();
                    if ((_v4.getLength() < 1) || (_v4.getLength() > 32768))
                        throw new Asn1ConsVioException(elemNames[10],_v4.getLength());

                    _totallen += _v4.encode(_b, true);

                } catch (Asn1Exception _ex) {
                    throw _ex;
                }
                break;

            default:
                throw new Asn1InvalidChoiceOptionException();
        }

        return _totallen;
    }

    public void print(PrintStream _ps, String _varName, int _level) {
        try {
            indent(_ps, _level);
            _ps.println(_varName + elemNames[6]);
            if (element != null)
                element.print(_ps, getElemName(), _level + 1);
        } catch (Asn1ConsVioException consExc) {
            throw consExc;
        }
        indent(_ps, _level);
        _ps.println("");
    }

}
