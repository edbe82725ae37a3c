package tr.gov.norverix.uekae.esya.asn.crmf;

// Runtime key holder of the generated classes: holds no key.
public class KeyConstants {
  public static final Object AsnKeyStore = null;
}
