package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.io.ByteArrayOutputStream;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSClient;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSSettings;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.DigestMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.SignedInfo;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.XMLObject;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignaturePropertyElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.KriptoUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TimeStampResp;

public class ArchiveTimeStamp extends XAdESTimeStamp
		implements UnsignedSignaturePropertyElement {
	private static final String[] STRINGS = {
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode("")
	};

	// Strings are stored masked by XOR with a repeating five-value key.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 28;
					break;
				case 1:
					mask = 41;
					break;
				case 2:
					mask = 54;
					break;
				case 3:
					mask = 88;
					break;
				default:
					mask = 81;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public ArchiveTimeStamp(Context aContext, XMLSignature aSignature,
			DigestMethod aDMForTimestamp,
			TSSettings aAyar) throws XMLSignatureException {
		super(aContext);
		String prefix = mContext.getConfig().getNsPrefixMap()
				.getPrefix(getNamespace());
		mElement.setAttributeNS(STRINGS[6], STRINGS[3] + prefix.intern(),
				getNamespace());
		addLineBreak();
		try {
			DigestMethod dm = aDMForTimestamp != null ? aDMForTimestamp :
					mContext.getConfig().getTimestampConfig().getDigestMethod();
			byte[] digest = KriptoUtil.digest(getContentForTimeStamp(aSignature),
					dm);
			TimeStampResp resp = new TSClient().timestamp(digest, aAyar)
					.getObject();
			addEncapsulatedTimeStamp(new EncapsulatedTimeStamp(mContext,
					aSignature, this, resp));
		}
		catch (Exception ex) {
			throw new XMLSignatureException(ex, STRINGS[5], STRINGS[4]);
		}
	}

	public ArchiveTimeStamp(Element aElement, Context aContext)
			throws XMLSignatureException {
		super(aElement, aContext);
	}

	@Override
	public byte[] getContentForTimeStamp(XMLSignature aSignature)
			throws XMLSignatureException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			SignedInfo lSignedInfo = aSignature.getSignedInfo();
			C14nMethod lCM = getCanonicalizationMethod();

			for (int i = 0; i < lSignedInfo.getReferenceCount(); i++) {
				baos.write(lSignedInfo.getReference(i).getTransformedDocument()
						.getBytes());
			}

			baos.write(lSignedInfo.getCanonicalizedBytes());
			baos.write(XmlUtil.outputDOM(aSignature.getSignatureValueElement(),
					lCM));
			baos.write(XmlUtil.outputDOM(aSignature.getKeyInfo().getElement(),
					lCM));

			// unsigned signature properties that precede this timestamp
			for (UnsignedSignaturePropertyElement lProp : aSignature
					.getQualifyingProperties().getUnsignedSignatureProperties()
					.getProperties()) {
				if (lProp.equals(this)) {
					break;
				}
				baos.write(XmlUtil.outputDOM(((BaseElement) lProp).getElement(),
						lCM));
			}

			int objectCount = aSignature.getObjectCount();
			XMLObject qualObj = aSignature.getQualifyingPropertiesObject();
			for (int i = 0; i < objectCount; i++) {
				XMLObject lObject = aSignature.getObject(i);
				if (lObject.equals(qualObj)) {
					continue;
				}
				baos.write(XmlUtil.outputDOM(lObject.getElement(), lCM));
			}

			return baos.toByteArray();
		}
		catch (Exception ex) {
			throw new XMLSignatureException(ex,
					STRINGS[0], getLocalName());
		}
	}

	@Override
	public String getLocalName() {
		return STRINGS[1];
	}

	@Override
	public String getNamespace() {
		return STRINGS[2];
	}

	@Override
	public TimestampType getType() {
		return TimestampType.ARCHIVE_TIMESTAMP_V2;
	}

}
