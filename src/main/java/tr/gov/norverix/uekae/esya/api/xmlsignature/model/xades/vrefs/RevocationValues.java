package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignaturePropertyElement;

public class RevocationValues extends RevocationValuesType implements UnsignedSignaturePropertyElement {

	public RevocationValues(Context aContext, List<ECRL> aCRLs, List<EOCSPResponse> aOCSPResponses) {
		super(aContext, aCRLs, aOCSPResponses);
	}

	public RevocationValues(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public String getLocalName() {
		return "RevocationValues";
	}
}
