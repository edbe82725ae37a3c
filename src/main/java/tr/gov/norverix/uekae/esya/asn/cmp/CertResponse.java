package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.*;

public class CertResponse extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1Integer certReqId;
  public PKIStatusInfo status;
  public CertifiedKeyPair certifiedKeyPair;
  public Asn1OctetString rspInfo;

  public CertResponse () {
    init ();
  }

  public void init () {
    certReqId = null;
    status = null;
    certifiedKeyPair = null;
    rspInfo = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      certReqId = new Asn1Integer ();
      certReqId.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "certReqId");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      status = new PKIStatusInfo ();
      status.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "status");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      certifiedKeyPair = new CertifiedKeyPair ();
      certifiedKeyPair.decode (_buf, true, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
      rspInfo = new Asn1OctetString ();
      rspInfo.decode (_buf, true, elemLen.value);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (rspInfo != null) {
      _totalLen += rspInfo.encode (_buf, true);
    }
    if (certifiedKeyPair != null) {
      _totalLen += certifiedKeyPair.encode (_buf, true);
    }
    if (status != null) {
      _totalLen += status.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("status");
    if (certReqId != null) {
      _totalLen += certReqId.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("certReqId");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (certReqId != null) certReqId.print (_out, "certReqId", _level + 1);
    if (status != null) status.print (_out, "status", _level + 1);
    if (certifiedKeyPair != null) certifiedKeyPair.print (_out, "certifiedKeyPair", _level + 1);
    if (rspInfo != null) rspInfo.print (_out, "rspInfo", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
