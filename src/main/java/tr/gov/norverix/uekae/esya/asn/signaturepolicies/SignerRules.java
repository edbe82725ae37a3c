package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;

public class SignerRules extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1Boolean externalSignedData;
  public CMSAttrs mandatedSignedAttr;
  public CMSAttrs mandatedUnsignedAttr;
  public CertRefReq mandatedCertificateRef;
  public CertInfoReq mandatedCertificateInfo;
  public SignPolExtensions signPolExtensions;

  public SignerRules () {
    init ();
  }

  public void init () {
    externalSignedData = null;
    mandatedSignedAttr = null;
    mandatedUnsignedAttr = null;
    mandatedCertificateRef = null;
    mandatedCertificateInfo = null;
    signPolExtensions = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 1, elemLen, false)) {
      externalSignedData = new Asn1Boolean ();
      externalSignedData.decode (_buf, true, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      mandatedSignedAttr = new CMSAttrs ();
      mandatedSignedAttr.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "mandatedSignedAttr");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      mandatedUnsignedAttr = new CMSAttrs ();
      mandatedUnsignedAttr.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "mandatedUnsignedAttr");
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      mandatedCertificateRef = CertRefReq.valueOf (_buf.decodeEnumValue (true, elemLen.value));
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
      mandatedCertificateInfo = CertInfoReq.valueOf (_buf.decodeEnumValue (true, elemLen.value));
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 2, elemLen, true)) {
      signPolExtensions = new SignPolExtensions ();
      signPolExtensions.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (signPolExtensions != null) {
      len = signPolExtensions.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 2, len);
    }
    if (mandatedCertificateInfo != null) {
      len = mandatedCertificateInfo.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 1, len);
    }
    if (mandatedCertificateRef != null) {
      len = mandatedCertificateRef.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    if (mandatedUnsignedAttr != null) {
      _totalLen += mandatedUnsignedAttr.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("mandatedUnsignedAttr");
    if (mandatedSignedAttr != null) {
      _totalLen += mandatedSignedAttr.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("mandatedSignedAttr");
    if (externalSignedData != null) {
      _totalLen += externalSignedData.encode (_buf, true);
    }
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (externalSignedData != null) externalSignedData.print (_out, "externalSignedData", _level + 1);
    if (mandatedSignedAttr != null) mandatedSignedAttr.print (_out, "mandatedSignedAttr", _level + 1);
    if (mandatedUnsignedAttr != null) mandatedUnsignedAttr.print (_out, "mandatedUnsignedAttr", _level + 1);
    if (mandatedCertificateRef != null) mandatedCertificateRef.print (_out, "mandatedCertificateRef", _level + 1);
    if (mandatedCertificateInfo != null) mandatedCertificateInfo.print (_out, "mandatedCertificateInfo", _level + 1);
    if (signPolExtensions != null) signPolExtensions.print (_out, "signPolExtensions", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
