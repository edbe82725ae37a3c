package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509DataElement;

/** Taninmayan KeyInfo alt elementi; oldugu gibi tutulur. */
public class GenericKeyInfoElement extends X509DataElement implements KeyInfoElement {
    public GenericKeyInfoElement(Object aParent, Element aElement, Context aContext, Element aContent) throws XMLSignatureException {
        super(aElement, aContext);
    }

    @Override
    public String getNamespace() {
        return mElement.getNamespaceURI();
    }

    @Override
    public String getLocalName() {
        return mElement.getLocalName();
    }
}
