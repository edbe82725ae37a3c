package tr.gov.norverix.uekae.esya.api.signature.config;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ConfigurationException extends ESYAException {

    public ConfigurationException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }
}
