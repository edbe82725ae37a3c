package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.*;

public class Curve extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1OctetString a;
  public Asn1OctetString b;
  public Asn1BitString seed;

  public Curve () {
    init ();
  }

  public void init () {
    a = null;
    b = null;
    seed = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
      a = new Asn1OctetString ();
      a.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "a");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 4, elemLen, false)) {
      b = new Asn1OctetString ();
      b.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "b");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 3, elemLen, false)) {
      seed = new Asn1BitString ();
      seed.decode (_buf, true, elemLen.value);
    }
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (seed != null) {
      _totalLen += seed.encode (_buf, true);
    }
    if (b != null) {
      _totalLen += b.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("b");
    if (a != null) {
      _totalLen += a.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("a");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (a != null) a.print (_out, "a", _level + 1);
    if (b != null) b.print (_out, "b", _level + 1);
    if (seed != null) seed.print (_out, "seed", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.KEY);
  }
}
