package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

/** 
 * Global type definition for ASN1 type 'SingleResponse'.
 *<pre>
 *      SingleResponse ::= SEQUENCE {
 *              certID                       CertID,
 *              certStatus                   CertStatus,
 *              thisUpdate                   GeneralizedTime,
 *              nextUpdate         [0]       EXPLICIT GeneralizedTime OPTIONAL,
 *              singleExtensions   [1]       EXPLICIT Extensions OPTIONAL
 *      }
 *</pre>
 */
public class SingleResponse extends Asn1Type
{
  private static final long serialVersionUID = 55L;

  public CertID certID;

  public CertStatus certStatus;

  public Asn1GeneralizedTime thisUpdate;

  public Asn1GeneralizedTime nextUpdate;

  public Extensions singleExtensions;

  public SingleResponse()
  {
    init();
  }

  public SingleResponse (
    CertID arg_certID,
    CertStatus arg_certStatus,
    Asn1GeneralizedTime arg_thisUpdate,
    Asn1GeneralizedTime arg_nextUpdate,
    Extensions arg_singleExtensions)
  {
    certID = arg_certID;
    certStatus = arg_certStatus;
    thisUpdate = arg_thisUpdate;
    nextUpdate = arg_nextUpdate;
    singleExtensions = arg_singleExtensions;
  }
 
  public SingleResponse (
    CertID arg_certID,
    CertStatus arg_certStatus,
    Asn1GeneralizedTime arg_thisUpdate)
  {
    certID = arg_certID;
    certStatus = arg_certStatus;
    thisUpdate = arg_thisUpdate;
  }
 
  public SingleResponse (
    CertID arg_certID,
    CertStatus arg_certStatus,
    String arg_thisUpdate,
    String arg_nextUpdate,
    Extensions arg_singleExtensions)
  {
    certID = arg_certID;
    certStatus = arg_certStatus;
    thisUpdate = new Asn1GeneralizedTime(arg_thisUpdate);
    nextUpdate = new Asn1GeneralizedTime(arg_nextUpdate);
    singleExtensions = arg_singleExtensions;
  }
 
  public SingleResponse (
    CertID arg_certID,
    CertStatus arg_certStatus,
    String arg_thisUpdate)
  {
    certID = arg_certID;
    certStatus = arg_certStatus;
    thisUpdate = new Asn1GeneralizedTime(arg_thisUpdate);
  }
 
  public void init()
  {
    certID = null;
    certStatus = null;
    thisUpdate = null;
    nextUpdate = null;
    singleExtensions = null;

  }

  public void 
  decode(Asn1BerDecodeBuffer __b, boolean explicit, int __l)
          throws Asn1Exception,
  java.io.IOException
  {
    int __nestingLevel = _ocspValues.depth;
    int __len = __l;

    if (explicit) {
      try {
        __len = matchTag(__b, Asn1Tag.SEQUENCE);
      }
      catch(Asn1Exception __tEx) {
        throw __tEx;
      }
    }

    init();

    Asn1BerDecodeContext __c = new Asn1BerDecodeContext(__b, __len);
    IntHolder __bytesDecoded = new IntHolder();

    if (!__c.matchElemTag((short)0, (short)0x20, 0x10, __bytesDecoded, false))
      throw new Asn1MissingRequiredException (__b, decodedStrings[9]);
    certID = new CertID();
    certID.decode(__b, true, __bytesDecoded.value);
    if (__nestingLevel != 0)
      throw new Asn1MissingRequiredException (__b, decodedStrings[9]);

    if (__c.expired())
      throw new Asn1MissingRequiredException (__b, decodedStrings[12]);

    Asn1Tag currentTag = __b.peekTag();

    if (currentTag.equals((short)0x80, (short)0x00, 0x00) ||
        currentTag.equals((short)0x80, (short)0x20, 0x01) ||
        currentTag.equals((short)0x80, (short)0x00, 0x02))
    {
      certStatus = new CertStatus();
      certStatus.decode(__b, true, __bytesDecoded.value);
      if (__nestingLevel != 0)
        throw new Asn1MissingRequiredException (__b, decodedStrings[10]);
    }
    else
      throw new Asn1MissingRequiredException (__b, decodedStrings[10]);

    if (__c.matchElemTag((short)0, (short)0x00, 0x18, __bytesDecoded, false))
    {
      thisUpdate = new Asn1GeneralizedTime(true);
      thisUpdate.decode(__b, true, __bytesDecoded.value);
      if (__nestingLevel != 0)
        throw new Asn1MissingRequiredException (__b, decodedStrings[11]);
    }
    else
      throw new Asn1MissingRequiredException (__b, decodedStrings[11]);

    if (__c.matchElemTag((short)0x80, (short)0x20, 0x00, __bytesDecoded, true))
    {
    int __saveCount = __b.getByteCount();
      nextUpdate = new Asn1GeneralizedTime(true);
      nextUpdate.decode(__b, true, __bytesDecoded.value);
      int __totalBytes = __b.getByteCount() - __saveCount;
      if (((__totalBytes != __bytesDecoded.value) && (__bytesDecoded.value != -9999)))
        throw new Asn1InvalidLengthException ();
    }

    if (__c.matchElemTag((short)0x80, (short)0x20, 0x01, __bytesDecoded, true))
    {
    int __saveCount = __b.getByteCount();
      singleExtensions = new Extensions();
      singleExtensions.decode(__b, true, __bytesDecoded.value);
      int __totalBytes = __b.getByteCount() - __saveCount;
      if (((__totalBytes != __bytesDecoded.value) && (__bytesDecoded.value != -9999)))
        throw new Asn1InvalidLengthException ();
    }
    if (!__c.expired())
    {
      currentTag = __b.peekTag();

      if (currentTag.equals((short)0x00, (short)0x20, 0x10) ||
          currentTag.equals((short)0x00, (short)0x00, 0x18) ||
          currentTag.equals((short)0x80, (short)0x20, 0x00) ||
          currentTag.equals((short)0x80, (short)0x20, 0x01))
        throw new Asn1SeqOrderException ();
    }

    if (BaseASNWrapper.trackDepth != 0) {
      _ocspValues.depth = ++__nestingLevel;
    }
  }

