package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import java.io.ByteArrayOutputStream;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.Reference;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.SignedInfo;

/** xades:AllDataObjectsTimeStamp: SignedProperties disindaki butun referanslarin verisi uzerine damga */
public class AllDataObjectsTimeStamp extends XAdESTimeStamp {
	static final String TYPE_SIGNED_PROPERTIES = "http://uri.etsi.org/01903#SignedProperties";

	public AllDataObjectsTimeStamp(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public byte[] getContentForTimeStamp(XMLSignature aSignature) throws XMLSignatureException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SignedInfo si = aSignature.getSignedInfo();
		for (int i = 0; i < si.getReferenceCount(); i++) {
			Reference r = si.getReference(i);
			if (!TYPE_SIGNED_PROPERTIES.equals(r.getType()))
				out.writeBytes(r.getTransformedDocument(RefsOnlyTimeStamp.c14n(this)).getBytes());
		}
		return out.toByteArray();
	}

	public TimestampType getType() {
		return TimestampType.CONTENT_TIMESTAMP;
	}

	public String getLocalName() {
		return "AllDataObjectsTimeStamp";
	}
}
