package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class AttCertIssuer extends Asn1Choice {

  private static final long serialVersionUID = 55L;
  public static final byte _V1FORM = 1;
  public static final byte _V2FORM = 2;

  public AttCertIssuer () {
  }

  public String getElemName () {
    switch (choiceID) {
      case _V1FORM: return "v1Form";
      case _V2FORM: return "v2Form";
      default: return "UNDEFINED";
    }
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    Asn1Tag _tag = new Asn1Tag ();
    _buf.mark (8);
    int len = _buf.decodeTagAndLength (_tag);
    if (_tag.equals (Asn1Tag.UNIV, Asn1Tag.CONS, 16)) {
      _buf.reset ();
      GeneralNames _e = new GeneralNames ();
      _e.decode (_buf, true, len);
      setElement (_V1FORM, _e);
    }
    else if (_tag.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 0)) {
      V2Form _e = new V2Form ();
      _e.decode (_buf, false, len);
      if (len == -9999) matchTag (_buf, Asn1Tag.EOC);
      setElement (_V2FORM, _e);
    }
    else throw new Asn1InvalidChoiceOptionException (_buf, _tag);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int len;
    switch (choiceID) {
      case _V1FORM:
        return element.encode (_buf, true);
      case _V2FORM:
        len = element.encode (_buf, false);
        return len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
      default:
        throw new Asn1InvalidChoiceOptionException ();
    }
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
