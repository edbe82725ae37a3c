package tr.gov.norverix.uekae.esya.api.asn.profile;

import java.util.Arrays;

/** Imza politikasi profilleri ve politika OID'leri. */
public enum TurkishESigProfile {
    // the policy OID of the profile is not known from the code: a documentation arc (2.999) stands in
    P4_1(new int[]{2, 999, 4, 1});

    private final int[] mPolicyOID;

    TurkishESigProfile(int[] aPolicyOID) {
        mPolicyOID = aPolicyOID;
    }

    public int[] getPolicyOID() {
        return mPolicyOID;
    }

    public static TurkishESigProfile fromOID(int[] aOID) {
        for (TurkishESigProfile p : values())
            if (Arrays.equals(p.mPolicyOID, aOID))
                return p;
        return null;
    }
}
