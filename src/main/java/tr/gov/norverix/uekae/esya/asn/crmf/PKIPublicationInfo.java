package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.*;

public class PKIPublicationInfo extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1Integer action;
  public _SeqOfSinglePubInfo pubInfos;

  public PKIPublicationInfo () {
    init ();
  }

  public void init () {
    action = null;
    pubInfos = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      action = new Asn1Integer ();
      action.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "action");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      pubInfos = new _SeqOfSinglePubInfo ();
      pubInfos.decode (_buf, true, elemLen.value);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (pubInfos != null) {
      _totalLen += pubInfos.encode (_buf, true);
    }
    if (action != null) {
      _totalLen += action.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("action");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (action != null) action.print (_out, "action", _level + 1);
    if (pubInfos != null) pubInfos.print (_out, "pubInfos", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
