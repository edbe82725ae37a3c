package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

/** Damgalanan icerigi imzadan kendisi cikaran XAdES zaman damgalari. */
public abstract class XAdESTimeStamp extends GenericTimeStamp {

	protected XAdESTimeStamp(Context aContext) {
		super(aContext);
	}

	protected XAdESTimeStamp(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public abstract byte[] getContentForTimeStamp(XMLSignature aSignature) throws XMLSignatureException;

	public abstract TimestampType getType();
}
