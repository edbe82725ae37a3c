package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;

public class RevReq extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public EnuRevReq enuRevReq;
  public SignPolExtensions exRevReq;

  public RevReq () {
    init ();
  }

  public void init () {
    enuRevReq = null;
    exRevReq = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 10, elemLen, false)) {
      enuRevReq = new EnuRevReq ();
      enuRevReq.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "enuRevReq");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      exRevReq = new SignPolExtensions ();
      exRevReq.decode (_buf, true, elemLen.value);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (exRevReq != null) {
      _totalLen += exRevReq.encode (_buf, true);
    }
    if (enuRevReq != null) {
      _totalLen += enuRevReq.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("enuRevReq");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (enuRevReq != null) enuRevReq.print (_out, "enuRevReq", _level + 1);
    if (exRevReq != null) exRevReq.print (_out, "exRevReq", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
