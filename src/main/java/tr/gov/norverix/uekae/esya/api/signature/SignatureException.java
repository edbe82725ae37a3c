package tr.gov.norverix.uekae.esya.api.signature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class SignatureException extends ESYAException {

    public SignatureException(String aMessage) {
        super(aMessage);
    }

    public SignatureException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }

    public SignatureException(Throwable aCause) {
        super(aCause);
    }
}
