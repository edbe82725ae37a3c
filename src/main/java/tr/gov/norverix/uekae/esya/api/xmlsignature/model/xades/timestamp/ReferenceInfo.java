package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;

/** xades:ReferenceInfo elementi */
public class ReferenceInfo extends XAdESBaseElement {

	public ReferenceInfo(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public String getLocalName() {
		return "ReferenceInfo";
	}
}
