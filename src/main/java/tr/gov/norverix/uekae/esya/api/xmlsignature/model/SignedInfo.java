package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class SignedInfo extends BaseElement {
    private final List<Reference> mReferences = new ArrayList<Reference>();

    public SignedInfo(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        for (Element e : XmlUtil.selectChildElements(aElement, getNamespace(), "Reference"))
            mReferences.add(new Reference(e, aContext));
    }

    public int getReferenceCount() {
        return mReferences.size();
    }

    public Reference getReference(int aIndex) {
        return mReferences.get(aIndex);
    }

    /** SignedInfo'nun kendi CanonicalizationMethod'u ile kanonik hali. */
    public byte[] getCanonicalizedBytes() throws XMLSignatureException {
        Element cm = XmlUtil.selectChildElement(mElement, getNamespace(), "CanonicalizationMethod");
        return XmlUtil.outputDOM(mElement, C14nMethod.resolve(cm.getAttribute("Algorithm")));
    }

    public String getLocalName() {
        return "SignedInfo";
    }
}
