package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

// Runtime key holder of the generated classes: holds no key.
public class RuntimeKey {
  public static final Object KEY = null, VALUE = null;
}
