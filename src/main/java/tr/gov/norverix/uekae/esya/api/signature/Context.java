package tr.gov.norverix.uekae.esya.api.signature;

import java.util.Calendar;

import tr.gov.norverix.uekae.esya.api.signature.certval.ValidationInfoResolver;
import tr.gov.norverix.uekae.esya.api.signature.config.Config;

/** Imza olusturma ve dogrulama ortami. */
public class Context {

    private Config config;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config aConfig) {
        config = aConfig;
    }

    public Signable getData() {
        return null;
    }

    public ValidationInfoResolver getValidationInfoResolver() {
        return null;
    }

    public Calendar getValidationTime() {
        return null;
    }

    public boolean isValidationTimeSigningTime() {
        return false;
    }

    public boolean isPAdES() {
        return false;
    }
}
