package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class AttributeCertificateInfoV1 extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public AttCertVersionV1 version;
  public AttributeCertificateInfoV1_subject subject;
  public GeneralNames issuer;
  public AlgorithmIdentifier signature;
  public Asn1BigInteger serialNumber;
  public AttCertValidityPeriod attCertValidityPeriod;
  public _SeqOfAttribute attributes;
  public Asn1BitString issuerUniqueID;
  public Extensions extensions;

  public AttributeCertificateInfoV1 () {
    init ();
  }

  public void init () {
    version = null;
    subject = null;
    issuer = null;
    signature = null;
    serialNumber = null;
    attCertValidityPeriod = null;
    attributes = null;
    issuerUniqueID = null;
    extensions = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      version = new AttCertVersionV1 ();
      version.decode (_buf, true, elemLen.value);
    }
    if (!_context.expired ()) {
      subject = new AttributeCertificateInfoV1_subject ();
      subject.decode (_buf, true, 0);
    }
    else throw new Asn1MissingRequiredException (_buf, "subject");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      issuer = new GeneralNames ();
      issuer.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "issuer");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      signature = new AlgorithmIdentifier ();
      signature.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "signature");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      serialNumber = new Asn1BigInteger ();
      serialNumber.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "serialNumber");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      attCertValidityPeriod = new AttCertValidityPeriod ();
      attCertValidityPeriod.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "attCertValidityPeriod");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      attributes = new _SeqOfAttribute ();
      attributes.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "attributes");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 3, elemLen, false)) {
      issuerUniqueID = new Asn1BitString ();
      issuerUniqueID.decode (_buf, true, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      extensions = new Extensions ();
      extensions.decode (_buf, true, elemLen.value);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (extensions != null) {
      _totalLen += extensions.encode (_buf, true);
    }
    if (issuerUniqueID != null) {
      _totalLen += issuerUniqueID.encode (_buf, true);
    }
    if (attributes != null) {
      _totalLen += attributes.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("attributes");
    if (attCertValidityPeriod != null) {
      _totalLen += attCertValidityPeriod.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("attCertValidityPeriod");
    if (serialNumber != null) {
      _totalLen += serialNumber.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("serialNumber");
    if (signature != null) {
      _totalLen += signature.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("signature");
    if (issuer != null) {
      _totalLen += issuer.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("issuer");
    if (subject != null) {
      _totalLen += subject.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("subject");
    if (version != null) {
      _totalLen += version.encode (_buf, true);
    }
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (version != null) version.print (_out, "version", _level + 1);
    if (subject != null) subject.print (_out, "subject", _level + 1);
    if (issuer != null) issuer.print (_out, "issuer", _level + 1);
    if (signature != null) signature.print (_out, "signature", _level + 1);
    if (serialNumber != null) serialNumber.print (_out, "serialNumber", _level + 1);
    if (attCertValidityPeriod != null) attCertValidityPeriod.print (_out, "attCertValidityPeriod", _level + 1);
    if (attributes != null) attributes.print (_out, "attributes", _level + 1);
    if (issuerUniqueID != null) issuerUniqueID.print (_out, "issuerUniqueID", _level + 1);
    if (extensions != null) extensions.print (_out, "extensions", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
