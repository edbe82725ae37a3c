package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class QualifyingProperties extends XAdESBaseElement {
    private final SignedProperties mSignedProperties;
    private final UnsignedProperties mUnsignedProperties;

    public QualifyingProperties(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        Element sp = child("SignedProperties");
        mSignedProperties = sp == null ? null : new SignedProperties(sp, aContext);
        Element up = child("UnsignedProperties");
        mUnsignedProperties = up == null ? null : new UnsignedProperties(up, aContext);
    }

    public SignedProperties getSignedProperties() {
        return mSignedProperties;
    }

    public UnsignedProperties getUnsignedProperties() {
        return mUnsignedProperties;
    }

    public SignedDataObjectProperties getSignedDataObjectProperties() {
        return mSignedProperties == null ? null : mSignedProperties.getSignedDataObjectProperties();
    }

    public UnsignedSignatureProperties getUnsignedSignatureProperties() {
        return mUnsignedProperties == null ? null : mUnsignedProperties.getUnsignedSignatureProperties();
    }

    public String getLocalName() {
        return "QualifyingProperties";
    }
}
