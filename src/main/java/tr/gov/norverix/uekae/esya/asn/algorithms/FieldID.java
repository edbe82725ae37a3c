package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.*;

public class FieldID extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier fieldType;
  public Asn1OpenType parameters;

  public FieldID () {
    init ();
  }

  public void init () {
    fieldType = null;
    parameters = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, false)) {
      fieldType = new Asn1ObjectIdentifier ();
      fieldType.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "fieldType");
    if (!_context.expired ()) {
      parameters = new Asn1OpenType ();
      parameters.decode (_buf, true, 0);
    }
    else throw new Asn1MissingRequiredException (_buf, "parameters");
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (parameters != null) {
      _totalLen += parameters.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("parameters");
    if (fieldType != null) {
      _totalLen += fieldType.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("fieldType");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (fieldType != null) fieldType.print (_out, "fieldType", _level + 1);
    if (parameters != null) parameters.print (_out, "parameters", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.KEY);
  }
}
