package tr.gov.norverix.uekae.esya.asn.cms;

// Runtime key holder of the generated classes: holds no key.
public class CryptoKeys {
  public static final Object AsnKey = null, KEY = null, key = null, signingCertKey = null;
}
