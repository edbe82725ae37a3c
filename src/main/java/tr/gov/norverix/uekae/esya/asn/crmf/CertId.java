package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class CertId extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public static boolean codecDisabled, controlFlag, skipChecks;

  public GeneralName issuer;
  public Asn1BigInteger serialNumber;

  public CertId () {
    init ();
  }

  public void init () {
    issuer = null;
    serialNumber = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (!_context.expired ()) {
      issuer = new GeneralName ();
      issuer.decode (_buf, true, 0);
    }
    else throw new Asn1MissingRequiredException (_buf, "issuer");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      serialNumber = new Asn1BigInteger ();
      serialNumber.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "serialNumber");
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (serialNumber != null) {
      _totalLen += serialNumber.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("serialNumber");
    if (issuer != null) {
      _totalLen += issuer.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("issuer");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (issuer != null) issuer.print (_out, "issuer", _level + 1);
    if (serialNumber != null) serialNumber.print (_out, "serialNumber", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
