package tr.gov.norverix.uekae.esya.api.crypto.alg;

import java.util.Arrays;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.x509.EAlgorithmIdentifier;

public enum DigestAlg implements Algorithm {
    MD5("MD5", new int[]{1, 2, 840, 113549, 2, 5}),
    SHA1("SHA-1", new int[]{1, 3, 14, 3, 2, 26}),
    SHA224("SHA-224", new int[]{2, 16, 840, 1, 101, 3, 4, 2, 4}),
    SHA256("SHA-256", new int[]{2, 16, 840, 1, 101, 3, 4, 2, 1}),
    SHA384("SHA-384", new int[]{2, 16, 840, 1, 101, 3, 4, 2, 2}),
    SHA512("SHA-512", new int[]{2, 16, 840, 1, 101, 3, 4, 2, 3});

    private final String mName;
    private final int[] mOID;

    DigestAlg(String aName, int[] aOID) {
        mName = aName;
        mOID = aOID;
    }

    /** JCA MessageDigest adi. */
    public String getName() {
        return mName;
    }

    public EAlgorithmIdentifier toAlgorithmIdentifier() {
        return new EAlgorithmIdentifier(new Asn1ObjectIdentifier(mOID), null);
    }

    public static DigestAlg fromOID(int[] aOID) {
        for (DigestAlg alg : values())
            if (Arrays.equals(alg.mOID, aOID))
                return alg;
        return null;
    }

    public static DigestAlg fromAlgorithmIdentifier(EAlgorithmIdentifier aAlgId) {
        return fromOID(aAlgId.getAlgorithm().value);
    }

    public static DigestAlg fromName(String aName) {
        for (DigestAlg alg : values())
            if (alg.mName.equalsIgnoreCase(aName) || alg.name().equalsIgnoreCase(aName))
                return alg;
        return null;
    }
}
