package tr.gov.norverix.uekae.esya.asn.esya;

// Runtime key holder of the generated classes: holds no key.
public class RuntimeKey {
  public static final Object key = null, value = null;
}
