package tr.gov.norverix.uekae.esya.asn.pkixtsp;

// Runtime key holder of the generated classes: holds no key.
public class RuntimeKey {
  public static final Object KEY = null;
}
