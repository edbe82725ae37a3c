package tr.gov.norverix.uekae.esya.api.signature;

public class NotSupportedException extends SignatureException {

    public NotSupportedException(String aMessage) {
        super(aMessage);
    }
}
