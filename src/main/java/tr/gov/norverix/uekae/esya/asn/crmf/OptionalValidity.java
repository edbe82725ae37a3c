package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.x509.Time;

public class OptionalValidity extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Time notBefore;
  public Time notAfter;

  public OptionalValidity () {
    init ();
  }

  public void init () {
    notBefore = null;
    notAfter = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      notBefore = new Time ();
      notBefore.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
      notAfter = new Time ();
      notAfter.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (notAfter != null) {
      len = notAfter.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 1, len);
    }
    if (notBefore != null) {
      len = notBefore.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (notBefore != null) notBefore.print (_out, "notBefore", _level + 1);
    if (notAfter != null) notAfter.print (_out, "notAfter", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
