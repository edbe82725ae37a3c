package tr.gov.norverix.uekae.esya.api.cmssignature;

/** Verilen veri bir CMS SignedData degil. */
public class NotSignedDataException extends CMSSignatureException {

    public NotSignedDataException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }
}
