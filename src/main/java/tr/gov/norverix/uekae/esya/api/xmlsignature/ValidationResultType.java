package tr.gov.norverix.uekae.esya.api.xmlsignature;

public enum ValidationResultType {
    VALID, INVALID, WARNING, INCOMPLETE
}
