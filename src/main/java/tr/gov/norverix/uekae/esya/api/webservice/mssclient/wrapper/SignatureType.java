package tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper;

/**
 * Signature formats (MSS_Format) which can be requested from MSSP.
 */
public enum SignatureType {
    PKCS7("http://uri.etsi.org/TS102204/v1.1.2#PKCS7");

    private final String signatureUrl;

    SignatureType(String aSignatureUrl) {
        signatureUrl = aSignatureUrl;
    }

    public String getSignatureUrl() {
        return signatureUrl;
    }
}
