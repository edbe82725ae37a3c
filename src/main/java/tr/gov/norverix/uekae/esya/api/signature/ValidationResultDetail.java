package tr.gov.norverix.uekae.esya.api.signature;

public interface ValidationResultDetail {
}
