package tr.gov.norverix.uekae.esya.api.signature.config;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSSettings;

/** Zaman damgasi sunucusu ayarlari; kullanici adi sayisal musteri numarasidir (bossa 0). */
public class TimestampConfig {

    private final TSSettings settings;

    public TimestampConfig(String aUrl, String aUser, String aPassword, DigestAlg aDigestAlg) {
        int user = aUser == null || aUser.trim().isEmpty() ? 0 : Integer.parseInt(aUser.trim());
        settings = new TSSettings(aUrl, user, aPassword, aDigestAlg);
    }

    public TSSettings getSettings() {
        return settings;
    }
}
