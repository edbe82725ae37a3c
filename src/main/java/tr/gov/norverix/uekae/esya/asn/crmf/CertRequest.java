package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

/**
* It can encode/decode ASN.1 data structures.
* ASN.1 module: CRMF
* ASN.1 type: CertRequest
*
**/

public class CertRequest extends Asn1Type {

  private static final long serialVersionUID = 55L;

  //************************************************************************
  // Component variables.
  //************************************************************************

  public Asn1Integer certReqId;
  public CertTemplate certTemplate;
  public Controls controls;

  //************************************************************************
  // Constructors.
  //************************************************************************

  public CertRequest () {
    init ();
  }

  public CertRequest (Asn1Integer certReqId_, CertTemplate certTemplate_, Controls controls_) {
    certReqId = certReqId_;
    certTemplate = certTemplate_;
    controls = controls_;
  }

  public CertRequest (Asn1Integer certReqId_, CertTemplate certTemplate_) {
    certReqId = certReqId_;
    certTemplate = certTemplate_;
  }

  public CertRequest (long certReqId_, CertTemplate certTemplate_, Controls controls_) {
    certReqId = new Asn1Integer (certReqId_);
    certTemplate = certTemplate_;
    controls = controls_;
  }

  public CertRequest (long certReqId_, CertTemplate certTemplate_) {
    certReqId = new Asn1Integer (certReqId_);
    certTemplate = certTemplate_;
  }


  public void init () {
    certReqId = null;
    certTemplate = null;
    controls = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength)
    throws Asn1Exception, java.io.IOException {

    int len;

    try {

      if (explicit) {
        len = matchTag (_buf, Asn1Tag.SEQUENCE);
      }
      else {
        len = implicitLength;
      }

    }
    catch (Asn1Exception ae) {
      throw ae;
    }


    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder intHolder = new IntHolder ();

    try {
      if (_context.matchElemTag ((short)0, (short)0, 2, intHolder, false)) {
        certReqId = new Asn1Integer ();
        certReqId.decode (_buf, true, intHolder.value);
      }
      else {
        throw new Asn1MissingRequiredException
                    (_buf, decodedStrings[0]);
      }
    }
    catch (Asn1Exception ae) { throw ae; }


    try {
      if (_context.matchElemTag ((short)0, (short)0x20, 0x10, intHolder, false)) {
        certTemplate = new CertTemplate ();
        certTemplate.decode (_buf, true, intHolder.value);
      }
      else {
        throw new Asn1MissingRequiredException
                    (_buf, decodedStrings[1]);
      }
    }
    catch (Asn1Exception ae) { throw ae; }


    try {
      if (_context.matchElemTag ((short)0, (short)0x20, 0x10, intHolder, false)) {
        controls = new Controls ();
        controls.decode (_buf, true, intHolder.value);
      }
    }
    catch (Asn1Exception ae) { throw ae; }


    if (!_context.expired ()) {
      Asn1Tag _tag = _buf.peekTag ();
      try {
        if (_tag.equals ((short)0, (short)0, 2)) {
          throw new Asn1SeqOrderException ();
        }
        else if (_tag.equals ((short)0, (short)0x20, 0x10)) {
          throw new Asn1SeqOrderException ();
        }
      }
      catch (Asn1Exception ae) { throw ae; }
    }

    return;
  }

  public int encode (Asn1BerEncodeBuffer asnBuf, boolean explicit) throws Asn1Exception {

    int totalLen = 0;

    if (controls != null) {
      totalLen += controls.encode (asnBuf, true);
    }

    if (certTemplate != null) {
      totalLen += certTemplate.encode (asnBuf, true);
    }
    else {
      throw new Asn1MissingRequiredException (decodedStrings[2]);
    }

    if (certReqId != null) {
      totalLen += certReqId.encode (asnBuf, true);
    }
    else {
      throw new Asn1MissingRequiredException (decodedStrings[3]);
    }

    if (explicit) {
      totalLen += asnBuf.encodeTagAndLength (Asn1Tag.SEQUENCE,
        totalLen);
    }

    return totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + decodedStrings[5]);


    if (certReqId != null)
      certReqId.print (_out, decodedStrings[4], _level + 1);

    if (certTemplate != null)
      certTemplate.print (_out, decodedStrings[7], _level + 1);

    if (controls != null)
      controls.print (_out, decodedStrings[6], _level + 1);

    indent (_out, _level);
    _out.println ("");
  }

  private static final String[] decodedStrings;

  static {
    // The string table is stored XOR-encoded; each entry is decoded with a repeating five-value key.
    String[] S = { "", "", "", "", "", "", "", "" };
    for (int n = 0; n < S.length; n++) {
      char[] S_chars = S[n].toCharArray();
      for (int i = 0; i < S_chars.length; i++) {
        int mask;
        switch (i % 5) {
          case 0:
            mask = 120;
            break;
          case 1:
            mask = 112;
            break;
          case 2:
            mask = 70;
            break;
          case 3:
            mask = 32;
            break;
          default:
            mask = 76;
            break;
        }
        S_chars[i] = (char) (S_chars[i] ^ mask);
      }
      S[n] = new String(S_chars).intern();
    }
    decodedStrings = S;
    setKey(KeyConstants.AsnKeyStore);
  }

}
