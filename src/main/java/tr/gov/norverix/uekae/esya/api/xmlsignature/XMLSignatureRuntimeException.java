package tr.gov.norverix.uekae.esya.api.xmlsignature;

public class XMLSignatureRuntimeException extends RuntimeException {

    public XMLSignatureRuntimeException(String aMessage) {
        super(aMessage);
    }
}
