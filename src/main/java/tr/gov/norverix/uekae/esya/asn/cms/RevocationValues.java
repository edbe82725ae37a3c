package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Class for ASN.1 SEQUENCE type RevocationValues
 */
public class RevocationValues extends Asn1Type {

    // Sub Asn1Type Elements
    public _SeqOfCertificateList crlVals;
    public _SeqOfBasicOCSPResponse ocspVals;
    public OtherRevVals otherRevVals;

    /**
     * Default constructor.
     */
    public RevocationValues () {
        super();
        init();
    }

    public RevocationValues (
        _SeqOfCertificateList crlVals_,
        _SeqOfBasicOCSPResponse ocspVals_,
        OtherRevVals otherRevVals_) {

        super();
        crlVals = crlVals_;
        ocspVals = ocspVals_;
        otherRevVals = otherRevVals_;
    }

    public void init() {
       this.crlVals = null;
       this.ocspVals = null;
       this.otherRevVals = null;
    }

    public void decode(Asn1BerDecodeBuffer _buf, boolean _expTag, int explicitLen)
         throws Asn1Exception, IOException {

        int elmtLen = explicitLen;
        Asn1Tag elmtTag;
        if (_expTag) 
            elmtLen = matchTag(_buf, Asn1Tag.SEQUENCE);

        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_buf, elmtLen);
        IntHolder elmtLenHolder;

        init();

        elmtLenHolder = new IntHolder();

        if (_context.matchElemTag((short)0x80, (short)0x20, 0, elmtLenHolder,
                                  true)) {
            {
                int beforePos = _buf.getByteCount();
                crlVals = new _SeqOfCertificateList();
                crlVals.decode(_buf, true, elmtLenHolder.value);
                if (!(((_buf.getByteCount() - beforePos) == elmtLenHolder.value) ||
                        (elmtLenHolder.value == (-9999)))) {
                    throw new Asn1InvalidLengthException();
                }
                if (elmtLenHolder.value == (-9999))
                    matchTag(_buf, Asn1Tag.EOC);
            }
        }
        
        if (_context.matchElemTag((short)0x80, (short)0x20, 1, elmtLenHolder,
                                  true)) {
            {
                int beforePos = _buf.getByteCount();
                ocspVals = new _SeqOfBasicOCSPResponse();
                ocspVals.decode(_buf, true, elmtLenHolder.value);
                if (!(((_buf.getByteCount() - beforePos) == elmtLenHolder.value) ||
                        (elmtLenHolder.value == (-9999)))) {
                    throw new Asn1InvalidLengthException();
                }
                if (elmtLenHolder.value == (-9999))
                    matchTag(_buf, Asn1Tag.EOC);
            }
        }
        
        if (_context.matchElemTag((short)0x80, (short)0x20, 2, elmtLenHolder,
                                  true)) {
            {
                int beforePos = _buf.getByteCount();
                otherRevVals = new OtherRevVals();
                otherRevVals.decode(_buf, true, elmtLenHolder.value);
                if (!(((_buf.getByteCount() - beforePos) == elmtLenHolder.value) ||
                        (elmtLenHolder.value == (-9999)))) {
                    throw new Asn1InvalidLengthException();
                }
                if (elmtLenHolder.value == (-9999))
                    matchTag(_buf, Asn1Tag.EOC);
            }
        }
        
        if (!_context.expired()) {
            elmtTag = _buf.peekTag();
            if ((
                (elmtTag.equals((short)0x80, (short)0x20, 0)) ||
                (elmtTag.equals((short)0x80, (short)0x20, 1)) ||
                (elmtTag.equals((short)0x80, (short)0x20, 2)))
                ) {
                throw new Asn1SeqOrderException();
            }

        }
        if (_expTag && elmtLen == -9999)
            matchTag(_buf, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception {
        int bytesEncoded = 0;
        if (otherRevVals != null) {
            int explicitLen;
            explicitLen = otherRevVals.encode(_buf, true);
            bytesEncoded += explicitLen;
            bytesEncoded += _buf.encodeTagAndLength((short)0x80, (short)0x20, 2, explicitLen);
        }

        if (ocspVals != null) {
            int explicitLen;
            explicitLen = ocspVals.encode(_buf, true);
            bytesEncoded += explicitLen;
            bytesEncoded += _buf.encodeTagAndLength((short)0x80, (short)0x20, 1, explicitLen);
        }

        if (crlVals != null) {
            int explicitLen;
            explicitLen = crlVals.encode(_buf, true);
            bytesEncoded += explicitLen;
            bytesEncoded += _buf.encodeTagAndLength((short)0x80, (short)0x20, 0, explicitLen);
        }

        if (_explicit) 
            bytesEncoded += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, bytesEncoded);

        return bytesEncoded;

    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + labels[2]);

        if (crlVals != null) {
            crlVals.print(_out, labels[1], _level + 1);
        }
        if (ocspVals != null) {
            ocspVals.print(_out, labels[0], _level + 1);
        }
        if (otherRevVals != null) {
            otherRevVals.print(_out, labels[3], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

   
    private static final long serialVersionUID = 55L;


private static final String[] labels;

static
{
  String[] encodeds = {"", "", "", ""};
  char[] key = {122, 35, 39, 65, 95};
  String[] strings = new String[encodeds.length];
  for (int count = 0; count < encodeds.length; count++)
  {
    char[] chars = encodeds[count].toCharArray();
    for (int index = 0; index < chars.length; index++) {
      chars[index] ^= key[index % key.length];
    }
    strings[count] = (new String(chars)).intern();
  }
  labels = strings;
  setKey(RuntimeKeyHolder.key);
}


}
