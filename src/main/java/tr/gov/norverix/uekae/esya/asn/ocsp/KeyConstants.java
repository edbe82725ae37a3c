package tr.gov.norverix.uekae.esya.asn.ocsp;

// Runtime key holder of the generated classes: holds no key.
public class KeyConstants {
  public static final Object AsnKeyStore = null;
}
