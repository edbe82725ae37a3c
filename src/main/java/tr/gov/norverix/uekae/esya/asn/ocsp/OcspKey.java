package tr.gov.norverix.uekae.esya.asn.ocsp;

// Runtime key holder of the generated classes: holds no key.
public class OcspKey {
  public static final Object key = null;
}
