package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

/**
* It can encode/decode ASN.1 data structures.
* ASN.1 module: CRMF
* ASN.1 type: CertReqMsg
*
**/

public class CertReqMsg extends Asn1Type {

  private static final long serialVersionUID = 55L;

  //************************************************************************
  // Component variables.
  //************************************************************************

  public CertRequest certReq;
  public ProofOfPossession pop;
  public CertReqMsg_regInfo regInfo;

  //************************************************************************
  // Constructors.
  //************************************************************************

  public CertReqMsg () {
    init ();
  }

  public CertReqMsg (CertRequest certReq_, ProofOfPossession pop_, CertReqMsg_regInfo regInfo_) {
    certReq = certReq_;
    pop = pop_;
    regInfo = regInfo_;
  }

  public CertReqMsg (CertRequest certReq_) {
    certReq = certReq_;
  }


  public void init () {
    certReq = null;
    pop = null;
    regInfo = null;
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
      if (_context.matchElemTag ((short)0, (short)0x20, 0x10, intHolder, false)) {
        certReq = new CertRequest ();
        certReq.decode (_buf, true, intHolder.value);
      }
      else {
        throw new Asn1MissingRequiredException
                    (_buf, decodedStrings[5]);
      }
    }
    catch (Asn1Exception ae) { throw ae; }


    try {
      if (!_context.expired ()) {
        Asn1Tag _tag = _buf.peekTag ();
        if (_tag.equals ((short)0x80, (short)0x00, 0))
        {
          pop = new ProofOfPossession ();
          pop.decode (_buf, true, intHolder.value);
        }
        else if (_tag.equals ((short)0x80, (short)0x20, 1))
        {
          pop = new ProofOfPossession ();
          pop.decode (_buf, true, intHolder.value);
        }
        else if (_tag.equals ((short)0x80, (short)0x20, 2))
        {
          pop = new ProofOfPossession ();
          pop.decode (_buf, true, intHolder.value);
        }
        else if (_tag.equals ((short)0x80, (short)0x20, 3))
        {
          pop = new ProofOfPossession ();
          pop.decode (_buf, true, intHolder.value);
        }
      }
    }
    catch (Asn1Exception ae) { throw ae; }


    try {
      if (_context.matchElemTag ((short)0, (short)0x20, 0x10, intHolder, false)) {
        regInfo = new CertReqMsg_regInfo ();
        regInfo.decode (_buf, true, intHolder.value);
      }
    }
    catch (Asn1Exception ae) { throw ae; }


    if (!_context.expired ()) {
      Asn1Tag _tag = _buf.peekTag ();
      try {
        if (_tag.equals ((short)0, (short)0x20, 0x10)) {
          throw new Asn1SeqOrderException ();
        }
      }
      catch (Asn1Exception ae) { throw ae; }
    }

    return;
  }

  public int encode (Asn1BerEncodeBuffer asnBuf, boolean explicit) throws Asn1Exception {

    int totalLen = 0;

    if (regInfo != null) {
      totalLen += regInfo.encode (asnBuf, true);
    }

    if (pop != null) {
      totalLen += pop.encode (asnBuf, true);
    }

    if (certReq != null) {
      totalLen += certReq.encode (asnBuf, true);
    }
    else {
      throw new Asn1MissingRequiredException (decodedStrings[0]);
    }

    if (explicit) {
      totalLen += asnBuf.encodeTagAndLength (Asn1Tag.SEQUENCE,
        totalLen);
    }

    return totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + decodedStrings[2]);


    if (certReq != null)
      certReq.print (_out, decodedStrings[4], _level + 1);

    if (pop != null)
      pop.print (_out, decodedStrings[1], _level + 1);

    if (regInfo != null)
      regInfo.print (_out, decodedStrings[3], _level + 1);

    indent (_out, _level);
    _out.println ("");
  }

  private static final String[] decodedStrings;

  static {
    // The string table is stored XOR-encoded; each entry is decoded with a repeating five-value key.
    String[] S = { "", "", "", "", "", "" };
    for (int n = 0; n < S.length; n++) {
      char[] S_chars = S[n].toCharArray();
      for (int i = 0; i < S_chars.length; i++) {
        int mask;
        switch (i % 5) {
          case 0:
            mask = 11;
            break;
          case 1:
            mask = 50;
            break;
          case 2:
            mask = 114;
            break;
          case 3:
            mask = 3;
            break;
          default:
            mask = 9;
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
