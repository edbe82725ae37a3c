package tr.gov.norverix.uekae.esya.asn.x509;

// Runtime key holder of the generated classes: holds no key.
public class KeyStoreHolder {
  public static final Object AsnKeyStore = null;
}
