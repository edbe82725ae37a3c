package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class Reference extends BaseElement {

    public Reference(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
    }

    public String getURI() {
        return getAttribute(mElement, "URI");
    }

    public String getType() {
        return getAttribute(mElement, "Type");
    }

    public String getLocalName() {
        return "Reference";
    }
}
