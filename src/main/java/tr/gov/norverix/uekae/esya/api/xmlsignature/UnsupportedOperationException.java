package tr.gov.norverix.uekae.esya.api.xmlsignature;

public class UnsupportedOperationException extends XMLSignatureException {

    public UnsupportedOperationException(String aKey, Object aArg) {
        super(aKey + " " + aArg);
    }
}
