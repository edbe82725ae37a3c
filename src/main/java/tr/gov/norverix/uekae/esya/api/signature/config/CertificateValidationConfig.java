package tr.gov.norverix.uekae.esya.api.signature.config;

import org.w3c.dom.Element;

public class CertificateValidationConfig {

    private final Element e;

    CertificateValidationConfig(Element aElement) {
        e = aElement;
    }

    public boolean isValidateCertificateBeforeSigning() {
        return Config.bool(e, "validate-before-signing");
    }

    public long getGracePeriodInSeconds() {
        return Config.number(e, "grace-period");
    }

    public long getLastRevocationPeriodInSeconds() {
        return Config.number(e, "last-revocation-period");
    }

    public long getSigningTimeToleranceInSeconds() {
        return Config.number(e, "signing-time-tolerance");
    }

    public String getValidationProfile() {
        return Config.value(e, "validation-profile");
    }

    public boolean isUseValidationDataPublishedAfterCreation() {
        return Config.bool(e, "use-validation-data-published-after-creation");
    }

    public boolean isValidateWithResourcesWithinSignature() {
        return Config.bool(e, "validate-with-resources-within-signature");
    }
}
