package tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl;

public enum CRLStatus {
    NOT_CHECKED, VALID, CRL_INVALID, ISSUING_CERTIFICATE_INVALID
}
