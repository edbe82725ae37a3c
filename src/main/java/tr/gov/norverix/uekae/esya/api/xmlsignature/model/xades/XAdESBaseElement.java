package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** XAdES 1.3.2 isim uzayindaki elementlerin tabani. */
public abstract class XAdESBaseElement extends BaseElement {
    public static final String NS_XADES = "http://uri.etsi.org/01903/v1.3.2#";

    protected XAdESBaseElement(Context aContext) {
        super(aContext);
    }

    protected XAdESBaseElement(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
    }

    protected Element child(String aLocalName) {
        return XmlUtil.selectChildElement(mElement, NS_XADES, aLocalName);
    }

    /** aContainer altindaki aItem elementlerinin base64 iceriklerini dondurur. */
    protected List<byte[]> encapsulatedValues(String aContainer, String aItem) {
        List<byte[]> values = new ArrayList<byte[]>();
        Element container = child(aContainer);
        if (container != null)
            for (Element e : XmlUtil.selectChildElements(container, NS_XADES, aItem))
                values.add(XmlUtil.getBase64DecodedText(e));
        return values;
    }

    @Override
    public String getNamespace() {
        return NS_XADES;
    }
}
