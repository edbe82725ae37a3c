package tr.gov.norverix.uekae.esya.api.certificate.validation.check;

public enum ExtensionCheckStatus implements CheckStatus {
    NO_EXTENSION, INVALID_EXTENSION, DUPLICATE_EXTENSION, VALID_EXTENSIONS
}
