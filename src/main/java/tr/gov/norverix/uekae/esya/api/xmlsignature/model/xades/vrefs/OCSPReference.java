package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.signature.certval.OCSPSearchCriteria;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.DigestAlgAndValue;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;

/** xades:OCSPRef elementi */
public class OCSPReference extends XAdESBaseElement {
	private final DigestAlgAndValue mDigestAlgAndValue;

	public OCSPReference(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
		mDigestAlgAndValue = new DigestAlgAndValue(child("DigestAlgAndValue"), aContext);
	}

	public DigestAlgAndValue getDigestAlgAndValue() {
		return mDigestAlgAndValue;
	}

	/** Yalniz ozet olcutu (OCSPIdentifier okunmaz). */
	public OCSPSearchCriteria toSearchCriteria() {
		return new OCSPSearchCriteria(null, null, null, mDigestAlgAndValue.getDigestMethod().getAlgorithm(), mDigestAlgAndValue.getDigestValue());
	}

	public String getLocalName() {
		return "OCSPRef";
	}
}
