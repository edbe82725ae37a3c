package tr.gov.norverix.uekae.esya.api.crypto.alg;

public class CipherAlg implements Algorithm {

    public static final CipherAlg RSA_PKCS1 = new CipherAlg(AsymmetricAlg.RSA.getName(), "ECB", Padding.PKCS1, 0);
    public static final CipherAlg RSA_OAEP = new CipherAlg(AsymmetricAlg.RSA.getName(), "ECB", OAEPPadding.OAEP_SHA1_MGF1, 0);
    public static final CipherAlg AES256_CBC = new CipherAlg("AES", "CBC", Padding.PKCS5, 256);

    private final String mAlgorithm;
    private final String mMode;
    private final Padding mPadding;
    private final int mKeyLength;

    public CipherAlg(String aAlgorithm, String aMode, Padding aPadding, int aKeyLength) {
        mAlgorithm = aAlgorithm;
        mMode = aMode;
        mPadding = aPadding;
        mKeyLength = aKeyLength;
    }

    /** JCA donusum adi, or. "AES/CBC/PKCS5Padding". */
    public String getName() {
        return mAlgorithm + "/" + mMode + "/" + mPadding.getName();
    }

    public Padding getPadding() {
        return mPadding;
    }

    /** Simetrik anahtar uzunlugu (bit); asimetrik algoritmalar icin 0. */
    public int getKeyLength() {
        return mKeyLength;
    }
}
