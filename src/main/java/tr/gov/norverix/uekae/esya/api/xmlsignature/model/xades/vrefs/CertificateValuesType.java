package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;
import tr.gov.norverix.uekae.esya.asn.attrcert.AttributeCertificate;

/** xades:CertificateValuesType: sertifika degerleri (CertificateValues, AttrAuthoritiesCertValues). */
public abstract class CertificateValuesType extends XAdESBaseElement {
	private final List<ECertificate> mCertificates = new ArrayList<ECertificate>();

	protected CertificateValuesType(Context aContext, AttributeCertificate[] aCertificates) {
		super(aContext);
		for (AttributeCertificate ac : aCertificates) {
			Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
			ac.encode(buf);
			Element e = insertElement(NS_XADES, "OtherCertificate");
			XmlUtil.setBase64EncodedText(e, buf.getMsgCopy());
		}
	}

	protected CertificateValuesType(Context aContext, List<ECertificate> aCertificates) {
		super(aContext);
		for (ECertificate c : aCertificates) {
			mCertificates.add(c);
			XmlUtil.setBase64EncodedText(insertElement(NS_XADES, "EncapsulatedX509Certificate"), c.getEncoded());
		}
	}

	protected CertificateValuesType(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
		try {
			for (Element e : XmlUtil.selectChildElements(aElement, NS_XADES, "EncapsulatedX509Certificate"))
				mCertificates.add(new ECertificate(XmlUtil.getBase64DecodedText(e)));
		} catch (Exception e) {
			throw new XMLSignatureException("Bad EncapsulatedX509Certificate", e);
		}
	}

	public int getCertificateCount() {
		return mCertificates.size();
	}

	public List<ECertificate> getAllCertificates() {
		return new ArrayList<ECertificate>(mCertificates);
	}
}
