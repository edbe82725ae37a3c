package tr.gov.norverix.uekae.esya.asn.esya;

// Runtime key holder of the generated classes: holds no key.
public class EsyaKey {
  public static final Object KEY = null;
}
