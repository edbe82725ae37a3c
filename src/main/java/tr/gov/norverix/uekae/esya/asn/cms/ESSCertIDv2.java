package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ESSCertIDv2 extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public AlgorithmIdentifier hashAlgorithm;
  public com.objsys.asn1j.runtime.Asn1OctetString certHash;
  public IssuerSerial issuerSerial;

  public ESSCertIDv2 () 
  {
    init ();
  }

  public ESSCertIDv2(AlgorithmIdentifier hashAlgorithm_, com.objsys.asn1j.runtime.Asn1OctetString certHash_, IssuerSerial issuerSerial_) 
  {
    this.hashAlgorithm = hashAlgorithm_;
    this.certHash = certHash_;
    this.issuerSerial = issuerSerial_;
  }

  public ESSCertIDv2(com.objsys.asn1j.runtime.Asn1OctetString certHash_) 
  {
    this.certHash = certHash_;
  }

  public ESSCertIDv2(AlgorithmIdentifier hashAlgorithm_, byte[] certHash_, IssuerSerial issuerSerial_) 
  {
    this.hashAlgorithm = hashAlgorithm_;
    this.certHash = new com.objsys.asn1j.runtime.Asn1OctetString(certHash_);
    this.issuerSerial = issuerSerial_;
  }

  public ESSCertIDv2(byte[] certHash_) 
  {
    this.certHash = new com.objsys.asn1j.runtime.Asn1OctetString(certHash_);
  }

  public void init ()
  {
    hashAlgorithm = null;
    certHash = null;
    issuerSerial = null;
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
      if (_ctxt.matchElemTag ((short)0, (short)32, 16, _l, false)) 
          {
      hashAlgorithm = new AlgorithmIdentifier ();
      hashAlgorithm.decode (_b, true, _l.value);
    }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    try {
      if (_ctxt.matchElemTag ((short)0, (short)0, 4, _l, false)) 
          {
      certHash = new com.objsys.asn1j.runtime.Asn1OctetString ();
      certHash.decode (_b, true, _l.value);
      if (CMSVersion.guardState != 0) {
        throw new Asn1MissingRequiredException (_b, decodedStrings[5]);
      }
    }
      else {
      throw new Asn1MissingRequiredException (_b, decodedStrings[5]);
    }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    try {
      if (_ctxt.matchElemTag ((short)0, (short)32, 16, _l, false)) 
          {
      issuerSerial = new IssuerSerial ();
      issuerSerial.decode (_b, true, _l.value);
    }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    if (!_ctxt.expired()) {
      try {
        Asn1Tag _tag = _b.peekTag();
        if (_tag.equals ((short)0, (short)32, 16) || 
          _tag.equals ((short)0, (short)0, 4))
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
    if (issuerSerial != null) {
        _total += issuerSerial.encode (_b, true);
    }
    if (certHash != null) {
        _total += certHash.encode (_b, true);
        if (CMSVersion.guardState != 0) {
          throw new Asn1MissingRequiredException(decodedStrings[4]);
        }
    } else {
      throw new Asn1MissingRequiredException(decodedStrings[4]);
    }
    if (hashAlgorithm != null) {
        _total += hashAlgorithm.encode (_b, true);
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
    _out.println(_name + decodedStrings[1]);
    if (hashAlgorithm != null) {
          try {
              hashAlgorithm.print (_out, decodedStrings[2], level + 1);
          } catch (Asn1MissingRequiredException _e) {
              throw _e;
          }
    }
    if (certHash != null) {
          try {
          certHash.print (_out, decodedStrings[0], level + 1);
      } catch (Asn1MissingRequiredException _e) {
              throw _e;
      }
    }
    if (issuerSerial != null) {
          try {
              issuerSerial.print (_out, decodedStrings[3], level + 1);
      } catch (Asn1MissingRequiredException _e) {
              throw _e;
      }
    }
    indent(_out, level); _out.println("");
  }

  private static final String[] decodedStrings;
  static 
  {
    String[] temp = new String[6];
    temp[0] = unmask ("");
    temp[1] = unmask ("");
    temp[2] = unmask ("");
    temp[3] = unmask ("");
    temp[4] = unmask ("");
    temp[5] = unmask ("");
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
        k = 79;
        break;
    case 1:
        k = 75;
        break;
    case 2:
        k = 71;
        break;
    case 3:
        k = 78;
        break;
    default:
        k = 98;
        break;
      }
      s[i] = (char) (s[i] ^ k);
    }
    return new String(s).intern();
  }

}
