package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.*;

public class PKIMessage extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public PKIHeader header;
  public PKIBody body;
  public Asn1BitString protection;
  public PKIMessage_extraCerts extraCerts;

  public PKIMessage () {
    init ();
  }

  public void init () {
    header = null;
    body = null;
    protection = null;
    extraCerts = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      header = new PKIHeader ();
      header.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "header");
    if (!_context.expired ()) {
      body = new PKIBody ();
      body.decode (_buf, true, 0);
    }
    else throw new Asn1MissingRequiredException (_buf, "body");
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      protection = new Asn1BitString ();
      protection.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, false)) {
      extraCerts = new PKIMessage_extraCerts ();
      extraCerts.decode (_buf, true, elemLen.value);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (extraCerts != null) {
      _totalLen += extraCerts.encode (_buf, true);
    }
    if (protection != null) {
      len = protection.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    if (body != null) {
      _totalLen += body.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("body");
    if (header != null) {
      _totalLen += header.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("header");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (header != null) header.print (_out, "header", _level + 1);
    if (body != null) body.print (_out, "body", _level + 1);
    if (protection != null) protection.print (_out, "protection", _level + 1);
    if (extraCerts != null) extraCerts.print (_out, "extraCerts", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
