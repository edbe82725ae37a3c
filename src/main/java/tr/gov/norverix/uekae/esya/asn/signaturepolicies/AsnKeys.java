package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

// Runtime key holder of the generated classes: holds no key.
public class AsnKeys {
  public static final Object AsnKeyStore = null;
}
