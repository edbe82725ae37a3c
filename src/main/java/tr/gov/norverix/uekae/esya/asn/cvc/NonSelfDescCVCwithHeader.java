package tr.gov.norverix.uekae.esya.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;

public class NonSelfDescCVCwithHeader extends Asn1Type
{
   private static final long serialVersionUID = 55;
   
  public NonSelfDescCVC cvc;
  public Asn1OctetString header;
 
  /**
   * Tag value for the type.
   */
  public static final Asn1Tag TAG = new Asn1Tag ((short)64, (short)32, 
    34);

  public NonSelfDescCVCwithHeader () 
  {
    init ();
  }

  public NonSelfDescCVCwithHeader 
    (NonSelfDescCVC cvc_,
     Asn1OctetString header_)
  {
    this.cvc = cvc_;
    this.header = header_;
  }

  public NonSelfDescCVCwithHeader 
    (NonSelfDescCVC cvc_,
     byte[] header_)
  {
      this.cvc = cvc_;
      this.header = new Asn1OctetString(header_);
  }


  public void init () 
  {
    this.cvc = null;
    this.header = null;
  } // init

  
  public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _len)
  throws Asn1Exception, IOException 
  {
  	boolean dontTestConstraints = checksDisabled;
    int implicitLength;
    try {
      if (_explicit) {
        _len = matchTag(_b, TAG);
      }
    } catch (Asn1Exception _e) { throw _e; }
    
    implicitLength = _len;
    init ();
    Asn1BerDecodeContext _c =
      new Asn1BerDecodeContext (_b, _len);
    IntHolder _lenHolder = new IntHolder();
    
    // decode SEQUENCE
    if (_c.matchElemTag((short)64, (short)32, 0x21, _lenHolder, false)) {
      cvc = new NonSelfDescCVC ();
      cvc.decode(_b, true, _lenHolder.value);
    } else {
      try {
      throw new Asn1MissingRequiredException(_b,  labels[5]);
      } catch (Asn1Exception _e) { throw _e; }
    }
    
    if (dontTestConstraints) {
      throw new Asn1MissingRequiredException(_b,  labels[5]);
    }
    
    if (_c.matchElemTag((short)64, (short)0, 0xd, _lenHolder, true)) {
      int bytesDecoded=0;
      bytesDecoded = _b.getByteCount();
      header = new Asn1OctetString ();
      header.decode(_b, false, _lenHolder.value);
      bytesDecoded = _b.getByteCount() - bytesDecoded;
      if (bytesDecoded != _lenHolder.value && _lenHolder.value != -9999) {
        throw new Asn1InvalidLengthException();
      }
    } else {
       try {
      	 throw new Asn1MissingRequiredException(_b,  labels[6]);
       } catch (Asn1Exception _e) { throw _e; }
    }
    
    if (dontTestConstraints) {
      throw new Asn1MissingRequiredException(_b,  labels[6]);
    }
    
    if (!_c.expired()) {
	  Asn1Tag tmpTag = _b.peekTag();
	  if (tmpTag.equals((short)64, (short)32, 0x21) || tmpTag.equals((short)64, (short)0, 0xd))
		  throw new Asn1SeqOrderException();
    } 
    if ((_explicit) && (implicitLength == -9999))
      matchTag(_b, Asn1Tag.EOC);
    
  }

  
  public int encode (Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception 
  {
    boolean dontTestConstraints = checksDisabled;
    int _bytesEncoded = 0;
    int _enc;
    
    // encode SEQUENCE
    
    if (header != null) {
      _enc = header.encode (_b, false);
      _enc += _b.encodeTagAndLength ((short)64, 
      	(short)0, 0xd, _enc);
      _bytesEncoded += _enc;
    } else {
      	throw new Asn1MissingRequiredException
      		(labels[4]);
    }
    
    if (dontTestConstraints) {
      throw new Asn1MissingRequiredException
        (labels[4]);
    }
    
    if (cvc != null) {
     _enc = cvc.encode (_b, true);
      _bytesEncoded += _enc;
    } else {
      throw new Asn1MissingRequiredException
        (labels[3]);
    }
    
    if (dontTestConstraints) {
      throw new Asn1MissingRequiredException
        (labels[3]);
    }
    
    if (_explicit) {
      _bytesEncoded += _b.encodeTagAndLength (TAG, _bytesEncoded);
    }
    return _bytesEncoded;
    
  } 

  
  public void print (java.io.PrintStream _out, String _varName, 
    int _level) 
  {
    try {
      indent (_out, _level); _out.println (_varName + labels[1]);
    } catch (Asn1MissingRequiredException _e) { throw _e; }
    
    try {
      if (cvc != null)  cvc.print (_out, labels[0], _level+1);
    } catch (Asn1MissingRequiredException _e) { throw _e; }
    
    try {
      if (header != null)  header.print (_out, labels[2], _level+1);
    } catch (Asn1MissingRequiredException _e) { throw _e; }
    
    indent (_out, _level); _out.println ("");

  } // print

 public static boolean checksDisabled = false;
  
  private static final String[] labels;

  // string table, each character XOR-ed with a five-value repeating key
  static {
    String[] encoded = { "", "", "", "", "", "", "" };
    for (int i = 0; i < encoded.length; i++) {
      char[] chars = encoded[i].toCharArray();
      for (int j = 0; j < chars.length; j++) {
        int c2;
        switch (j % 5) {
          case 0: c2 = 16; break;
          case 1: c2 = 66; break;
          case 2: c2 = 96; break;
          case 3: c2 = 50; break;
          default: c2 = 117;
        }
        chars[j] = (char) (chars[j] ^ c2);
      }
      encoded[i] = new String(chars).intern();
    }
    labels = encoded;
    setKey(RuntimeKey.KEY);
  }

}
