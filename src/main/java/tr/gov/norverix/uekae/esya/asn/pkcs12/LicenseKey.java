package tr.gov.norverix.uekae.esya.asn.pkcs12;

// Runtime key holder of the generated classes: holds no key.
public class LicenseKey {
  public static final Object KEY = null;
}
