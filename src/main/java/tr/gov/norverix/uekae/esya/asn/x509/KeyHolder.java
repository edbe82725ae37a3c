package tr.gov.norverix.uekae.esya.asn.x509;

// Runtime key holder of the generated classes: holds no key.
public class KeyHolder {
  public static final Object AsnKeyStore = null, KEY = null, key = null;
}
