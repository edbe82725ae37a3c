package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.*;

public class ElcPuK extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public static final Asn1Tag TAG = new Asn1Tag (Asn1Tag.APPL, Asn1Tag.CONS, 73);

  public Asn1OctetString oid;
  public Asn1OctetString primeModulus;
  public Asn1OctetString firstCoefficient;
  public Asn1OctetString secondCoefficient;
  public Asn1OctetString basePoint;
  public Asn1OctetString orderOfBasePoint;
  public Asn1OctetString publicPoint;
  public Asn1OctetString cofactor;

  public ElcPuK () {
    init ();
  }

  public void init () {
    oid = null;
    primeModulus = null;
    firstCoefficient = null;
    secondCoefficient = null;
    basePoint = null;
    orderOfBasePoint = null;
    publicPoint = null;
    cofactor = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, TAG) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 6, elemLen, true)) {
      oid = new Asn1OctetString ();
      oid.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 1, elemLen, true)) {
      primeModulus = new Asn1OctetString ();
      primeModulus.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 2, elemLen, true)) {
      firstCoefficient = new Asn1OctetString ();
      firstCoefficient.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 3, elemLen, true)) {
      secondCoefficient = new Asn1OctetString ();
      secondCoefficient.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 4, elemLen, true)) {
      basePoint = new Asn1OctetString ();
      basePoint.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 5, elemLen, true)) {
      orderOfBasePoint = new Asn1OctetString ();
      orderOfBasePoint.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 6, elemLen, true)) {
      publicPoint = new Asn1OctetString ();
      publicPoint.decode (_buf, false, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "publicPoint");
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 7, elemLen, true)) {
      cofactor = new Asn1OctetString ();
      cofactor.decode (_buf, false, elemLen.value);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (cofactor != null) {
      len = cofactor.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 7, len);
    }
    if (publicPoint != null) {
      len = publicPoint.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 6, len);
    }
    else throw new Asn1MissingRequiredException ("publicPoint");
    if (orderOfBasePoint != null) {
      len = orderOfBasePoint.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 5, len);
    }
    if (basePoint != null) {
      len = basePoint.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 4, len);
    }
    if (secondCoefficient != null) {
      len = secondCoefficient.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 3, len);
    }
    if (firstCoefficient != null) {
      len = firstCoefficient.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 2, len);
    }
    if (primeModulus != null) {
      len = primeModulus.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 1, len);
    }
    if (oid != null) {
      len = oid.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.UNIV, Asn1Tag.PRIM, 6, len);
    }
    if (explicit) _totalLen += _buf.encodeTagAndLength (TAG, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (oid != null) oid.print (_out, "oid", _level + 1);
    if (primeModulus != null) primeModulus.print (_out, "primeModulus", _level + 1);
    if (firstCoefficient != null) firstCoefficient.print (_out, "firstCoefficient", _level + 1);
    if (secondCoefficient != null) secondCoefficient.print (_out, "secondCoefficient", _level + 1);
    if (basePoint != null) basePoint.print (_out, "basePoint", _level + 1);
    if (orderOfBasePoint != null) orderOfBasePoint.print (_out, "orderOfBasePoint", _level + 1);
    if (publicPoint != null) publicPoint.print (_out, "publicPoint", _level + 1);
    if (cofactor != null) cofactor.print (_out, "cofactor", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
