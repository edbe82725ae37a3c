package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.pkcs10.CertificationRequest;

public class PKIBody extends Asn1Choice {

  private static final long serialVersionUID = 55L;
  private static final String[] names = { "ir", "ip", "cr", "cp", "p10cr", "popdecc", "popdecr", "kur", "kup", "krr", "krp",
    "rr", "rp", "ccr", "ccp", "ckuann", "cann", "rann", "crlann", "pkiconf", "nested", "genm", "genp", "error", "certConf",
    "pollReq", "pollRep" };

  public PKIBody () {
  }

  public String getElemName () {
    return choiceID >= 1 && choiceID <= names.length ? names[choiceID - 1] : "UNDEFINED";
  }

  // Every alternative is [n] EXPLICIT; the choice id is n + 1. Content types this module does not
  // define (the SEQUENCE OF forms, PKIConfirmContent) are carried as open types.
  private static Asn1Type newElement (int n) {
    switch (n) {
      case 1: case 3: case 8: case 14: return new CertRepMessage ();
      case 4: return new CertificationRequest ();
      case 10: return new KeyRecRepContent ();
      case 12: return new RevRepContent ();
      case 15: return new CAKeyUpdAnnContent ();
      case 16: return new CMPCertificate ();
      case 17: return new RevAnnContent ();
      case 20: return new PKIMessages ();
      case 23: return new ErrorMsgContent ();
      default: return new Asn1OpenType ();
    }
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    Asn1Tag _tag = new Asn1Tag ();
    int len = _buf.decodeTagAndLength (_tag);
    if (_tag.mClass != Asn1Tag.CTXT || _tag.mForm != Asn1Tag.CONS || _tag.mIDCode < 0 || _tag.mIDCode >= names.length)
      throw new Asn1InvalidChoiceOptionException (_buf, _tag);
    Asn1Type _e = newElement (_tag.mIDCode);
    _e.decode (_buf, true, 0);
    if (len == -9999) matchTag (_buf, Asn1Tag.EOC);
    setElement (_tag.mIDCode + 1, _e);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    if (element == null) throw new Asn1InvalidChoiceOptionException ();
    int len = element.encode (_buf, true);
    return len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, choiceID - 1, len);
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
