package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.io.ByteArrayOutputStream;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.SignedInfo;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.XMLObject;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignaturePropertyElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class ArchiveTimeStamp132 extends ArchiveTimeStamp
		implements UnsignedSignaturePropertyElement {
	private static final String[] STRINGS = {
			decode(""), decode(""), decode("")
	};

	// Strings are stored masked by XOR with a repeating five-value key.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 62;
					break;
				case 1:
					mask = 11;
					break;
				case 2:
					mask = 9;
					break;
				case 3:
					mask = 84;
					break;
				default:
					mask = 37;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public ArchiveTimeStamp132(Element aElement, Context aContext)
			throws XMLSignatureException {
		super(aElement, aContext);
	}

	@Override
	public byte[] getContentForTimeStamp(XMLSignature aSignature)
			throws XMLSignatureException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			SignedInfo lSignedInfo = aSignature.getSignedInfo();

			for (int i = 0; i < lSignedInfo.getReferenceCount(); i++) {
				// XML canonicalization is done on reference objects with
				// mCanonicalizationMethod
				baos.write(lSignedInfo.getReference(i).getTransformedDocument(
						mCanonicalizationMethod).getBytes());
			}

			try {
				baos.write(XmlUtil.outputDOM(lSignedInfo.getElement(),
						mCanonicalizationMethod));

				baos.write(XmlUtil.outputDOM(aSignature.getSignatureValueElement(),
						mCanonicalizationMethod));
				if (aSignature.getKeyInfo() != null)
					baos.write(XmlUtil.outputDOM(aSignature.getKeyInfo()
							.getElement(), mCanonicalizationMethod));
			}
			catch (Exception e1) {
				throw e1;
			}

			// unsigned signature properties that precede this timestamp
			for (UnsignedSignaturePropertyElement lProp : aSignature
					.getQualifyingProperties().getUnsignedSignatureProperties()
					.getProperties()) {
				if (lProp.equals(this)) {
					break;
				}
				baos.write(XmlUtil.outputDOM(((BaseElement) lProp).getElement(),
						mCanonicalizationMethod));
			}

			int objectCount = aSignature.getObjectCount();
			XMLObject qualObj = aSignature.getQualifyingPropertiesObject();
			for (int i = 0; i < objectCount; i++) {
				XMLObject lObject = aSignature.getObject(i);
				if (lObject.equals(qualObj)) {
					continue; // qualifying properties object
				}
				// if object is referenced (check reference id), skip object
				if (!isReferenced(lObject, lSignedInfo)) {
					baos.write(XmlUtil.outputDOM(lObject.getElement(),
							mCanonicalizationMethod));
				}
			}

			return baos.toByteArray();
		}
		catch (Exception ex) {
			throw new XMLSignatureException(ex,
					STRINGS[0], getLocalName());
		}
	}

	private boolean isReferenced(XMLObject lObject, SignedInfo lSignedInfo) {
		String objId = lObject.getId();
		if (objId == null || objId.length() == 0) {
			return false;
		}
		for (int i = 0; i < lSignedInfo.getReferenceCount(); i++) {
			String uri = lSignedInfo.getReference(i).getURI();

			if (uri != null && uri.length() > 1 && uri.charAt(0) == '#')
			{
				if (uri.substring(1).equals(objId)) {
					return true;
				}
			}
		}
		return false;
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
		return TimestampType.ARCHIVE_TIMESTAMP;
	}
}
