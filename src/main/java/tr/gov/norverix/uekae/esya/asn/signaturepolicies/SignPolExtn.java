package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;

public class SignPolExtn extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier extnID;
  public Asn1OctetString extnValue;

  public SignPolExtn () {
    init ();
  }

  public void init () {
    extnID = null;
    extnValue = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false)) {
      extnID = new Asn1ObjectIdentifier ();
      extnID.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "extnID");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
      extnValue = new Asn1OctetString ();
      extnValue.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "extnValue");
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (extnValue != null) {
      _totalLen += extnValue.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("extnValue");
    if (extnID != null) {
      _totalLen += extnID.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("extnID");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (extnID != null) extnID.print (_out, "extnID", _level + 1);
    if (extnValue != null) extnValue.print (_out, "extnValue", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
