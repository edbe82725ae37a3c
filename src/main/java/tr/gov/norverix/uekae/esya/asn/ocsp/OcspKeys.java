package tr.gov.norverix.uekae.esya.asn.ocsp;

// Runtime key holder of the generated classes: holds no key.
public class OcspKeys {
  public static final Object KEY = null;
}
