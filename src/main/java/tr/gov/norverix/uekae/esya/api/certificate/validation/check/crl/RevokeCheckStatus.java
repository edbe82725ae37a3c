package tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.CheckStatus;

public enum RevokeCheckStatus implements CheckStatus {
    NOT_REVOKED, REVOKED, CANT_CHECK
}
