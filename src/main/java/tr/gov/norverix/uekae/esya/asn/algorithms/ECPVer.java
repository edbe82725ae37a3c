package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.*;

public class ECPVer extends Asn1Integer {

  private static final long serialVersionUID = 55L;
  public static final int ecpVer1 = 1;

  public ECPVer () {
  }

  public ECPVer (long value_) {
    super (value_);
  }

  static {
    setKey (KeyConstants.KEY);
  }
}
