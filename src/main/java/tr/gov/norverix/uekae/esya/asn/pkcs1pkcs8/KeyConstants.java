package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

// Runtime key holder of the generated classes: holds no key.
public class KeyConstants {
  public static final Object AsnKeyStore = null;
}
