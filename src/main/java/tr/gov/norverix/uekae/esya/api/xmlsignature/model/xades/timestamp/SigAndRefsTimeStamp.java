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

/** xades:SigAndRefsTimeStamp: ds:SignatureValue, imza zaman damgalari ve referanslar uzerine damga */
public class SigAndRefsTimeStamp extends XAdESTimeStamp implements UnsignedSignaturePropertyElement {

	public SigAndRefsTimeStamp(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public byte[] getContentForTimeStamp(XMLSignature aSignature) throws XMLSignatureException {
		C14nMethod c14n = RefsOnlyTimeStamp.c14n(this);
		UnsignedSignatureProperties usp = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(XmlUtil.outputDOM(aSignature.getSignatureValueElement(), c14n));
		for (int i = 0; i < usp.getSignatureTimeStampCount(); i++)
			out.writeBytes(XmlUtil.outputDOM(usp.getSignatureTimeStamp(i).getElement(), c14n));
		RefsOnlyTimeStamp.writeRefs(out, usp, c14n);
		return out.toByteArray();
	}

	public TimestampType getType() {
		return TimestampType.SIG_AND_REFERENCES_TIMESTAMP;
	}

	public String getLocalName() {
		return "SigAndRefsTimeStamp";
	}
}
