package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.*;

public class ClassList extends Asn1BitString {

  private static final long serialVersionUID = 55L;
  public static final int unmarked = 0;
  public static final int unclassified = 1;
  public static final int restricted = 2;
  public static final int confidential = 3;
  public static final int secret = 4;
  public static final int topSecret = 5;

  public ClassList () {
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
