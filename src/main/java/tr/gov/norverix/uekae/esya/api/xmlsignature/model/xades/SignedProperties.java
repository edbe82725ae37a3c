package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class SignedProperties extends XAdESBaseElement {
    private final SignedSignatureProperties mSignedSignatureProperties;
    private final SignedDataObjectProperties mSignedDataObjectProperties;

    public SignedProperties(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        mSignedSignatureProperties = new SignedSignatureProperties(child("SignedSignatureProperties"), aContext);
        Element sdop = child("SignedDataObjectProperties");
        mSignedDataObjectProperties = sdop == null ? null : new SignedDataObjectProperties(sdop, aContext);
    }

    public SignedSignatureProperties getSignedSignatureProperties() {
        return mSignedSignatureProperties;
    }

    public SignedDataObjectProperties getSignedDataObjectProperties() {
        return mSignedDataObjectProperties;
    }

    public String getLocalName() {
        return "SignedProperties";
    }
}
