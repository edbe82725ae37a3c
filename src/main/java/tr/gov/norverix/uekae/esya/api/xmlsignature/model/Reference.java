package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import java.io.InputStream;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.document.Document;
import tr.gov.norverix.uekae.esya.api.xmlsignature.transforms.TransformEngine;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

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

    public Document getTransformedDocument() throws XMLSignatureException {
        return getTransformedDocument(C14nMethod.INCLUSIVE);
    }

    /** URI'yi cozer, ds:Transform'lari TransformEngine ile uygular; dugum kumesi kalirsa aC14nMethod ile kanoniklestirir. */
    public Document getTransformedDocument(C14nMethod aC14nMethod) throws XMLSignatureException {
        Object data = dereference(getURI());
        Element transforms = XmlUtil.selectChildElement(mElement, getNamespace(), "Transforms");
        if (transforms != null)
            for (Element t : XmlUtil.selectChildElements(transforms, getNamespace(), "Transform")) {
                Element xpath = XmlUtil.selectChildElement(t, getNamespace(), "XPath");
                Object[] params = xpath == null ? null : new Object[]{xpath.getTextContent(), xpath};
                data = TransformEngine.transform(data, t.getAttribute("Algorithm"), params, t, null);
            }
        if (data instanceof NodeList)
            data = TransformEngine.transform(data, aC14nMethod.getURL(), null, null, null);
        try {
            return new Document(((InputStream) data).readAllBytes());
        } catch (Exception e) {
            throw new XMLSignatureException("Cannot read transformed data", e);
        }
    }

    /** "" butun belge (yorumsuz), "#id" o Id'li element; baska URI desteklenmez. */
    private NodeList dereference(String aURI) throws XMLSignatureException {
        if (aURI == null || aURI.isEmpty())
            return XmlUtil.getNodeSet(mElement.getOwnerDocument(), false);
        NodeList all = mElement.getOwnerDocument().getElementsByTagNameNS("*", "*");
        for (int i = 0; aURI.startsWith("#") && i < all.getLength(); i++)
            if (aURI.substring(1).equals(((Element) all.item(i)).getAttribute("Id")))
                return XmlUtil.getNodeSet(all.item(i), false);
        throw new XMLSignatureException("Cannot dereference URI " + aURI);
    }

    public String getLocalName() {
        return "Reference";
    }
}
