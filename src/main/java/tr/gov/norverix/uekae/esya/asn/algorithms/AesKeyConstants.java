package tr.gov.norverix.uekae.esya.asn.algorithms;

// Runtime key holder of the generated classes: holds no key.
public class AesKeyConstants {
  public static final Object KEY = null;
}
