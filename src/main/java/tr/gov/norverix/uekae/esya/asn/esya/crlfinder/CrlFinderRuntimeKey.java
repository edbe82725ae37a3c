package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

// Runtime key holder of the generated classes: holds no key.
public class CrlFinderRuntimeKey {
  public static final Object key = null;
}
