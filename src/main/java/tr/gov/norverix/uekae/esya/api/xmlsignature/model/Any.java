package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

/** Icerigi serbest (xsd:any) element. */
public class Any extends BaseElement {

    public Any(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
    }

    @Override
    public String getNamespace() {
        return mElement.getNamespaceURI();
    }

    public String getLocalName() {
        return mElement.getLocalName();
    }
}
