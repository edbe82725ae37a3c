package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Class for ASN.1 SEQUENCE type SMIMECapability
 */
public class SMIMECapability extends Asn1Type {

    // Sub Asn1Type Elements
    public Asn1ObjectIdentifier capabilityID;
    public Asn1OpenType parameters;

    /**
     * Default constructor.
     */
    public SMIMECapability () {
        super();
        init();
    }

    public SMIMECapability (
        Asn1ObjectIdentifier capabilityID_,
        Asn1OpenType parameters_) {

        super();
        capabilityID = capabilityID_;
        parameters = parameters_;
    }

    public SMIMECapability (
        Asn1ObjectIdentifier capabilityID_) {

        super();
        capabilityID = capabilityID_;
    }

    public SMIMECapability (
        int[] capabilityID_,
        Asn1OpenType parameters_) {

        super();
        capabilityID = new Asn1ObjectIdentifier(capabilityID_);
        parameters = parameters_;
    }

    public SMIMECapability (
        int[] capabilityID_) {

        super();
        capabilityID = new Asn1ObjectIdentifier(capabilityID_);
    }


    public void init() {
        capabilityID = null;
        parameters = null;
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

        if (_context.matchElemTag((short)0x00, (short)0x00, 6, elmtLenHolder,
                                  false)) {
            capabilityID  = new Asn1ObjectIdentifier();
            capabilityID.decode(_buf, true, elmtLenHolder.value);
            // a non-zero flag makes the element count as missing
            if (CMSVersion.errorFlag != 0) {
                throw new Asn1MissingRequiredException(_buf, labels[4]);
            }
        }
        else {
            throw new Asn1MissingRequiredException(_buf, labels[4]);
        }

        if (!_context.expired()) {
            parameters  = new Asn1OpenType();
            parameters.decode(_buf, true, 0);
        }

        if (!_context.expired()) {
            elmtTag = _buf.peekTag();
            if ((
                (elmtTag.equals((short)0x00, (short)0x00, 6)))
                ) {
                throw new Asn1SeqOrderException();
            }

        }

        if (_expTag && (elmtLen == (-9999))) 
            matchTag(_buf, Asn1Tag.EOC);


    }

    public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception {
        int bytesEncoded = 0;
        if (parameters != null) {
            bytesEncoded += parameters.encode(_buf, true);
        }

        if (capabilityID != null) {
            bytesEncoded += capabilityID.encode(_buf, true);
            // a non-zero flag makes the element count as missing
            if (CMSVersion.errorFlag != 0) {
                throw new Asn1MissingRequiredException(labels[3]);
            }
        }
        else {
            throw new Asn1MissingRequiredException(labels[3]);

        }

        if (_explicit) 
            bytesEncoded += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, bytesEncoded);

        return bytesEncoded;

    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + labels[0]);

        if (capabilityID != null) {
            capabilityID.print(_out, labels[1], _level + 1);
        }
        if (parameters != null) {
            parameters.print(_out, labels[2], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

   
    private static final long serialVersionUID = 55L;


private static final String[] labels;

static
{
  String[] encodeds = {"", "", "", "", ""};
  char[] key = {35, 75, 127, 56, 102};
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
  setKey(RuntimeKeySource.key);
}


}
