package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.self;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;

public abstract class CertificateSelfChecker extends Checker {

    public PathValidationResult check(CertificateStatusInfo aInfo) {
        return _check(aInfo);
    }

    protected abstract PathValidationResult _check(CertificateStatusInfo aInfo);
}
