package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import javax.xml.crypto.dsig.XMLSignature;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/**
 * DOM elementi uzerine kurulan imza modeli nesnelerinin tabani.
 */
public abstract class BaseElement {
    public static boolean flowFlag = false;
    protected Element mElement;
    protected Context mContext;
    protected String mId;

    protected BaseElement(Context aContext) {
        mContext = aContext;
        mElement = aContext.getDocument().createElementNS(getNamespace(), getLocalName());
    }

    protected BaseElement(Element aElement, Context aContext) throws XMLSignatureException {
        if (aElement == null)
            throw new XMLSignatureException("Missing element " + getLocalName());
        mElement = aElement;
        mContext = aContext;
        mId = getAttribute(aElement, "Id");
    }

    public Element getElement() {
        return mElement;
    }

    public String getId() {
        return mId;
    }

    public String getNamespace() {
        return XMLSignature.XMLNS;
    }

    public abstract String getLocalName();

    public void setId(String aId) {
        mId = aId;
        mElement.setAttributeNS(null, "Id", aId);
    }

    protected Element[] selectChildren(String aNamespace, String aLocalName) {
        return XmlUtil.selectChildElements(mElement, aNamespace, aLocalName);
    }

    protected Element selectChildElement(String aNamespace, String aLocalName) {
        return XmlUtil.selectChildElement(mElement, aNamespace, aLocalName);
    }

    /** Sona yeni bir alt element ve satir sonu ekler. */
    protected Element insertElement(String aNamespace, String aLocalName) {
        Element e = mElement.getOwnerDocument().createElementNS(aNamespace, aLocalName);
        mElement.appendChild(e);
        addLineBreak();
        return e;
    }

    /** Okunabilirlik icin elemente satir sonu ekler. */
    protected void addLineBreak() {
        mElement.appendChild(mElement.getOwnerDocument().createTextNode("\n"));
    }

    /** Nitelik yoksa null doner. */
    public static String getAttribute(Element aElement, String aName) {
        return aElement.hasAttribute(aName) ? aElement.getAttribute(aName) : null;
    }
}
