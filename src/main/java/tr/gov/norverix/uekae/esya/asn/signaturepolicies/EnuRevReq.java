package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.*;

public class EnuRevReq extends Asn1Enumerated {

  private static final long serialVersionUID = 55L;
  public static final int clrCheck = 0;
  public static final int ocspCheck = 1;
  public static final int bothCheck = 2;
  public static final int eitherCheck = 3;
  public static final int noCheck = 4;
  public static final int other = 5;

  public EnuRevReq () {
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
