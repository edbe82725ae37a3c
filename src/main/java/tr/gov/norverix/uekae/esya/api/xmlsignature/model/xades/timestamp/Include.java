package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;

/** xades:Include elementi */
public class Include extends XAdESBaseElement {

	public Include(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public String getLocalName() {
		return "Include";
	}
}
