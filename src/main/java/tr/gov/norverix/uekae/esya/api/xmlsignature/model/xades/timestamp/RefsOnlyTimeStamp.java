package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import java.io.ByteArrayOutputStream;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignaturePropertyElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** xades:RefsOnlyTimeStamp: CompleteCertificateRefs ve CompleteRevocationRefs uzerine damga */
public class RefsOnlyTimeStamp extends XAdESTimeStamp implements UnsignedSignaturePropertyElement {

	public RefsOnlyTimeStamp(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public byte[] getContentForTimeStamp(XMLSignature aSignature) throws XMLSignatureException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeRefs(out, aSignature.getQualifyingProperties().getUnsignedSignatureProperties(), c14n(this));
		return out.toByteArray();
	}

	static C14nMethod c14n(GenericTimeStamp aTimeStamp) {
		return aTimeStamp.getCanonicalizationMethod() == null ? C14nMethod.INCLUSIVE : aTimeStamp.getCanonicalizationMethod();
	}

	static void writeRefs(ByteArrayOutputStream aOut, UnsignedSignatureProperties aUSP, C14nMethod aC14n) throws XMLSignatureException {
		if (aUSP.getCompleteCertificateRefs() != null)
			aOut.writeBytes(XmlUtil.outputDOM(aUSP.getCompleteCertificateRefs().getElement(), aC14n));
		if (aUSP.getCompleteRevocationRefs() != null)
			aOut.writeBytes(XmlUtil.outputDOM(aUSP.getCompleteRevocationRefs().getElement(), aC14n));
	}

	public TimestampType getType() {
		return TimestampType.REFERENCES_TIMESTAMP;
	}

	public String getLocalName() {
		return "RefsOnlyTimeStamp";
	}
}
