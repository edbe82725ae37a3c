package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo;

public class CertTemplate extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1Integer version;
  public Asn1BigInteger serialNumber;
  public AlgorithmIdentifier signingAlg;
  public Name issuer;
  public OptionalValidity validity;
  public Name subject;
  public SubjectPublicKeyInfo publicKey;
  public Asn1BitString issuerUID;
  public Asn1BitString subjectUID;
  public Extensions extensions;

  public CertTemplate () {
    init ();
  }

  public void init () {
    version = null;
    serialNumber = null;
    signingAlg = null;
    issuer = null;
    validity = null;
    subject = null;
    publicKey = null;
    issuerUID = null;
    subjectUID = null;
    extensions = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 0, elemLen, true)) {
      version = new Asn1Integer ();
      version.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 1, elemLen, true)) {
      serialNumber = new Asn1BigInteger ();
      serialNumber.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 2, elemLen, true)) {
      signingAlg = new AlgorithmIdentifier ();
      signingAlg.decode (_buf, false, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 3, elemLen, true)) {
      issuer = new Name ();
      issuer.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 4, elemLen, true)) {
      validity = new OptionalValidity ();
      validity.decode (_buf, false, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 5, elemLen, true)) {
      subject = new Name ();
      subject.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 6, elemLen, true)) {
      publicKey = new SubjectPublicKeyInfo ();
      publicKey.decode (_buf, false, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 7, elemLen, true)) {
      issuerUID = new Asn1BitString ();
      issuerUID.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 8, elemLen, true)) {
      subjectUID = new Asn1BitString ();
      subjectUID.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 9, elemLen, true)) {
      extensions = new Extensions ();
      extensions.decode (_buf, false, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (extensions != null) {
      len = extensions.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 9, len);
    }
    if (subjectUID != null) {
      len = subjectUID.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 8, len);
    }
    if (issuerUID != null) {
      len = issuerUID.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 7, len);
    }
    if (publicKey != null) {
      len = publicKey.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 6, len);
    }
    if (subject != null) {
      len = subject.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 5, len);
    }
    if (validity != null) {
      len = validity.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 4, len);
    }
    if (issuer != null) {
      len = issuer.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 3, len);
    }
    if (signingAlg != null) {
      len = signingAlg.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 2, len);
    }
    if (serialNumber != null) {
      len = serialNumber.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 1, len);
    }
    if (version != null) {
      len = version.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 0, len);
    }
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (version != null) version.print (_out, "version", _level + 1);
    if (serialNumber != null) serialNumber.print (_out, "serialNumber", _level + 1);
    if (signingAlg != null) signingAlg.print (_out, "signingAlg", _level + 1);
    if (issuer != null) issuer.print (_out, "issuer", _level + 1);
    if (validity != null) validity.print (_out, "validity", _level + 1);
    if (subject != null) subject.print (_out, "subject", _level + 1);
    if (publicKey != null) publicKey.print (_out, "publicKey", _level + 1);
    if (issuerUID != null) issuerUID.print (_out, "issuerUID", _level + 1);
    if (subjectUID != null) subjectUID.print (_out, "subjectUID", _level + 1);
    if (extensions != null) extensions.print (_out, "extensions", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
