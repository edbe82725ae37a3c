package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

/** Ds:KeyInfo elementi */
public class KeyInfo extends BaseElement {

    public KeyInfo(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
    }

    public String getLocalName() {
        return "KeyInfo";
    }
}
