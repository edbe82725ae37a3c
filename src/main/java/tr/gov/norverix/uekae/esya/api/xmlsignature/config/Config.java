package tr.gov.norverix.uekae.esya.api.xmlsignature.config;

import tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml.NamespacePrefixMap;

public class Config {
    private final ValidationConfig mValidationConfig = new ValidationConfig();

    private final NamespacePrefixMap mNsPrefixMap = new NamespacePrefixMap();
    private final TimestampConfig mTimestampConfig = new TimestampConfig();

    public NamespacePrefixMap getNsPrefixMap() {
        return mNsPrefixMap;
    }

    public TimestampConfig getTimestampConfig() {
        return mTimestampConfig;
    }

    public ValidationConfig getValidationConfig() {
        return mValidationConfig;
    }
}
