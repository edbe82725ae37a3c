package tr.gov.norverix.uekae.esya.api.xmlsignature.config;

public class ValidationConfig {
    private boolean mForceStrictReferences;

    /** Acik ise X-L ve A imzalarinda her referansin bir degeri bulunmalidir. */
    public boolean isForceStrictReferences() {
        return mForceStrictReferences;
    }

    public void setForceStrictReferences(boolean aForceStrictReferences) {
        mForceStrictReferences = aForceStrictReferences;
    }
}
