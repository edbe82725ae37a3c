package tr.gov.norverix.uekae.esya.asn.x509;

// Runtime key holder of the generated classes: holds no key.
public class RuntimeKeyHolder {
  public static final Object AsnRuntimeKey = null, VALUE = null;
}
