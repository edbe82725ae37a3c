package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.*;

public class DepoASNEklenecekKokSertifika extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1OctetString kokSertifikaValue;
  public KOKGuvenSeviyesi kokGuvenSeviyesi;

  public DepoASNEklenecekKokSertifika () {
    init ();
  }

  public void init () {
    kokSertifikaValue = null;
    kokGuvenSeviyesi = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 0, elemLen, true)) {
      kokSertifikaValue = new Asn1OctetString ();
      kokSertifikaValue.decode (_buf, false, elemLen.value);
    }
    else throw new Asn1MissingRequiredException (_buf, "kokSertifikaValue");
    if (_context.matchElemTag (Asn1Tag.CTXT, Asn1Tag.PRIM, 1, elemLen, true)) {
      kokGuvenSeviyesi = KOKGuvenSeviyesi.valueOf (_buf.decodeEnumValue (false, elemLen.value));
    }
    else throw new Asn1MissingRequiredException (_buf, "kokGuvenSeviyesi");
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (kokGuvenSeviyesi != null) {
      len = kokGuvenSeviyesi.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 1, len);
    }
    else throw new Asn1MissingRequiredException ("kokGuvenSeviyesi");
    if (kokSertifikaValue != null) {
      len = kokSertifikaValue.encode (_buf, false);
      _totalLen += len + _buf.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.PRIM, 0, len);
    }
    else throw new Asn1MissingRequiredException ("kokSertifikaValue");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (kokSertifikaValue != null) kokSertifikaValue.print (_out, "kokSertifikaValue", _level + 1);
    if (kokGuvenSeviyesi != null) kokGuvenSeviyesi.print (_out, "kokGuvenSeviyesi", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
