package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class DataObjectFormat extends XAdESBaseElement {

    public DataObjectFormat(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
    }

    public String getObjectReference() {
        return getAttribute(mElement, "ObjectReference");
    }

    public String getMIMEType() {
        return XmlUtil.getText(child("MimeType"));
    }

    public String getEncoding() {
        return XmlUtil.getText(child("Encoding"));
    }

    public String getLocalName() {
        return "DataObjectFormat";
    }
}
