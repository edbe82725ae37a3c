package tr.gov.norverix.uekae.esya.api.signature;

public enum SignatureFormat {
    PAdES
}
