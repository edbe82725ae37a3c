package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import java.util.Calendar;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETSTInfo;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TimeStampResp;

/** xades:EncapsulatedTimeStamp: RFC 3161 damgasi (ContentInfo, DER, base64) */
public class EncapsulatedTimeStamp extends XAdESBaseElement {
	private final EContentInfo mContentInfo;

	public EncapsulatedTimeStamp(Context aContext, XMLSignature aSignature, XAdESTimeStamp aTimeStamp, TimeStampResp aResponse) {
		super(aContext);
		mContentInfo = new EContentInfo(aResponse.timeStampToken);
		XmlUtil.setBase64EncodedText(mElement, mContentInfo.getEncoded());
	}

	public EncapsulatedTimeStamp(Element aElement, GenericTimeStamp aTimeStamp, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
		try {
			mContentInfo = new EContentInfo(XmlUtil.getBase64DecodedText(aElement));
		} catch (Exception e) {
			throw new XMLSignatureException("Bad EncapsulatedTimeStamp", e);
		}
	}

	public EContentInfo getContentInfo() {
		return mContentInfo;
	}

	public Context getContext() {
		return mContext;
	}

	public ESignedData getSignedData() throws ESYAException {
		return new ESignedData(mContentInfo.getContent());
	}

	/** Damga zamani (TSTInfo genTime) */
	public Calendar getTime() throws ESYAException {
		return new ETSTInfo(getSignedData().getEncapsulatedContentInfo().getContent()).getTime();
	}

	public String getLocalName() {
		return "EncapsulatedTimeStamp";
	}
}
