package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;

public class AttributeTrustCondition extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1Boolean attributeMandated;
  public HowCertAttribute howCertAttribute;
  public CertificateTrustTrees attrCertificateTrustTrees;
  public CertRevReq attrRevReq;
  public AttributeConstraints attributeConstraints;

  public AttributeTrustCondition () {
    init ();
  }

  public void init () {
    attributeMandated = null;
    howCertAttribute = null;
    attrCertificateTrustTrees = null;
    attrRevReq = null;
    attributeConstraints = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 1, elemLen, false)) {
      attributeMandated = new Asn1Boolean ();
      attributeMandated.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "attributeMandated");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 10, elemLen, false)) {
      howCertAttribute = HowCertAttribute.valueOf (_buf.decodeEnumValue (true, elemLen.value));
    }
    else throw new Asn1MissingRequiredException (_buf, "howCertAttribute");
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      attrCertificateTrustTrees = new CertificateTrustTrees ();
      attrCertificateTrustTrees.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
      attrRevReq = new CertRevReq ();
      attrRevReq.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 2, elemLen, true)) {
      attributeConstraints = new AttributeConstraints ();
      attributeConstraints.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (attributeConstraints != null) {
      len = attributeConstraints.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 2, len);
    }
    if (attrRevReq != null) {
      len = attrRevReq.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 1, len);
    }
    if (attrCertificateTrustTrees != null) {
      len = attrCertificateTrustTrees.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    if (howCertAttribute != null) {
      _totalLen += howCertAttribute.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("howCertAttribute");
    if (attributeMandated != null) {
      _totalLen += attributeMandated.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("attributeMandated");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (attributeMandated != null) attributeMandated.print (_out, "attributeMandated", _level + 1);
    if (howCertAttribute != null) howCertAttribute.print (_out, "howCertAttribute", _level + 1);
    if (attrCertificateTrustTrees != null) attrCertificateTrustTrees.print (_out, "attrCertificateTrustTrees", _level + 1);
    if (attrRevReq != null) attrRevReq.print (_out, "attrRevReq", _level + 1);
    if (attributeConstraints != null) attributeConstraints.print (_out, "attributeConstraints", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
