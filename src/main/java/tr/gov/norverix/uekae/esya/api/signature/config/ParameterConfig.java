package tr.gov.norverix.uekae.esya.api.signature.config;

import org.w3c.dom.Element;

public class ParameterConfig {

    private final Element e;

    ParameterConfig(Element aElement) {
        e = aElement;
    }

    public boolean isForceStrictReferenceUse() {
        return Config.bool(e, "force-strict-reference-use");
    }

    public boolean isValidateTimestampWhileSigning() {
        return Config.bool(e, "validate-timestamp-while-signing");
    }

    public boolean isTrustSigningTime() {
        return Config.bool(e, "trust-signing-time");
    }
}
