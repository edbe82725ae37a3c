package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

// Runtime key holder of the generated classes: holds no key.
public class StringDecryptionKeys {
  public static final Object decryptionKey = null;
}
