package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;

public class SelectedCommitmentTypes_element extends Asn1Choice {

  private static final long serialVersionUID = 55L;
  public static final byte _EMPTY = 1;
  public static final byte _RECOGNIZEDCOMMITMENTTYPE = 2;

  public SelectedCommitmentTypes_element () {
  }

  public String getElemName () {
    switch (choiceID) {
      case _EMPTY: return "empty";
      case _RECOGNIZEDCOMMITMENTTYPE: return "recognizedCommitmentType";
      default: return "UNDEFINED";
    }
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    Asn1Tag _tag = new Asn1Tag ();
    _buf.mark (8);
    int len = _buf.decodeTagAndLength (_tag);
    if (_tag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 5)) {
      _buf.reset ();
      Asn1Null _e = new Asn1Null ();
      _e.decode (_buf, true, len);
      setElement (_EMPTY, _e);
    }
    else if (_tag.equals (Asn1Tag.UNIV, Asn1Tag.CONS, 16)) {
      _buf.reset ();
      CommitmentType _e = new CommitmentType ();
      _e.decode (_buf, true, len);
      setElement (_RECOGNIZEDCOMMITMENTTYPE, _e);
    }
    else throw new Asn1InvalidChoiceOptionException (_buf, _tag);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int len;
    switch (choiceID) {
      case _EMPTY:
        return element.encode (_buf, true);
      case _RECOGNIZEDCOMMITMENTTYPE:
        return element.encode (_buf, true);
      default:
        throw new Asn1InvalidChoiceOptionException ();
    }
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
