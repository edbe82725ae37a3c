package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class UnsignedProperties extends XAdESBaseElement {
    private final UnsignedSignatureProperties mUnsignedSignatureProperties;

    public UnsignedProperties(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        Element usp = child("UnsignedSignatureProperties");
        mUnsignedSignatureProperties = usp == null ? null : new UnsignedSignatureProperties(usp, aContext);
    }

    public UnsignedSignatureProperties getUnsignedSignatureProperties() {
        return mUnsignedSignatureProperties;
    }

    public String getLocalName() {
        return "UnsignedProperties";
    }
}
