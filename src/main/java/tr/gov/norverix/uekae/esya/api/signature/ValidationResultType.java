package tr.gov.norverix.uekae.esya.api.signature;

public enum ValidationResultType {
    VALID, INVALID
}
