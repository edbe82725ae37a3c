package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

public class CertificateTrustPoint extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Certificate trustpoint;
  public Asn1Integer pathLenConstraint;
  public AcceptablePolicySet acceptablePolicySet;
  public NameConstraints nameConstraints;
  public PolicyConstraints policyConstraints;

  public CertificateTrustPoint () {
    init ();
  }

  public void init () {
    trustpoint = null;
    pathLenConstraint = null;
    acceptablePolicySet = null;
    nameConstraints = null;
    policyConstraints = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
      trustpoint = new Certificate ();
      trustpoint.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "trustpoint");
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      pathLenConstraint = new Asn1Integer ();
      pathLenConstraint.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
      acceptablePolicySet = new AcceptablePolicySet ();
      acceptablePolicySet.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 2, elemLen, true)) {
      nameConstraints = new NameConstraints ();
      nameConstraints.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 3, elemLen, true)) {
      policyConstraints = new PolicyConstraints ();
      policyConstraints.decode (_buf, true, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (policyConstraints != null) {
      len = policyConstraints.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 3, len);
    }
    if (nameConstraints != null) {
      len = nameConstraints.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 2, len);
    }
    if (acceptablePolicySet != null) {
      len = acceptablePolicySet.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 1, len);
    }
    if (pathLenConstraint != null) {
      len = pathLenConstraint.encode (_buf, true);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    if (trustpoint != null) {
      _totalLen += trustpoint.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("trustpoint");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (trustpoint != null) trustpoint.print (_out, "trustpoint", _level + 1);
    if (pathLenConstraint != null) pathLenConstraint.print (_out, "pathLenConstraint", _level + 1);
    if (acceptablePolicySet != null) acceptablePolicySet.print (_out, "acceptablePolicySet", _level + 1);
    if (nameConstraints != null) nameConstraints.print (_out, "nameConstraints", _level + 1);
    if (policyConstraints != null) policyConstraints.print (_out, "policyConstraints", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
