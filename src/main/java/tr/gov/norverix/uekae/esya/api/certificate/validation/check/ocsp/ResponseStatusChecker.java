package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.CheckStatus;

/**
 * OCSP yanit durumu kontrolunun sonuc durumlari.
 */
public class ResponseStatusChecker {
    public enum ResponseStatusCheckStatus implements CheckStatus {
        MALFORMED_REQUEST
    }
}
