package tr.gov.norverix.uekae.esya.asn.cmp;

// Runtime key holder of the generated classes: holds no key.
public class AsnKeyStore {
  public static final Object asnKey = null, key = null;
}
