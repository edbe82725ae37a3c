package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

/** ds:Object elementi */
public class XMLObject extends BaseElement {

    public XMLObject(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
    }

    public String getMIMEType() {
        return getAttribute(mElement, "MimeType");
    }

    public String getEncoding() {
        return getAttribute(mElement, "Encoding");
    }

    public String getLocalName() {
        return "Object";
    }
}
