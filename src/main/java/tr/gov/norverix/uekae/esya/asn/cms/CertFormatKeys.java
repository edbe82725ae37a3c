package tr.gov.norverix.uekae.esya.asn.cms;

// Runtime key holder of the generated classes: holds no key.
public class CertFormatKeys {
  public static final Object AsnKeyStore = null, KEY = null, keyStore = null;
}
