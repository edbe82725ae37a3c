package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class AttributeCertificateRefs extends CompleteCertificateRefs {
	private static final String LOCAL_NAME = decode("");

	// Strings are stored masked by XOR with a repeating five-value key.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 9;
					break;
				case 1:
					mask = 49;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 60;
					break;
				default:
					mask = 10;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public AttributeCertificateRefs(Context aContext) {
		super(aContext);
	}

	public AttributeCertificateRefs(Element aElement, Context aContext)
			throws XMLSignatureException {
		super(aElement, aContext);
	}

	@Override
	public String getLocalName() {
		return LOCAL_NAME;
	}
}
