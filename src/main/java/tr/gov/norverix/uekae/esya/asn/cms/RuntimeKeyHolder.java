package tr.gov.norverix.uekae.esya.asn.cms;

// Runtime key holder of the generated classes: holds no key.
public class RuntimeKeyHolder {
  public static final Object key = null;
}
