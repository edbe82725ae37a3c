package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class Signature extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public AlgorithmIdentifier      signatureAlgorithm;
  public Asn1BitString            signature;
  public _SeqOfCertificate        certs;

  public Signature () {
    init();
  }

  public Signature (
    AlgorithmIdentifier signatureAlgorithm_,
    Asn1BitString signature_,
    _SeqOfCertificate certs_)
  {
    signatureAlgorithm = signatureAlgorithm_;
    signature = signature_;
    certs = certs_;
  }

  public Signature (
    AlgorithmIdentifier signatureAlgorithm_,
    Asn1BitString signature_)
  {
    signatureAlgorithm = signatureAlgorithm_;
    signature = signature_;
  }

  public void init () {
    signatureAlgorithm = null;
    signature = null;
    certs = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implLen)
            throws Asn1Exception, IOException {
    int _len;
    // Check for explicit decoding
    if (explicit) {
      // Match tag
      _len = matchTag(_b, Asn1Tag.SEQUENCE);
    }
    else {
      // Implicit
      _len = implLen;
    }

    init();
    Asn1BerDecodeContext _lc = new Asn1BerDecodeContext (_b, _len);

    IntHolder _lh = new IntHolder();

    // Decode required element signatureAlgorithm
    if (_lc.matchElemTag ((short)0,(short)32,16, _lh, false)) {
      // Instantiate an element
      signatureAlgorithm = new AlgorithmIdentifier ();
      // Decode element from the buffer
      signatureAlgorithm.decode (_b, true, _lh.value);
    }
    else {
      throw new Asn1MissingRequiredException (_b, decryptedStrings[3]);
    }

    // Decode required element signature
    if (_lc.matchElemTag ((short)0,(short)0,3, _lh, false)) {
      // Instantiate an element
      signature = new Asn1BitString ();
      // Decode element from the buffer
      signature.decode (_b, true, _lh.value);
    }
    else {
      throw new Asn1MissingRequiredException (_b, decryptedStrings[2]);
    }

    // Try to decode optional element certs
    if (_lc.matchElemTag ((short)128,(short)32,0, _lh, true)) {
      int _startCount = _b.getByteCount();

      // Instantiate an element
      certs = new _SeqOfCertificate ();
      // Decode element from the buffer
      certs.decode (_b, true, _lh.value);
      int _consumed = _b.getByteCount() - _startCount;
      // -9999 is the indefinite-length marker
      if (_consumed != _lh.value && _lh.value != -9999) {
        throw new Asn1InvalidLengthException ();
      }
    }

    if (!_lc.expired()) {
      Asn1Tag t = _b.peekTag();
      if ((t.equals ((short)0,(short)32,16)) ||
          (t.equals ((short)0,(short)0,3)) ||
          (t.equals ((short)128,(short)32,0)))
      {
        throw new Asn1SeqOrderException ();
      }
    }
  }

  @Override
  public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
       throws Asn1Exception {
    int _bytesEncoded = 0;

    //Encode optional element certs
    if (certs != null) {
      int _certsLen = certs.encode (_b, true);
      _bytesEncoded += _certsLen + _b.encodeTagAndLength ((short)128,(short)32,0, _certsLen);
    }

    // Encoding required field signature
    if (signature != null)  {
      _bytesEncoded += signature.encode (_b, true);
    }
    else {
      throw new Asn1MissingRequiredException (decryptedStrings[1]);
    }

    // Encoding required field signatureAlgorithm
    if (signatureAlgorithm != null)  {
      _bytesEncoded += signatureAlgorithm.encode (_b, true);
    }
    else {
      throw new Asn1MissingRequiredException (decryptedStrings[0]);
    }

    if (explicit) {
      _bytesEncoded += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _bytesEncoded);
    }

    return _bytesEncoded;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println(_varName + decryptedStrings[4]);
    if (signatureAlgorithm != null) {
      signatureAlgorithm.print (_out, decryptedStrings[7], _level+1);
    }
    if (signature != null) {
      signature.print (_out, decryptedStrings[6], _level+1);
    }
    if (certs != null) {
      certs.print (_out, decryptedStrings[5], _level+1);
    }
    indent (_out, _level); _out.println("");
  }

  private static final String[] decryptedStrings;
  static {
    String[] encryptedStrings = new String[8];
    encryptedStrings[0] = "";
    encryptedStrings[1] = "";
    encryptedStrings[2] = "";
    encryptedStrings[3] = "";
    encryptedStrings[4] = "";
    encryptedStrings[5] = "";
    encryptedStrings[6] = "";
    encryptedStrings[7] = "";
    decryptedStrings = decryptStrings(encryptedStrings);
    setKey(OcspKey.key);
  }

  // Each character is XORed with a repeating five-value key
  private static String[] decryptStrings(String[] encrypted) {
    String[] result = new String[encrypted.length];
    for (int i = 0; i < encrypted.length; i++) {
      char[] chars = encrypted[i].toCharArray();
      for (int j = 0; j < chars.length; j++) {
        int k;
        switch (j % 5) {
          case 0:
            k = 117;
            break;
          case 1:
            k = 46;
            break;
          case 2:
            k = 65;
            break;
          case 3:
            k = 9;
            break;
          default:
            k = 113;
            break;
        }
        chars[j] = (char) (chars[j] ^ k);
      }
      result[i] = new String(chars).intern();
    }
    return result;
  }

}
