package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevokeCheckStatus;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public abstract class RevocationChecker extends Checker {

    public RevokeCheckStatus check(ECertificate aIssuerCertificate, CertificateStatusInfo aInfo) throws ESYAException {
        return _check(aIssuerCertificate, aInfo);
    }

    protected abstract RevokeCheckStatus _check(ECertificate aIssuerCertificate, CertificateStatusInfo aInfo) throws ESYAException;
}
