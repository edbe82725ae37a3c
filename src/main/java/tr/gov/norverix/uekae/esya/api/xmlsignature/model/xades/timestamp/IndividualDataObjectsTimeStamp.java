package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import java.io.ByteArrayOutputStream;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.Reference;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.SignedInfo;

/** xades:IndividualDataObjectsTimeStamp: Include'larin gosterdigi referanslarin verisi uzerine damga */
public class IndividualDataObjectsTimeStamp extends XAdESTimeStamp {

	public IndividualDataObjectsTimeStamp(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
	}

	public byte[] getContentForTimeStamp(XMLSignature aSignature) throws XMLSignatureException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SignedInfo si = aSignature.getSignedInfo();
		for (int i = 0; i < getIncludeCount(); i++) {
			String uri = getAttribute(getInclude(i).getElement(), "URI");
			for (int j = 0; j < si.getReferenceCount(); j++) {
				Reference r = si.getReference(j);
				if (uri != null && uri.equals("#" + r.getId()))
					out.writeBytes(r.getTransformedDocument(RefsOnlyTimeStamp.c14n(this)).getBytes());
			}
		}
		return out.toByteArray();
	}

	public TimestampType getType() {
		return TimestampType.CONTENT_TIMESTAMP;
	}

	public String getLocalName() {
		return "IndividualDataObjectsTimeStamp";
	}
}
