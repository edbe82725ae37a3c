package tr.gov.norverix.uekae.esya.api.certificate.validation;

public enum CertificateStatus {
    VALID, NOT_CHECKED, CERTIFICATE_SELF_CHECK_FAILURE, NO_TRUSTED_CERT_FOUND, PATH_VALIDATION_FAILURE, REVOCATION_CHECK_FAILURE
}
