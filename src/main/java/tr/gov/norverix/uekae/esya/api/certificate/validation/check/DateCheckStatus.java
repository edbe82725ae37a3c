package tr.gov.norverix.uekae.esya.api.certificate.validation.check;

public enum DateCheckStatus implements CheckStatus {
    VALID_DATE, INVALID_DATE, CORRUPT_DATE_INFO
}
