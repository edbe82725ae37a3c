package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class SecurityCategory extends Asn1Type {
	
	private static final long serialVersionUID = 55L;
	
	public Asn1ObjectIdentifier type;
	public Asn1OpenType value;

    public SecurityCategory() {
    	init();
    }

    public SecurityCategory(Asn1ObjectIdentifier type_, Asn1OpenType value_) {
    	type = type_;
    	value = value_;
    }

    public SecurityCategory(int[] oid_type, Asn1OpenType value_) {
    	type = new Asn1ObjectIdentifier(oid_type);
    	value = value_;
    }

      public void init () {
    type = null;
    value = null;
      }

      public void decode (Asn1BerDecodeBuffer _buf, boolean _explicit, int _expectedLen)
          throws Asn1Exception, IOException {
    int _seqLen;
    int _seqTagId0;
    IntHolder _lenHolder = new IntHolder();

    if (_explicit) {
    	try {
    		_seqLen = matchTag (_buf, Asn1Tag.SEQUENCE);
    	} // end try
    	catch (Asn1Exception e) {
    		throw e;
    	}
    }
    else _seqLen = _expectedLen;

    init();

    Asn1BerDecodeContext _seqContext = new Asn1BerDecodeContext (_buf, _seqLen);
    // [0] context-specific, primitive
    if (_seqContext.matchElemTag ((short) 128, (short) 0, 0, _lenHolder, true)) {
    	_seqTagId0 = _buf.getByteCount();
    	type = new Asn1ObjectIdentifier();
    	type.decode (_buf, false, _lenHolder.value);
    	if (_buf.getByteCount()-_seqTagId0 != _lenHolder.value)
    		if (_lenHolder.value != -9999)
    			throw new Asn1InvalidLengthException ();
    	if (IssuerSerial.guardFlag != 0)
    		throw new Asn1MissingRequiredException (_buf, labels[5]);
    } // end if element match
    	else {
        throw new Asn1MissingRequiredException (_buf, labels[5]);
    } // end if required element
    // [1] context-specific, constructed
    if (_seqContext.matchElemTag ((short) 128, (short) 32, 1, _lenHolder, true)) {
    	value = new Asn1OpenType();
    	value.decode (_buf, true, 0);
    	if (IssuerSerial.guardFlag != 0)
    		throw new Asn1MissingRequiredException (_buf);
    } // end if element match
    	else {
        throw new Asn1MissingRequiredException (_buf);
    } // end if required element

    if (!_seqContext.expired()) {
    	Asn1Tag _tag = _buf.peekTag();
    	if (_tag.equals ((short) 128, (short) 0, 0))
    		throw new Asn1SeqOrderException ();
    }
      }

      public int encode (Asn1BerEncodeBuffer _buf, boolean _explicit)
          throws Asn1Exception {
    	int _totalLen = 0;
    	
    	if (value != null) {
    		int _elemLen = value.encode (_buf, true);
    		_elemLen += _buf.encodeTagAndLength ((short) 128, (short) 32, 1, _elemLen);
    		_totalLen += _elemLen;
    		if (IssuerSerial.guardFlag != 0)
    			throw new Asn1MissingRequiredException (labels[1]);
    	} // end if
    	else {
        throw new Asn1MissingRequiredException (labels[1]);
    	} // end if required element

    	if (type != null) {
    		int _elemLen = type.encode (_buf, false);
    		_elemLen += _buf.encodeTagAndLength ((short) 128, (short) 0, 0, _elemLen);
    		_totalLen += _elemLen;
    		if (IssuerSerial.guardFlag != 0)
    			throw new Asn1MissingRequiredException (labels[0]);
    	} // end if
    	else {
        throw new Asn1MissingRequiredException (labels[0]);
    	} // end if required element

    	if (_explicit)
        	_totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);

    	return _totalLen;
      }

      public void print(PrintStream _out, String _varName,
                        int _level) {
        try {
        indent (_out, _level);
        _out.println (_varName + labels[4]);

        if (type != null) {
           type.print (_out, labels[2], _level + 1);
        }
     } // end try
     catch (Asn1InvalidLengthException _e) {
   	  throw _e;
     }
        try {
        if (value != null) {
           value.print (_out, labels[3], _level + 1);
        }
     } // end try
     catch (Asn1InvalidLengthException _e) {
   	  throw _e;
     }

        indent (_out, _level);
       _out.println ("");
      
      }

  private static final String[] labels;

  /* labels are stored masked: each character is XORed with a five-value key */
  static {
    String[] encodedLabels = { "", "", "", "", "", "" };
    String[] tempLabels = new String[encodedLabels.length];
    for (int labelIndex = 0; labelIndex < encodedLabels.length; labelIndex++) {
      char[] labelChars = encodedLabels[labelIndex].toCharArray();
      int charIndex = 0;
      // the first character is unmasked before the length check; an empty label is skipped
      if (labelChars.length > 0) do {
        int charCode;
        switch (charIndex % 5) {
           case 0: charCode = 120; break;
           case 1: charCode = 60; break;
           case 2: charCode = 125; break;
           case 3: charCode = 44; break;
           default: charCode = 28;
        }
        labelChars[charIndex] = (char) (labelChars[charIndex] ^ charCode);
        charIndex++;
      } while (charIndex < labelChars.length);
      tempLabels[labelIndex] = new String(labelChars).intern();
    }
    labels = tempLabels;
    setKey(KeyConstants.AsnKeyStore);
  }

}
