package tr.gov.norverix.uekae.esya.api.crypto.alg;

import java.util.Arrays;

import tr.gov.norverix.uekae.esya.api.asn.x509.EAlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

public enum SignatureAlg implements Algorithm {
    RSA_NONE("NONEwithRSA", new int[]{1, 2, 840, 113549, 1, 1, 1}),
    RSA_SHA1("SHA1withRSA", new int[]{1, 2, 840, 113549, 1, 1, 5}),
    RSA_SHA256("SHA256withRSA", new int[]{1, 2, 840, 113549, 1, 1, 11}),
    RSA_SHA384("SHA384withRSA", new int[]{1, 2, 840, 113549, 1, 1, 12}),
    RSA_SHA512("SHA512withRSA", new int[]{1, 2, 840, 113549, 1, 1, 13});

    private final String mName;
    private final int[] mOID;

    SignatureAlg(String aName, int[] aOID) {
        mName = aName;
        mOID = aOID;
    }

    /** JCA Signature adi. */
    public String getName() {
        return mName;
    }

    public AsymmetricAlg getAsymmetricAlg() {
        return AsymmetricAlg.RSA;
    }

    public static SignatureAlg fromName(String aName) {
        for (SignatureAlg alg : values())
            if (alg.mName.equalsIgnoreCase(aName) || alg.name().equalsIgnoreCase(aName))
                return alg;
        return null;
    }

    /** Parametreli (or. PSS) algoritma yok; parametre hep null doner. */
    public static Pair<SignatureAlg, AlgorithmParams> fromAlgorithmIdentifier(EAlgorithmIdentifier aAlgId) {
        for (SignatureAlg alg : values())
            if (Arrays.equals(alg.mOID, aAlgId.getAlgorithm().value))
                return new Pair<>(alg, null);
        return new Pair<>(null, null);
    }
}
