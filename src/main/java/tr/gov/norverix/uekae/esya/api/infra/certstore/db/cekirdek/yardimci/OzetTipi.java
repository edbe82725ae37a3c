package tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

public enum OzetTipi {
    SHA1(DigestAlg.SHA1), SHA224(DigestAlg.SHA224), SHA256(DigestAlg.SHA256), SHA384(DigestAlg.SHA384), SHA512(DigestAlg.SHA512);

    private final DigestAlg mDigestAlg;

    OzetTipi(DigestAlg aDigestAlg) {
        mDigestAlg = aDigestAlg;
    }

    public DigestAlg getDigestAlg() {
        return mDigestAlg;
    }

    public static OzetTipi fromDigestAlg(DigestAlg aAlg) {
        for (OzetTipi t : values())
            if (t.mDigestAlg == aAlg)
                return t;
        return null;
    }
}
