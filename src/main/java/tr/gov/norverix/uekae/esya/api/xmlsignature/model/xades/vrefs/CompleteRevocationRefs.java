package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignaturePropertyElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class CompleteRevocationRefs extends XAdESBaseElement implements UnsignedSignaturePropertyElement {
	private final List<CRLReference> mCRLReferences = new ArrayList<CRLReference>();
	private final List<OCSPReference> mOCSPReferences = new ArrayList<OCSPReference>();

	public CompleteRevocationRefs(Context aContext) {
		super(aContext);
	}

	public CompleteRevocationRefs(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
		Element crlRefs = child("CRLRefs"), ocspRefs = child("OCSPRefs");
		if (crlRefs != null)
			for (Element e : XmlUtil.selectChildElements(crlRefs, NS_XADES, "CRLRef"))
				mCRLReferences.add(new CRLReference(e, aContext));
		if (ocspRefs != null)
			for (Element e : XmlUtil.selectChildElements(ocspRefs, NS_XADES, "OCSPRef"))
				mOCSPReferences.add(new OCSPReference(e, aContext));
	}

	public int getCRLReferenceCount() {
		return mCRLReferences.size();
	}

	public CRLReference getCRLReference(int aIndex) {
		return mCRLReferences.get(aIndex);
	}

	public int getOCSPReferenceCount() {
		return mOCSPReferences.size();
	}

	public OCSPReference getOCSPReference(int aIndex) {
		return mOCSPReferences.get(aIndex);
	}

	public String getLocalName() {
		return "CompleteRevocationRefs";
	}
}
