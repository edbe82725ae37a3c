package tr.gov.norverix.uekae.esya.api.crypto.exceptions;

public class CryptoRuntimeException extends RuntimeException {

    public CryptoRuntimeException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }
}
