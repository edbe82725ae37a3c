package tr.gov.norverix.uekae.esya.asn.passport;

// Runtime key holder of the generated classes: holds no key.
public class SetOfKeys {
  public static final Object AsnKeyStore = null;
}