  public int encode(Asn1BerEncodeBuffer __b, boolean explicit)
          throws Asn1Exception
  {
    int __nestingLevel = _ocspValues.depth;

    int _bytesEncoded = 0;

    if (singleExtensions != null) 
    {
      int __bytes = singleExtensions.encode(__b, true);
      _bytesEncoded += __bytes;
      _bytesEncoded += __b.encodeTagAndLength((short)0x80, (short)0x20, 0x01, __bytes);
    }

    if (nextUpdate != null) 
    {
      int __bytes = nextUpdate.encode(__b, true);
      _bytesEncoded += __bytes;
      _bytesEncoded += __b.encodeTagAndLength((short)0x80, (short)0x20, 0x00, __bytes);
    }

    if (thisUpdate == null) 
      throw new Asn1MissingRequiredException (decodedStrings[1]);

    _bytesEncoded += thisUpdate.encode(__b, true);
    if (__nestingLevel != 0)
      throw new Asn1MissingRequiredException (decodedStrings[1]);

    if (certStatus == null) 
      throw new Asn1MissingRequiredException (decodedStrings[2]);

    _bytesEncoded += certStatus.encode(__b, true);
    if (__nestingLevel != 0)
      throw new Asn1MissingRequiredException (decodedStrings[2]);

    if (certID == null) 
      throw new Asn1MissingRequiredException (decodedStrings[0]);

    _bytesEncoded += certID.encode(__b, true);
    if (__nestingLevel != 0)
      throw new Asn1MissingRequiredException (decodedStrings[0]);

    if (explicit)
       _bytesEncoded += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);

    return _bytesEncoded;

  }

  public void 
  print(java.io.PrintStream __out, String __varName, int __indent)
  {
    try
    {
      indent(__out, __indent);
     __out.println(__varName + decodedStrings[5]);

      if (certID != null)
        certID.print(__out, decodedStrings[4], __indent + 1);
    }
    catch (Asn1MissingRequiredException __ex)
    { 
       throw __ex; 
    }

    try
    {

      if (certStatus != null)
        certStatus.print(__out, decodedStrings[3], __indent + 1);
    }
    catch (Asn1MissingRequiredException __ex)
    { 
       throw __ex; 
    }

    try
    {

      if (thisUpdate != null)
        thisUpdate.print(__out, decodedStrings[8], __indent + 1);
    }
    catch (Asn1MissingRequiredException __ex)
    { 
       throw __ex; 
    }

    try
    {

      if (nextUpdate != null)
        nextUpdate.print(__out, decodedStrings[6], __indent + 1);
    }
    catch (Asn1MissingRequiredException __ex)
    { 
       throw __ex; 
    }

    try
    {

      if (singleExtensions != null)
        singleExtensions.print(__out, decodedStrings[7], __indent + 1);
    }
    catch (Asn1MissingRequiredException __ex)
    { 
       throw __ex; 
    }

    indent(__out, __indent);
    __out.println("");
  }
private static final String [] decodedStrings = new String[13];
static {
  decodeStrings((decodedStrings));
  setKey(OcspKeys.KEY);
}
private static void decodeStrings(String [] decodedStrings){
  String[] encoded = {
      "", "", "", "", "", "", "", "", "", "", "", "", ""
  };
  // each character is XOR-ed with a rolling five-value key
  for (int __i = 0; __i < encoded.length; __i++) {
    char[] chars = encoded[__i].toCharArray();
    for (int __p = 0; __p < chars.length; __p++) {
      int key;
      switch (__p % 5) {
        case 0:
          key = 108;
          break;
        case 1:
          key = 17;
          break;
        case 2:
          key = 90;
          break;
        case 3:
          key = 11;
          break;
        default:
          key = 110;
          break;
      }
      chars[__p] = (char) (chars[__p] ^ key);
    }
    decodedStrings[__i] = new String(chars).intern();
  }
}
}
