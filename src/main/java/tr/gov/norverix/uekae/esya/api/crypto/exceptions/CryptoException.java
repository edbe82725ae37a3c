package tr.gov.norverix.uekae.esya.api.crypto.exceptions;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class CryptoException extends ESYAException {

    public CryptoException(String aMessage) {
        super(aMessage);
    }

    public CryptoException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }
}
