package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation;

import java.math.BigInteger;
import java.security.cert.CRLReason;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CheckSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.CheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.CRLStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.CRLStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevokeCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.deltacrl.DeltaCRLController;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * SIL'den iptal kontrolu: gecerli temel SIL ve ona ait gecerli delta SIL'lerde sertifika aranir.
 */
public class RevocationFromCRLChecker extends RevocationChecker {

    public enum RevocationFromCRLCheckStatus implements CheckStatus {
        CRL_NOT_FOUND, CERTIFICATE_VALID, CERTIFICATE_REVOKED
    }

    @Override
    protected RevokeCheckStatus _check(ECertificate aIssuer, CertificateStatusInfo aInfo) throws ESYAException {
        CheckSystem cs = mParentSystem.getCheckSystem();
        BigInteger serial = CheckSystem.toX509(aInfo.getCertificate()).getSerialNumber();
        for (ECRL crl : mParentSystem.getFindSystem().findCRLs(aInfo.getCertificate())) {
            CRLStatusInfo crlInfo = new CRLStatusInfo(crl);
            if (cs.checkCRL(crl, crlInfo) != PathValidationResult.SUCCESS
                    || cs.checkCRLIssuer(cs.getConstraintCheckParam(), crl, aIssuer, crlInfo) != PathValidationResult.SUCCESS)
                continue;
            aInfo.addCRLInfo(crlInfo);
            X509CRL base = CheckSystem.toX509CRL(crl);
            X509CRLEntry entry = base.getRevokedCertificate(serial);
            for (ECRL delta : mParentSystem.getFindSystem().findDeltaCRLs(crl)) {
                X509CRL d = CheckSystem.toX509CRL(delta);
                BigInteger baseNumber = CheckSystem.getBaseCRLNumber(d);
                if (!d.getIssuerX500Principal().equals(base.getIssuerX500Principal()) || baseNumber == null
                        || crl.getCRLNumber() == null || baseNumber.compareTo(crl.getCRLNumber()) > 0
                        || new DeltaCRLController().check(mParentSystem, delta).getCRLStatus() != CRLStatus.VALID)
                    continue;
                X509CRLEntry deltaEntry = d.getRevokedCertificate(serial);
                if (deltaEntry != null)
                    entry = deltaEntry.getRevocationReason() == CRLReason.REMOVE_FROM_CRL ? null : deltaEntry;
            }
            if (entry != null && entry.getRevocationDate().before(mParentSystem.getBaseValidationTime().getTime())) {
                RevocationStatusInfo revocationInfo = new RevocationStatusInfo();
                revocationInfo.setRevocationDate(entry.getRevocationDate());
                revocationInfo.setRevocationCause(entry.getRevocationReason() == null ? 0 : entry.getRevocationReason().ordinal());
                aInfo.setRevocationInfo(revocationInfo);
                aInfo.addRevocationCheckDetail(this, RevocationFromCRLCheckStatus.CERTIFICATE_REVOKED, RevokeCheckStatus.REVOKED);
                return RevokeCheckStatus.REVOKED;
            }
            aInfo.addRevocationCheckDetail(this, RevocationFromCRLCheckStatus.CERTIFICATE_VALID, RevokeCheckStatus.NOT_REVOKED);
            return RevokeCheckStatus.NOT_REVOKED;
        }
        aInfo.addRevocationCheckDetail(this, RevocationFromCRLCheckStatus.CRL_NOT_FOUND, RevokeCheckStatus.CANT_CHECK);
        return RevokeCheckStatus.CANT_CHECK;
    }
}
