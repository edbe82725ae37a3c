package tr.gov.norverix.uekae.esya.api.xmlsignature.config;

import tr.gov.norverix.uekae.esya.api.signature.certval.CertValidationPolicies;

public class ValidationConfig {
    private boolean mForceStrictReferences;
    private long mGracePeriodInSeconds;
    private long mLastRevocationPeriodInSeconds;

    /** Zaman damgasi sertifikalarinin dogrulama politikasi (CMS dogrulamasina verilir). */
    public CertValidationPolicies getCertValidationPolicies() {
        return null;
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
