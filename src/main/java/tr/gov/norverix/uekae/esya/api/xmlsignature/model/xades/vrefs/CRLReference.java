package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.signature.certval.CRLSearchCriteria;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.DigestMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.DigestAlgAndValue;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;

/** xades:CRLRef elementi */
public class CRLReference extends XAdESBaseElement {
	private final DigestAlgAndValue mDigestAlgAndValue;

	public CRLReference(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
		mDigestAlgAndValue = new DigestAlgAndValue(child("DigestAlgAndValue"), aContext);
	}

	public DigestMethod getDigestMethod() {
		return mDigestAlgAndValue.getDigestMethod();
	}

	public byte[] getDigestValue() {
		return mDigestAlgAndValue.getDigestValue();
	}

	/** Yalniz ozet olcutu (CRLIdentifier okunmaz). */
	public CRLSearchCriteria toSearchCriteria() {
		return new CRLSearchCriteria(null, null, null, getDigestMethod().getAlgorithm(), getDigestValue());
	}

	public String getLocalName() {
		return "CRLRef";
	}
}
