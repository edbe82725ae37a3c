package tr.gov.norverix.uekae.esya.api.cmssignature;

import tr.gov.norverix.uekae.esya.api.signature.SignatureException;

public class CMSSignatureException extends SignatureException {

    public CMSSignatureException(String aMessage) {
        super(aMessage);
    }

    public CMSSignatureException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }

    public CMSSignatureException(Throwable aCause) {
        super(aCause);
    }
}
