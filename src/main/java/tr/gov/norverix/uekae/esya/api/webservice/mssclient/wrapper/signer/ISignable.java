package tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer;

import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.SignatureType;

/**
 * The data which is sent to MSSP to be signed and the text shown to the user.
 */
public interface ISignable {
    String getValueToBeDisplayed();

    String getValueToBeSigned();

    String getEncoding();

    String getMimeType();

    SignatureType getSignatureType();

    String getHashURI();

    void setHashURI(String hashURI);
}
