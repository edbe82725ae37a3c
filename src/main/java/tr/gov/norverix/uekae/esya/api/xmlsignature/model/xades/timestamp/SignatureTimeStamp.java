package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignaturePropertyElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** xades:SignatureTimeStamp: ds:SignatureValue uzerine alinmis RFC 3161 damgasi */
public class SignatureTimeStamp extends XAdESTimeStamp implements UnsignedSignaturePropertyElement {

	public SignatureTimeStamp(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public byte[] getContentForTimeStamp(XMLSignature aSignature) throws XMLSignatureException {
		return XmlUtil.outputDOM(aSignature.getSignatureValueElement(), RefsOnlyTimeStamp.c14n(this));
	}

	public TimestampType getType() {
		return TimestampType.SIGNATURE_TIMESTAMP;
	}

	public String getLocalName() {
		return "SignatureTimeStamp";
	}
}
