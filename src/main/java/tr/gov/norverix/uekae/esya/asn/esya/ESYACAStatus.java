package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.*;

public class ESYACAStatus extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public ESYACAStatus_initializationStatus initializationStatus;
  public ESYACAStatus_certificationServiceStatus certificationServiceStatus;
  public ESYACAStatus_crlServiceStatus crlServiceStatus;

  public ESYACAStatus () {
    init ();
  }

  public void init () {
    initializationStatus = null;
    certificationServiceStatus = null;
    crlServiceStatus = null;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    init ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    IntHolder elemLen = new IntHolder ();
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 10, elemLen, false)) {
      initializationStatus = ESYACAStatus_initializationStatus.valueOf (_buf.decodeEnumValue (true, elemLen.value));
    }
    else throw new Asn1MissingRequiredException (_buf, "initializationStatus");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 10, elemLen, false)) {
      certificationServiceStatus = ESYACAStatus_certificationServiceStatus.valueOf (_buf.decodeEnumValue (true, elemLen.value));
    }
    else throw new Asn1MissingRequiredException (_buf, "certificationServiceStatus");
    if (_context.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 10, elemLen, false)) {
      crlServiceStatus = ESYACAStatus_crlServiceStatus.valueOf (_buf.decodeEnumValue (true, elemLen.value));
    }
    else throw new Asn1MissingRequiredException (_buf, "crlServiceStatus");
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0, len;
    if (crlServiceStatus != null) {
      _totalLen += crlServiceStatus.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("crlServiceStatus");
    if (certificationServiceStatus != null) {
      _totalLen += certificationServiceStatus.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("certificationServiceStatus");
    if (initializationStatus != null) {
      _totalLen += initializationStatus.encode (_buf, true);
    }
    else throw new Asn1MissingRequiredException ("initializationStatus");
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + " {");
    if (initializationStatus != null) initializationStatus.print (_out, "initializationStatus", _level + 1);
    if (certificationServiceStatus != null) certificationServiceStatus.print (_out, "certificationServiceStatus", _level + 1);
    if (crlServiceStatus != null) crlServiceStatus.print (_out, "crlServiceStatus", _level + 1);
    indent (_out, _level);
    _out.println ("}");
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
