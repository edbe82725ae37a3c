package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.*;

public class PKIFailureInfo extends Asn1BitString {

  private static final long serialVersionUID = 55L;

  public PKIFailureInfo () {
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
