package tr.gov.norverix.uekae.esya.asn.esya;

// Runtime key holder of the generated classes: holds no key.
public class EsyaRuntimeKey {
  public static final Object key = null;
}
