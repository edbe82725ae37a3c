package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;

/** Bir imzacinin dogrulama sonucu. */
public class SignatureValidationResult {

    private Types.Signature_Status mStatus;
    private String mDescription;
    private CertificateStatusInfo mCertStatusInfo;
    private final List<CheckerResult> mCheckerResults = new ArrayList<CheckerResult>();
    private final List<SignatureValidationResult> mCounterResults = new ArrayList<SignatureValidationResult>();

    public Types.Signature_Status getSignatureStatus() {
        return mStatus;
    }

    public void setSignatureStatus(Types.Signature_Status aStatus) {
        mStatus = aStatus;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String aDescription) {
        mDescription = aDescription;
    }

    public List<CheckerResult> getCheckerResults() {
        return mCheckerResults;
    }

    public List<SignatureValidationResult> getCounterSigValidationResults() {
        return mCounterResults;
    }

    public CertificateStatusInfo getCertStatusInfo() {
        return mCertStatusInfo;
    }

    public CertificateStatusInfo getCertificateStatusInfo() {
        return mCertStatusInfo;
    }

    void setCertStatusInfo(CertificateStatusInfo aInfo) {
        mCertStatusInfo = aInfo;
    }

    public String getCheckResult() {
        return mCertStatusInfo == null ? null : String.valueOf(mCertStatusInfo.getCertificateStatus());
    }

    /** Durum, aciklama ve her kontrolcunun sonucu. */
    public String getValidationDetails() {
        StringBuilder sb = new StringBuilder().append(mStatus).append(": ").append(mDescription);
        for (CheckerResult cr : mCheckerResults)
            sb.append('\n').append(cr);
        if (mCertStatusInfo != null)
            sb.append('\n').append(mCertStatusInfo.getDetailedMessage());
        return sb.toString();
    }

    @Override
    public String toString() {
        return getValidationDetails();
    }
}
