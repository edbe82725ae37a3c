package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

import com.objsys.asn1j.runtime.*;

public class CRLResponse_responseBytes extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier responseType;
  public Asn1OctetString response;

  public CRLResponse_responseBytes () {
    init ();
  }

  public void init () {
    responseType = null;
    response = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false)) {
      responseType = new Asn1ObjectIdentifier ();
      responseType.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "responseType");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
      response = new Asn1OctetString ();
      response.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "response");
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (response != null) {
      _totalLen += response.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("response");
    if (responseType != null) {
      _totalLen += responseType.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("responseType");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (responseType != null) responseType.print (_out, "responseType", _level + 1);
    if (response != null) response.print (_out, "response", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
