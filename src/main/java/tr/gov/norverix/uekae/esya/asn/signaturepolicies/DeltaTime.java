package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;

public class DeltaTime extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1Integer deltaSeconds;
  public Asn1Integer deltaMinutes;
  public Asn1Integer deltaHours;
  public Asn1Integer deltaDays;

  public DeltaTime () {
    init ();
  }

  public void init () {
    deltaSeconds = null;
    deltaMinutes = null;
    deltaHours = null;
    deltaDays = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      deltaSeconds = new Asn1Integer ();
      deltaSeconds.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "deltaSeconds");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      deltaMinutes = new Asn1Integer ();
      deltaMinutes.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "deltaMinutes");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      deltaHours = new Asn1Integer ();
      deltaHours.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "deltaHours");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
      deltaDays = new Asn1Integer ();
      deltaDays.decode (_buf, true, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "deltaDays");
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (deltaDays != null) {
      _totalLen += deltaDays.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("deltaDays");
    if (deltaHours != null) {
      _totalLen += deltaHours.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("deltaHours");
    if (deltaMinutes != null) {
      _totalLen += deltaMinutes.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("deltaMinutes");
    if (deltaSeconds != null) {
      _totalLen += deltaSeconds.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("deltaSeconds");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (deltaSeconds != null) deltaSeconds.print (_out, "deltaSeconds", _level + 1);
    if (deltaMinutes != null) deltaMinutes.print (_out, "deltaMinutes", _level + 1);
    if (deltaHours != null) deltaHours.print (_out, "deltaHours", _level + 1);
    if (deltaDays != null) deltaDays.print (_out, "deltaDays", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
