package tr.gov.norverix.uekae.esya.api.crypto.alg;

public enum PBEAlg implements Algorithm {
    PBE_AES256_SHA256("PBKDF2WithHmacSHA256", CipherAlg.AES256_CBC);

    private final String mKdf;
    private final CipherAlg mCipherAlg;

    PBEAlg(String aKdf, CipherAlg aCipherAlg) {
        mKdf = aKdf;
        mCipherAlg = aCipherAlg;
    }

    /** Anahtar turetme (JCA SecretKeyFactory) adi. */
    public String getName() {
        return mKdf;
    }

    public CipherAlg getCipherAlg() {
        return mCipherAlg;
    }
}
