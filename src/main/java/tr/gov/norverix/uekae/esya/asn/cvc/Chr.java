package tr.gov.norverix.uekae.esya.asn.cvc;

import com.objsys.asn1j.runtime.*;

public class Chr extends Asn1OctetString {

  private static final long serialVersionUID = 55L;
  public static final Asn1Tag TAG = new Asn1Tag (Asn1Tag.APPL, Asn1Tag.PRIM, 32);

  public Chr () {
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
    super.decode (_buf, false, explicit ? matchTag (_buf, TAG) : implicitLength);
  }

  public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
    int len = super.encode (_buf, false);
    if (explicit) len += _buf.encodeTagAndLength (TAG, len);
    return len;
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
