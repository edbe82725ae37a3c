package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.*;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class EncryptedValue extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public AlgorithmIdentifier intendedAlg;
  public AlgorithmIdentifier symmAlg;
  public Asn1BitString encSymmKey;
  public AlgorithmIdentifier keyAlg;
  public Asn1OctetString valueHint;
  public Asn1BitString encValue;

  public EncryptedValue () {
    init ();
  }

  public void init () {
    intendedAlg = null;
    symmAlg = null;
    encSymmKey = null;
    keyAlg = null;
    valueHint = null;
    encValue = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      intendedAlg = new AlgorithmIdentifier ();
      intendedAlg.decode (_buf, false, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
      symmAlg = new AlgorithmIdentifier ();
      symmAlg.decode (_buf, false, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 2, elemLen, true)) {
      encSymmKey = new Asn1BitString ();
      encSymmKey.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.CONS, 3, elemLen, true)) {
      keyAlg = new AlgorithmIdentifier ();
      keyAlg.decode (_buf, false, elemLen.value);
      if (elemLen.value == -9999) matchTag (_buf, Asn1Tag.EOC);
    }
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 4, elemLen, true)) {
      valueHint = new Asn1OctetString ();
      valueHint.decode (_buf, false, elemLen.value);
    }
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 3, elemLen, false)) {
      encValue = new Asn1BitString ();
      encValue.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "encValue");
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (encValue != null) {
      _totalLen += encValue.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("encValue");
    if (valueHint != null) {
      len = valueHint.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 4, len);
    }
    if (keyAlg != null) {
      len = keyAlg.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 3, len);
    }
    if (encSymmKey != null) {
      len = encSymmKey.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 2, len);
    }
    if (symmAlg != null) {
      len = symmAlg.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 1, len);
    }
    if (intendedAlg != null) {
      len = intendedAlg.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
    }
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (intendedAlg != null) intendedAlg.print (_out, "intendedAlg", _level + 1);
    if (symmAlg != null) symmAlg.print (_out, "symmAlg", _level + 1);
    if (encSymmKey != null) encSymmKey.print (_out, "encSymmKey", _level + 1);
    if (keyAlg != null) keyAlg.print (_out, "keyAlg", _level + 1);
    if (valueHint != null) valueHint.print (_out, "valueHint", _level + 1);
    if (encValue != null) encValue.print (_out, "encValue", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
