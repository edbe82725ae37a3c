package tr.gov.norverix.uekae.esya.asn.cms;

// Runtime key holder of the generated classes: holds no key.
public class KeyHolder {
  public static final Object key = null;
}
