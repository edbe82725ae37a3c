package tr.gov.norverix.uekae.esya.api.xmlsignature.config;

import tr.gov.norverix.uekae.esya.api.signature.certval.CertValidationPolicies;

public class ValidationConfig {
    private boolean mForceStrictReferences;
    private long mGracePeriodInSeconds;
    private long mLastRevocationPeriodInSeconds;
    private CertValidationPolicies mCertValidationPolicies;

    /** Imzaci ve zaman damgasi sertifikalarinin dogrulama politikasi; verilmezse imzaci sertifikasi dogrulanmaz. */
    public CertValidationPolicies getCertValidationPolicies() {
        return mCertValidationPolicies;
    }

    public void setCertValidationPolicies(CertValidationPolicies aCertValidationPolicies) {
        mCertValidationPolicies = aCertValidationPolicies;
    }

    public long getGracePeriodInSeconds() {
        return mGracePeriodInSeconds;
    }

    public long getLastRevocationPeriodInSeconds() {
        return mLastRevocationPeriodInSeconds;
    }

    /** Acik ise X-L ve A imzalarinda her referansin bir degeri bulunmalidir. */
    public boolean isForceStrictReferences() {
        return mForceStrictReferences;
    }

    public void setForceStrictReferences(boolean aForceStrictReferences) {
        mForceStrictReferences = aForceStrictReferences;
    }
}
