package tr.gov.norverix.uekae.esya.api.crypto.alg;

public enum AsymmetricAlg implements Algorithm {
    RSA("RSA");

    private final String mName;

    AsymmetricAlg(String aName) {
        mName = aName;
    }

    public String getName() {
        return mName;
    }
}
