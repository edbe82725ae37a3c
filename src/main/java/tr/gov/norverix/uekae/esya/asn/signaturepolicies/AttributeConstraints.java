package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;

public class AttributeConstraints extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public AttributeTypeConstraints attributeTypeConstarints;
  public AttributeValueConstraints attributeValueConstarints;

  public AttributeConstraints () {
    init ();
  }

  public void init () {
    attributeTypeConstarints = null;
    attributeValueConstarints = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      attributeTypeConstarints = new AttributeTypeConstraints ();
      attributeTypeConstarints.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
      attributeValueConstarints = new AttributeValueConstraints ();
      attributeValueConstarints.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (attributeValueConstarints != null) {
      len = attributeValueConstarints.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 1, len);
    }
    if (attributeTypeConstarints != null) {
      len = attributeTypeConstarints.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (attributeTypeConstarints != null) attributeTypeConstarints.print (_out, "attributeTypeConstarints", _level + 1);
    if (attributeValueConstarints != null) attributeValueConstarints.print (_out, "attributeValueConstarints", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
