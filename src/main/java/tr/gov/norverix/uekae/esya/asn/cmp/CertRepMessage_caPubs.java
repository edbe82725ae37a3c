package tr.gov.norverix.uekae.esya.asn.cmp;

// caPubs [1] SEQUENCE SIZE (1..MAX) OF CMPCertificate: the same form as PKIMessage_extraCerts.
public class CertRepMessage_caPubs extends PKIMessage_extraCerts {

  private static final long serialVersionUID = 55L;

  public CertRepMessage_caPubs () {
  }

  static {
    setKey (KeyConstants.AsnKeyStore);
  }
}
