package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

/** xades:SignaturePolicyIdentifier; SignaturePolicyId yoksa politika ortuktur (SignaturePolicyImplied). */
public class SignaturePolicyIdentifier extends XAdESBaseElement {
    private final Element mSignaturePolicyId;

    public SignaturePolicyIdentifier(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        mSignaturePolicyId = child("SignaturePolicyId");
    }

    public Element getSignaturePolicyId() {
        return mSignaturePolicyId;
    }

    public String getLocalName() {
        return "SignaturePolicyIdentifier";
    }
}
