package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;

public class SelectedCommitmentTypes extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public SelectedCommitmentTypes_element[] elements;

  public SelectedCommitmentTypes () {
    elements = null;
  }

  public SelectedCommitmentTypes (SelectedCommitmentTypes_element[] elements_) {
    elements = elements_;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    int len = explicit ? matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    java.util.LinkedList<SelectedCommitmentTypes_element> v = new java.util.LinkedList<> ();
    while (!_context.expired ()) {
      SelectedCommitmentTypes_element element = new SelectedCommitmentTypes_element ();
      element.decode (_buf, true, 0);
      v.add (element);
    }
    elements = v.toArray (new SelectedCommitmentTypes_element[v.size ()]);
    if (explicit && len == -9999) matchTag (_buf, Asn1Tag.EOC);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int _totalLen = 0;
    for (int i = elements.length - 1; i >= 0; i--) _totalLen += elements[i].encode (_buf, true);
    if (explicit) _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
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
