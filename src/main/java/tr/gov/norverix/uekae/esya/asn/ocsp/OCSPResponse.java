package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class OCSPResponse extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public OCSPResponseStatus responseStatus = null;
    public ResponseBytes responseBytes;

    public OCSPResponse() {
        init();
    }

    public OCSPResponse(OCSPResponseStatus responseStatus_, ResponseBytes responseBytes_) {
        responseStatus = responseStatus_;
        responseBytes = responseBytes_;
    }

    public OCSPResponse(OCSPResponseStatus responseStatus_) {
        responseStatus = responseStatus_;
    }

    public void init() {
        responseStatus = null;
        responseBytes = null;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit,
                       int _implLength) throws Asn1Exception, IOException {
        int afterPos;
        int _len = _explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : _implLength;
        init();
        Asn1BerDecodeContext _ctxt = new Asn1BerDecodeContext(_b, _len);
        IntHolder _lenHolder = new IntHolder();
        if (!_ctxt.matchElemTag((short) 0, (short) 0, 10,
                _lenHolder, false)) {
            throw new Asn1MissingRequiredException(_b,
                    strings[4]);
        }
        responseStatus = OCSPResponseStatus.valueOf(
                _b.decodeEnumValue(OCSPResponseStatus.TAG,
                        true, _lenHolder.value));
        // a set module control flag rejects the sequence
        if (_ocspValues.controlFlag != 0) {
            throw new Asn1MissingRequiredException(_b,
                    strings[4]);
        }
        if (_ctxt.matchElemTag((short) 128, (short) 32, 0,
                _lenHolder, true)) {
            afterPos = _b.getByteCount();
            responseBytes = new ResponseBytes();
            responseBytes.decode(_b, true, _lenHolder.value);
            // -9999 marks an indefinite length
            if (_b.getByteCount() - afterPos !=
                    _lenHolder.value && _lenHolder.value != -9999) {
                throw new Asn1InvalidLengthException();
            }
        }
        if (!_ctxt.expired()) {
            Asn1Tag _tag = _b.peekTag();
            if (_tag.equals((short) 0, (short) 0, 10) ||
                    _tag.equals((short) 128, (short) 32, 0)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
            throws Asn1Exception {
        int _bytes = 0;
        if (responseBytes != null) {
            int _enclen = responseBytes.encode(_b, true);
            _bytes += _enclen +
                    _b.encodeTagAndLength((short) 128, (short) 32, 0,
                            _enclen);
        }
        if (responseStatus == null) {
            throw new Asn1MissingRequiredException(strings[3]);
        }
        _bytes += responseStatus.encode(_b, true);
        if (_ocspValues.controlFlag != 0) {
            throw new Asn1MissingRequiredException(strings[3]);
        }
        if (_explicit) {
            return _bytes + _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);
        }
        return _bytes;
    } /* encode() */

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + strings[0]);
        if (responseStatus != null) {
            responseStatus.print(_out,
                    strings[1], _level + 1);
        }
        if (responseBytes != null) {
            responseBytes.print(_out,
                    strings[2], _level + 1);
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
                    key = 115;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 111;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
