package tr.gov.norverix.uekae.esya.api.xmlsignature;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

public enum DigestMethod {
    SHA_1(javax.xml.crypto.dsig.DigestMethod.SHA1, DigestAlg.SHA1),
    SHA_256(javax.xml.crypto.dsig.DigestMethod.SHA256, DigestAlg.SHA256),
    SHA_512(javax.xml.crypto.dsig.DigestMethod.SHA512, DigestAlg.SHA512);

    private final String mUrl;
    private final DigestAlg mAlgorithm;

    DigestMethod(String aUrl, DigestAlg aAlgorithm) {
        mUrl = aUrl;
        mAlgorithm = aAlgorithm;
    }

    public String getUrl() {
        return mUrl;
    }

    public DigestAlg getAlgorithm() {
        return mAlgorithm;
    }

    public static DigestMethod resolve(String aUrl) throws XMLSignatureException {
        for (DigestMethod dm : values())
            if (dm.mUrl.equals(aUrl))
                return dm;
        throw new XMLSignatureException("Unknown digest method " + aUrl);
    }
}
