package tr.gov.norverix.uekae.esya.api.crypto.alg;

public enum WrapAlg implements Algorithm {
    RSA_PKCS1("RSA/ECB/PKCS1Padding"),
    RSA_ECB_PKCS1("RSA/ECB/PKCS1Padding"),
    AES128("AES/ECB/NoPadding"),
    AES192("AES/ECB/NoPadding"),
    AES256("AES/ECB/NoPadding"),
    AES128_CBC("AES/CBC/PKCS5Padding"),
    AES192_CBC("AES/CBC/PKCS5Padding"),
    AES256_CBC("AES/CBC/PKCS5Padding");

    private final String mName;

    WrapAlg(String aName) {
        mName = aName;
    }

    /** JCA donusum adi. */
    public String getName() {
        return mName;
    }
}
