package tr.gov.norverix.uekae.esya.asn.pkcs12;

import com.objsys.asn1j.runtime.*;
import java.util.Arrays;

public class PKCS12Attribute_attrValues extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1OpenType[] elements;

  public PKCS12Attribute_attrValues () {
    elements = null;
  }

  public PKCS12Attribute_attrValues (Asn1OpenType[] elements_) {
    elements = elements_;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SET) : implicitLength;
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    java.util.LinkedList<Asn1OpenType> v = new java.util.LinkedList<> ();
    while (!_context.expired ()) {
      Asn1OpenType element = new Asn1OpenType ();
      element.decode (_buf, true, 0);
      v.add (element);
    }
    elements = v.toArray (new Asn1OpenType[v.size ()]);
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0;
    // DER: the SET OF elements go out sorted by their encodings
    Asn1BerEncodeBuffer _elemBuf = new Asn1DerEncodeBuffer ();
    Asn1OctetString[] _encoded = new Asn1OctetString[elements.length];
    for (int i = 0; i < elements.length; i++) {
      _elemBuf.reset ();
      elements[i].encode (_elemBuf, true);
      _encoded[i] = new Asn1OctetString (_elemBuf.getMsgCopy ());
    }
    Arrays.sort (_encoded);
    for (int i = _encoded.length - 1; i >= 0; i--) _totalLen += _encoded[i].encode (_buf, false);
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SET, _totalLen);
    return _totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    if (elements != null)
      for (int i = 0; i < elements.length; i++) elements[i].print (_out, _varName + "[" + i + "]", _level);
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
