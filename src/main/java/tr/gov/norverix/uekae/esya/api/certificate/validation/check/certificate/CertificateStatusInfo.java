package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CheckResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.PathValidationRecord;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.CheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation.RevocationStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.CRLStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevocationCheckResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevokeCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo;

/**
 * Bir sertifikanin dogrulama sonucu ve ayrintilari.
 */
public class CertificateStatusInfo {
    private final ECertificate mCertificate;
    private final Calendar mValidationTime;
    private CertificateStatus mCertificateStatus = CertificateStatus.NOT_CHECKED;
    private final List<CheckResult> mDetails = new ArrayList<CheckResult>();
    private final List<PathValidationRecord> mValidationHistory = new ArrayList<PathValidationRecord>();
    private final List<OCSPResponseStatusInfo> mOCSPResponseInfos = new ArrayList<OCSPResponseStatusInfo>();
    private final List<CRLStatusInfo> mCRLInfos = new ArrayList<CRLStatusInfo>();
    private RevocationStatusInfo mRevocationInfo;

    public CertificateStatusInfo(ECertificate aCertificate, Calendar aValidationTime) {
        mCertificate = aCertificate;
        mValidationTime = aValidationTime;
    }

    public ECertificate getCertificate() {
        return mCertificate;
    }

    public Calendar getValidationTime() {
        return mValidationTime;
    }

    public CertificateStatus getCertificateStatus() {
        return mCertificateStatus;
    }

    public void setCertificateStatus(CertificateStatus aStatus) {
        mCertificateStatus = aStatus;
    }

    public List<CheckResult> getDetails() {
        return mDetails;
    }

    public List<PathValidationRecord> getValidationHistory() {
        return mValidationHistory;
    }

    public void addValidationHistory(PathValidationRecord aRecord) {
        mValidationHistory.add(aRecord);
    }

    public void addDetail(CheckResult aResult) {
        mDetails.add(aResult);
    }

    public void addDetail(Checker aChecker, CheckStatus aStatus, boolean aSuccessful) {
        mDetails.add(new CheckResult(aChecker.getCheckText(), aStatus.getText(), aStatus, aSuccessful));
    }

    public void addRevocationCheckDetail(RevocationCheckResult aResult) {
        mDetails.add(aResult);
    }

    public void addRevocationCheckDetail(Checker aChecker, CheckStatus aStatus, RevokeCheckStatus aRevokeStatus) {
        mDetails.add(new RevocationCheckResult(aChecker.getCheckText(), aStatus.getText(), aStatus, aRevokeStatus));
    }

    public List<OCSPResponseStatusInfo> getOCSPResponseInfos() {
        return mOCSPResponseInfos;
    }

    public void addOCSPResponseInfo(OCSPResponseStatusInfo aInfo) {
        mOCSPResponseInfos.add(aInfo);
    }

    /** Iptal kontrolunde kullanilan SIL'ler. */
    public List<CRLStatusInfo> getCRLInfos() {
        return mCRLInfos;
    }

    public void addCRLInfo(CRLStatusInfo aInfo) {
        mCRLInfos.add(aInfo);
    }

    public RevocationStatusInfo getRevocationInfo() {
        return mRevocationInfo;
    }

    public void setRevocationInfo(RevocationStatusInfo aInfo) {
        mRevocationInfo = aInfo;
    }

    /** Basarisiz kontrollerin metinleri, satir satir. */
    public String getDetailedMessage() {
        StringBuilder sb = new StringBuilder();
        for (CheckResult r : mDetails)
            if (!r.isSuccessful())
                sb.append(r).append('\n');
        return sb.toString();
    }
}
