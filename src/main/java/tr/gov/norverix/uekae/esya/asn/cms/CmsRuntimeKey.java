package tr.gov.norverix.uekae.esya.asn.cms;

// Runtime key holder of the generated classes: holds no key.
public class CmsRuntimeKey {
  public static final Object KEY = null, key = null;
}
