package tr.gov.norverix.uekae.esya.api.signature.certval;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

/**
 * Referansla aranan degerin ozet olcutu.
 */
public abstract class SearchCriteria {
    private final DigestAlg mDigestAlg;
    private final byte[] mDigestValue;

    protected SearchCriteria(DigestAlg aDigestAlg, byte[] aDigestValue) {
        mDigestAlg = aDigestAlg;
        mDigestValue = aDigestValue;
    }

    public DigestAlg getDigestAlg() {
        return mDigestAlg;
    }

    public byte[] getDigestValue() {
        return mDigestValue;
    }
}
