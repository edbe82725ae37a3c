package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.CertID;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignaturePropertyElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class CompleteCertificateRefs extends XAdESBaseElement implements UnsignedSignaturePropertyElement {
	private final List<CertID> mCertIDs = new ArrayList<CertID>();

	public CompleteCertificateRefs(Context aContext) {
		super(aContext);
	}

	public CompleteCertificateRefs(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
		Element certRefs = child("CertRefs");
		if (certRefs != null)
			for (Element e : XmlUtil.selectChildElements(certRefs, NS_XADES, "Cert"))
				mCertIDs.add(new CertID(e, aContext));
	}

	public int getCertificateReferenceCount() {
		return mCertIDs.size();
	}

	public CertID getCertificateReference(int aIndex) {
		return mCertIDs.get(aIndex);
	}

	public String getLocalName() {
		return "CompleteCertificateRefs";
	}
}
