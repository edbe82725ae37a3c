package tr.gov.norverix.uekae.esya.api.xmlsignature.core;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.SignatureType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureRuntimeException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.formats.A;
import tr.gov.norverix.uekae.esya.api.xmlsignature.formats.BES;
import tr.gov.norverix.uekae.esya.api.xmlsignature.formats.C;
import tr.gov.norverix.uekae.esya.api.xmlsignature.formats.EPES;
import tr.gov.norverix.uekae.esya.api.xmlsignature.formats.SignatureFormat;
import tr.gov.norverix.uekae.esya.api.xmlsignature.formats.T;
import tr.gov.norverix.uekae.esya.api.xmlsignature.formats.X;
import tr.gov.norverix.uekae.esya.api.xmlsignature.formats.XL;
import tr.gov.norverix.uekae.esya.api.xmlsignature.formats.XMLDSig;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SignedProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;

/**
 * Resolves <code>SignatureType</code> from given XAdES XML document
 * and constructs corresponding <code>SignatureFormat</code> instance
 */
public class SignatureFormatSupport {

	private static final String[] messageParts;

	// decodes the obfuscated message strings
	static {
		String[] decoded = new String[2];
		String[] target = decoded;
		int index = 0;
		String encoded = "";
		int nextState = -1;
		decode: while (true) {
			int state = nextState;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int phase;
			if (length == 1) {
				phase = 0;
			} else {
				phase = 1;
			}
			while (true) {
				if (phase == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char ch = work[at];
						int key;
						switch (pos % 5) {
							case 0:
								key = 9;
								break;
							case 1:
								key = 31;
								break;
							case 2:
								key = 82;
								break;
							case 3:
								key = 110;
								break;
							default:
								key = 9;
								break;
						}
						work[at] = (char) (ch ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						at = limit;
					}
					phase = 1;
					continue;
				}
				if (limit <= pos) {
					String value = new String(buffer).intern();
					switch (state) {
						case 0:
							target[index] = value;
							messageParts = decoded;
							break decode;
						default:
							target[index] = value;
							target = decoded;
							index = 1;
							encoded = "";
							nextState = 0;
							continue decode;
					}
				}
				phase = 0;
			}
		}
	}

	public SignatureFormatSupport() {
	}

	public static SignatureType resolve(XMLSignature aSignature) {

		QualifyingProperties qualProp = aSignature.getQualifyingProperties();

		if (qualProp != null) {

			//First search unsigned properties for Upper classes like XAdES-A
			UnsignedProperties unsignedProperties = qualProp.getUnsignedProperties();
			if (unsignedProperties != null) {
				UnsignedSignatureProperties usp = unsignedProperties.getUnsignedSignatureProperties();

				if (usp != null) {

					//Most upper class is Archive, since we are not sure about the
					//order, search all elements and then decide what class it is
					if (usp.getArchiveTimeStampCount() > 0) {
						return SignatureType.XAdES_A;
					}

					if (usp.getCertificateValues() != null ||
							usp.getRevocationValues() != null) {

						return SignatureType.XAdES_X_L;
					}

					if (usp.getSigAndRefsTimeStampCount() > 0 ||
							usp.getRefsOnlyTimeStampCount() > 0) {

						return SignatureType.XAdES_X;
					}

					if (usp.getCompleteCertificateRefs() != null) {

						return SignatureType.XAdES_C;
					}

					if (usp.getSignatureTimeStampCount() > 0) {

						return SignatureType.XAdES_T;
					}
				}
			}

			//Now search Signed properties for lower classes like XAdES-EPES
			SignedProperties signedProperties = qualProp.getSignedProperties();
			if (signedProperties != null) {
				SignedSignatureProperties ssp = signedProperties.getSignedSignatureProperties();

				if (ssp != null) {

					if (ssp.getSignaturePolicyIdentifier() != null &&
							ssp.getSignaturePolicyIdentifier().getSignaturePolicyId() != null) {

						return SignatureType.XAdES_EPES;
					}
				}
			}

			//Now return the lowest XAdES class
			return SignatureType.XAdES_BES;
		} else {
			return SignatureType.XMLDSig;
		}
	}

	public static SignatureFormat construct(SignatureType aType,
											Context ctx,
											XMLSignature aSignature) {

		switch (aType) {
			case XMLDSig:
				return new XMLDSig(ctx, aSignature);

			case XAdES_BES:
				return new BES(ctx, aSignature);

			case XAdES_EPES:
				return new EPES(ctx, aSignature);

			case XAdES_T:
				return new T(ctx, aSignature);

			case XAdES_C:
				return new C(ctx, aSignature);

			case XAdES_X:
				return new X(ctx, aSignature);

			case XAdES_X_L:
				return new XL(ctx, aSignature);

			case XAdES_A:
				return new A(ctx, aSignature);

		}

		throw new XMLSignatureRuntimeException(messageParts[0] + aType.name() + messageParts[1]);
	}


}
