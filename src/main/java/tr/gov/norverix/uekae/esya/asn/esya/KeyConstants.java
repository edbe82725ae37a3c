package tr.gov.norverix.uekae.esya.asn.esya;

// Runtime key holder of the generated classes: holds no key.
public class KeyConstants {
  public static final Object AsnKeyLoad = null, AsnKeyStore = null;
}
