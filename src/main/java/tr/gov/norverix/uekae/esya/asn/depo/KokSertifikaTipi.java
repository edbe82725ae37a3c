package tr.gov.norverix.uekae.esya.asn.depo;

public class KokSertifikaTipi {
  public static int AuthKeys, controlFlag;
}
