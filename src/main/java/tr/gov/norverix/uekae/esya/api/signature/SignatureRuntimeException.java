package tr.gov.norverix.uekae.esya.api.signature;

public class SignatureRuntimeException extends RuntimeException {

    public SignatureRuntimeException(String aMessage) {
        super(aMessage);
    }

    public SignatureRuntimeException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }
}
