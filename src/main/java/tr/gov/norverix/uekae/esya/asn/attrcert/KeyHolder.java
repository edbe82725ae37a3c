package tr.gov.norverix.uekae.esya.asn.attrcert;

// Runtime key holder of the generated classes: holds no key.
public class KeyHolder {
  public static final Object key = null;
}
