package tr.gov.norverix.uekae.esya.api.xmlsignature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class XMLSignatureException extends ESYAException {

    public XMLSignatureException(String aMessage) {
        super(aMessage);
    }

    public XMLSignatureException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }

    public XMLSignatureException(Throwable aCause, String aKey, String... aArgs) {
        super(aKey + (aArgs.length > 0 ? " " + String.join(" ", aArgs) : ""), aCause);
    }
}
