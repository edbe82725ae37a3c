package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignaturePropertyElement;

public class CertificateValues extends CertificateValuesType implements UnsignedSignaturePropertyElement {

	public CertificateValues(Context aContext, List<ECertificate> aCertificates) {
		super(aContext, aCertificates);
	}

	public CertificateValues(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public String getLocalName() {
		return "CertificateValues";
	}
}
