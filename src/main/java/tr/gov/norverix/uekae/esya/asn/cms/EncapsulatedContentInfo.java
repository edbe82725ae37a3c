package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;

public class EncapsulatedContentInfo extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public Asn1ObjectIdentifier eContentType;
  public com.objsys.asn1j.runtime.Asn1OctetString eContent;

  public EncapsulatedContentInfo () 
  {
    init ();
  }

  public EncapsulatedContentInfo(Asn1ObjectIdentifier eContentType_, com.objsys.asn1j.runtime.Asn1OctetString eContent_) 
  {
    this.eContentType = eContentType_;
    this.eContent = eContent_;
  }

  public EncapsulatedContentInfo(Asn1ObjectIdentifier eContentType_) 
  {
    this.eContentType = eContentType_;
  }

  public EncapsulatedContentInfo(int[] eContentType_, byte[] eContent_) 
  {
    this.eContentType = new Asn1ObjectIdentifier(eContentType_);
    this.eContent = new com.objsys.asn1j.runtime.Asn1OctetString(eContent_);
  }

  public EncapsulatedContentInfo(int[] eContentType_) 
  {
    this.eContentType = new Asn1ObjectIdentifier(eContentType_);
  }

  public void init ()
  {
    eContentType = null;
    eContent = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _len) throws Asn1Exception, IOException
  {
    int lenOrIndef;


    if (_explicit) {
      try {
        lenOrIndef = matchTag (_b, Asn1Tag.SEQUENCE);
      }
      catch (Asn1Exception _e) {
        throw _e;
      }
    }
    else {
      lenOrIndef = _len;
    }
    init ();
    Asn1BerDecodeContext _ctxt = new Asn1BerDecodeContext (_b, lenOrIndef);
    IntHolder _l = new IntHolder ();
    try {
      if (_ctxt.matchElemTag ((short)0, (short)0, 6, _l, false)) 
          {
      eContentType = new Asn1ObjectIdentifier ();
      eContentType.decode (_b, true, _l.value);
      if (CMSVersion.guardState != 0) {
        throw new Asn1MissingRequiredException (_b, decodedStrings[0]);
      }
    }
      else {
      throw new Asn1MissingRequiredException (_b, decodedStrings[0]);
    }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    if (_ctxt.matchElemTag ((short)128, (short)32, 0, _l, true)) 
          {
      int byteCount = _b.getByteCount();
      eContent = new com.objsys.asn1j.runtime.Asn1OctetString ();
      eContent.decode (_b, true, _l.value);
      int consumed = _b.getByteCount() - byteCount;
      if (consumed != _l.value && _l.value != -9999) {
        throw new Asn1InvalidLengthException();
      }
      if (_l.value == -9999) {
        matchTag (_b, Asn1Tag.EOC);
      }
    }
    if (!_ctxt.expired()) {
      try {
        Asn1Tag _tag = _b.peekTag();
        if (_tag.equals ((short)0, (short)0, 6) || 
          _tag.equals ((short)128, (short)32, 0))
        {
          throw new Asn1SeqOrderException();
        }
      }
      catch (Asn1Exception e) {
        throw e;
      }
    }
    try {
      if (_explicit && lenOrIndef == -9999) {
        matchTag (_b, Asn1Tag.EOC);
      }
    }
    catch (Asn1Exception e) {
        throw e;
    }
  }

  @Override
  public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
  throws Asn1Exception
  {
    int _total = 0;
    if (eContent != null)
    {
        int _dataLen = eContent.encode (_b, true);
        _total += _dataLen;
        _total += _b.encodeTagAndLength((short) 128, (short) 32, 0, _dataLen);
    }
    if (eContentType != null) {
      _total += eContentType.encode (_b, true);
      if (CMSVersion.guardState != 0) {
        throw new Asn1MissingRequiredException(decodedStrings[1]);
      }
    } else {
      throw new Asn1MissingRequiredException(decodedStrings[1]);
    }
    if (_explicit) {
      _total += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _total);
    }
    return _total;
  }

  @Override
  public void print(java.io.PrintStream _out, String _name, int level)
  {
    indent(_out, level);
    _out.println(_name + decodedStrings[3]);
    if (eContentType != null) {
          try {
              eContentType.print (_out, decodedStrings[2], level + 1);
          } catch (Asn1MissingRequiredException _e) {
              throw _e;
          }
    }
    if (eContent != null) {
          try {
          eContent.print (_out, decodedStrings[4], level + 1);
      } catch (Asn1MissingRequiredException _e) {
              throw _e;
      }
    }
    indent(_out, level); _out.println("");
  }

  private static final String[] decodedStrings;
  static 
  {
    String[] temp = new String[5];
    temp[0] = unmask ("");
    temp[1] = unmask ("");
    temp[2] = unmask ("");
    temp[3] = unmask ("");
    temp[4] = unmask ("");
    decodedStrings = temp;
    setKey(CertFormatKeys.AsnKeyStore);
  }

  // Strings are stored XOR-masked with a repeating five-value key.
  private static String unmask (String masked)
  {
    char[] s = masked.toCharArray();
    for (int i = 0; i < s.length; i++)
    {
      int k;
      switch (i % 5)
      {
    case 0:
        k = 54;
        break;
    case 1:
        k = 117;
        break;
    case 2:
        k = 126;
        break;
    case 3:
        k = 106;
        break;
    default:
        k = 25;
        break;
      }
      s[i] = (char) (s[i] ^ k);
    }
    return new String(s).intern();
  }

}
