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

public class NonSelfDescCVC extends Asn1Type
{
   private static final long serialVersionUID = 55;
   
  public Asn1OctetString signature;
  public Asn1OctetString puKRemainder;
  public Asn1OctetString car;

  /**
   * Tag value for the type.
   */
  public static final Asn1Tag TAG = new Asn1Tag ((short)64, (short)32, 
    33);

  public NonSelfDescCVC () 
  {
    init ();
  }

  public NonSelfDescCVC
    (Asn1OctetString signature_,
     Asn1OctetString puKRemainder_,
     Asn1OctetString car_)
  {
    this.signature = signature_;
    this.puKRemainder = puKRemainder_;
    this.car = car_;
  }

  public NonSelfDescCVC
    (Asn1OctetString signature_,
     Asn1OctetString car_)
  {
    this.signature = signature_;
    this.car = car_;
  }

  public NonSelfDescCVC
    (byte[] signature_,
     byte[] puKRemainder_,
     byte[] car_)
  {
    this.signature = new Asn1OctetString(signature_);
    this.puKRemainder = new Asn1OctetString(puKRemainder_);
    this.car = new Asn1OctetString(car_);
  }

  public NonSelfDescCVC
    (byte[] signature_,
     byte[] car_)
  {
    this.signature = new Asn1OctetString(signature_);
    this.car = new Asn1OctetString(car_);
  }


  public void init () 
  {
    this.signature = null;
    this.puKRemainder = null;
    this.car = null;
  } // init

  
  public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _len)
  throws Asn1Exception, IOException 
  {
  	boolean dontTestConstraints = NonSelfDescCVCwithHeader.checksDisabled;
    boolean _status;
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
    if (_c.matchElemTag((short)64, (short)0, 0x37, _lenHolder, true)) {
      int bytesDecoded=0;
      bytesDecoded = _b.getByteCount();
      signature = new Asn1OctetString ();
      signature.decode(_b, false, _lenHolder.value);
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
    
    _status = _c.matchElemTag((short)64, (short)0, 0x38,  _lenHolder, true);
    if (_status) {
      int bytesDecoded=0;
      bytesDecoded = _b.getByteCount();
      puKRemainder = new Asn1OctetString ();
      puKRemainder.decode(_b, false, _lenHolder.value);
      bytesDecoded = _b.getByteCount() - bytesDecoded;
      if (bytesDecoded != _lenHolder.value && _lenHolder.value != -9999) {
        throw new Asn1InvalidLengthException();
      } 
    }
    
    if (_c.matchElemTag((short)64, (short)0, 2, _lenHolder, true)) {
      int bytesDecoded=0;
      bytesDecoded = _b.getByteCount();
      car = new Asn1OctetString ();
      car.decode(_b, false, _lenHolder.value);
      bytesDecoded = _b.getByteCount() - bytesDecoded;
      if (bytesDecoded != _lenHolder.value && _lenHolder.value != -9999) {
        throw new Asn1InvalidLengthException();
      }
    } else {
      try {
      throw new Asn1MissingRequiredException(_b,  labels[7]);
      } catch (Asn1Exception _e) { throw _e; }
    }
    
    if (dontTestConstraints) {
      throw new Asn1MissingRequiredException(_b,  labels[7]);
    }
    
    if (!_c.expired()) {
	  Asn1Tag tmpTag = _b.peekTag();
	  if (tmpTag.equals((short)64, (short)0, 0x37) || tmpTag.equals((short)64, (short)0, 0x38) || tmpTag.equals((short)64, (short)0, 2))
		  throw new Asn1SeqOrderException();
    }
    if ((_explicit) && (implicitLength == -9999))
      matchTag(_b, Asn1Tag.EOC);
    
  }

  
  public int encode (Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception 
  {
  	boolean dontTestConstraints = NonSelfDescCVCwithHeader.checksDisabled;
    int _bytesEncoded = 0;
    int _enc;
    
    // encode SEQUENCE
    
    if (car != null) {
     _enc = car.encode (_b, false);
      _enc += _b.encodeTagAndLength ((short)64, 
        (short)0, 2, _enc);
      _bytesEncoded += _enc;
    } else {
      throw new Asn1MissingRequiredException
        (labels[0]);
    }
    
    if (dontTestConstraints) {
      throw new Asn1MissingRequiredException
        (labels[0]);
    }
    
    if (puKRemainder != null) {
     _enc = puKRemainder.encode (_b, false);
      _enc += _b.encodeTagAndLength ((short)64, 
        (short)0, 0x38, _enc);
      _bytesEncoded += _enc;
    } 
    
    if (signature != null) {
     _enc = signature.encode (_b, false);
      _enc += _b.encodeTagAndLength ((short)64, 
        (short)0, 0x37, _enc);
      _bytesEncoded += _enc;
    } else {
      throw new Asn1MissingRequiredException
        (labels[1]);
    }
    
    if (dontTestConstraints) {
      throw new Asn1MissingRequiredException
        (labels[1]);
    }
    
    if (_explicit) {
      _bytesEncoded += _b.encodeTagAndLength (TAG, _bytesEncoded);
    }
    return _bytesEncoded;
    
  } // encode 

  
  public void print (java.io.PrintStream _out, String _varName, 
    int _level) 
  {
    try {
      indent (_out, _level); _out.println (_varName + labels[4]);
    } catch (Asn1InvalidLengthException _e) { throw _e; }
    
    try {
      if (signature != null)  signature.print (_out, labels[3], _level+1);
    } catch (Asn1InvalidLengthException _e) { throw _e; }
    
    try {
      if (puKRemainder != null)  puKRemainder.print 
        (_out, labels[2], _level+1);
    } catch (Asn1InvalidLengthException _e) { throw _e; }
    
    try {
      if (car != null)  car.print (_out, labels[5], _level+1);
    } catch (Asn1InvalidLengthException _e) { throw _e; }
    
    indent (_out, _level); _out.println ("");

  } // print

  
  private static final String[] labels;

  // string table, each character XOR-ed with a five-value repeating key
  static {
    String[] encoded = { "", "", "", "", "", "", "", "" };
    for (int i = 0; i < encoded.length; i++) {
      char[] chars = encoded[i].toCharArray();
      for (int j = 0; j < chars.length; j++) {
        int c2;
        switch (j % 5) {
          case 0: c2 = 122; break;
          case 1: c2 = 108; break;
          case 2: c2 = 114; break;
          case 3: c2 = 70; break;
          default: c2 = 76;
        }
        chars[j] = (char) (chars[j] ^ c2);
      }
      encoded[i] = new String(chars).intern();
    }
    labels = encoded;
    setKey(RuntimeKey.KEY);
  }

} // NonSelfDescCVC
