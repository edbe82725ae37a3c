package tr.gov.norverix.uekae.esya.api.infra.tsclient;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

/** Zaman damgasi sunucusu baglanti ayarlari. */
public class TSSettings {

    private final String mHostUrl;
    private final int mCustomerID;
    private final String mCustomerPassword;
    private final DigestAlg mDigestAlg;

    public TSSettings(String aHostUrl, int aCustomerID, String aCustomerPassword, DigestAlg aDigestAlg) {
        mHostUrl = aHostUrl;
        mCustomerID = aCustomerID;
        mCustomerPassword = aCustomerPassword;
        mDigestAlg = aDigestAlg;
    }

    public String getHostUrl() {
        return mHostUrl;
    }

    public int getCustomerID() {
        return mCustomerID;
    }

    public String getCustomerPassword() {
        return mCustomerPassword;
    }

    public DigestAlg getDigestAlg() {
        return mDigestAlg;
    }

    /** Musteri numarasi ve parolasi verildiyse istek kimlik bilgisiyle gonderilir. */
    public boolean isUseIdentity() {
        return mCustomerID > 0 && mCustomerPassword != null && !mCustomerPassword.isEmpty();
    }
}
