package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevokeCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Sertifika dogrulama: kendi kontrolleri, guvenilir koke yol, yoldaki SM sertifikalarinin kendi kontrolleri ve iptal kontrolu.
 */
public class CertificateValidation {
    private static final int MAX_PATH_LENGTH = 10;

    public static ValidationSystem createValidationSystem(ValidationPolicy aPolicy) throws ESYAException {
        return new ValidationSystem(aPolicy);
    }

    public static CertificateStatusInfo validateCertificate(ValidationSystem aSystem, ECertificate aCertificate) throws ESYAException {
        if (aSystem.getBaseValidationTime() == null)
            aSystem.setBaseValidationTime(aSystem.getTimeProvider().getCurrentTime());
        CertificateStatusInfo info = new CertificateStatusInfo(aCertificate, aSystem.getBaseValidationTime());
        if (!aSystem.getCheckSystem().checkSelf(info)) {
            info.setCertificateStatus(CertificateStatus.CERTIFICATE_SELF_CHECK_FAILURE);
            return info;
        }
        FindSystem fs = aSystem.getFindSystem();
        List<ECertificate> path = new ArrayList<ECertificate>();
        path.add(aCertificate);
        while (!isTrusted(fs.findTrustedCertificates(), path.get(path.size() - 1))) {
            ECertificate issuer = fs.findIssuerCertificate(path.get(path.size() - 1));
            if (issuer == null || path.size() > MAX_PATH_LENGTH) {
                info.setCertificateStatus(CertificateStatus.NO_TRUSTED_CERT_FOUND);
                return info;
            }
            path.add(issuer);
        }
        info.addValidationHistory(new PathValidationRecord(path));
        for (int i = 0; i < path.size() - 1; i++) {
            CertificateStatusInfo ci = i == 0 ? info : new CertificateStatusInfo(path.get(i), info.getValidationTime());
            if (ci != info && !aSystem.getCheckSystem().checkSelf(ci)) {
                info.getDetails().addAll(ci.getDetails());
                info.setCertificateStatus(CertificateStatus.PATH_VALIDATION_FAILURE);
                return info;
            }
            if (aSystem.getCheckSystem().checkRevocation(path.get(i + 1), ci) != RevokeCheckStatus.NOT_REVOKED) {
                if (ci != info) {
                    info.getDetails().addAll(ci.getDetails());
                    info.setRevocationInfo(ci.getRevocationInfo());
                }
                info.setCertificateStatus(CertificateStatus.REVOCATION_CHECK_FAILURE);
                return info;
            }
            // yoldaki SM'lerin iptal verisi de imzaci sertifikasinin sonucunda toplanir
            if (ci != info) {
                info.getCRLInfos().addAll(ci.getCRLInfos());
                info.getOCSPResponseInfos().addAll(ci.getOCSPResponseInfos());
            }
        }
        info.setCertificateStatus(CertificateStatus.VALID);
        return info;
    }

    private static boolean isTrusted(List<ECertificate> aTrusted, ECertificate aCertificate) {
        for (ECertificate c : aTrusted)
            if (Arrays.equals(c.getEncoded(), aCertificate.getEncoded()))
                return true;
        return false;
    }
}
