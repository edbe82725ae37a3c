package tr.gov.norverix.uekae.esya.api.xmlsignature;

import javax.xml.crypto.dsig.CanonicalizationMethod;

public enum C14nMethod {
    INCLUSIVE(CanonicalizationMethod.INCLUSIVE),
    INCLUSIVE_WITH_COMMENTS(CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS),
    EXCLUSIVE(CanonicalizationMethod.EXCLUSIVE),
    EXCLUSIVE_WITH_COMMENTS(CanonicalizationMethod.EXCLUSIVE_WITH_COMMENTS);

    private final String mURL;

    C14nMethod(String aURL) {
        mURL = aURL;
    }

    public String getURL() {
        return mURL;
    }

    public static C14nMethod resolve(String aURL) throws XMLSignatureException {
        for (C14nMethod m : values())
            if (m.mURL.equals(aURL))
                return m;
        throw new XMLSignatureException("Unknown canonicalization method " + aURL);
    }
}
