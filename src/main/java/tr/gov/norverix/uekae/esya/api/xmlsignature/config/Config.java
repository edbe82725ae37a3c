package tr.gov.norverix.uekae.esya.api.xmlsignature.config;

public class Config {
    private final ValidationConfig mValidationConfig = new ValidationConfig();

    public ValidationConfig getValidationConfig() {
        return mValidationConfig;
    }
}
