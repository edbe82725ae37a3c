/*
 * Supplies the HTTP side of a search driven by the Authority Information Access extension. It
 * takes a certificate's HTTP addresses from that extension, then downloads and parses the
 * certificate found at one address. A download or parse failure yields null.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.EAuthorityInfoAccessSyntax;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ConnectionUtil;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class CertificateFinderFromHTTP extends CertificateFinderFromAIA {

	private static final String[] strings = {
			decrypt(""),
			decrypt("")
	};
	private static Logger logger = LoggerFactory.getLogger(CertificateFinderFromHTTP.class);

	@Override
	protected List<String> _getAddresses(ECertificate aCertificate) {
		EAuthorityInfoAccessSyntax aia = aCertificate.getExtensions().getAuthorityInfoAccessSyntax();
		// A certificate without the extension gives null rather than an empty list.
		return aia == null ? null : aia.getHttpAddresses();
	}

	@Override
	protected ECertificate _getCertificate(String aAddress) {
		byte[] data;
		try {
			// The second argument is the parameter value stored under the key in strings[0].
			data = ConnectionUtil.urldenVeriOku(aAddress, mParameters.getParameterAsString(strings[0]));
			return new ECertificate(data);
		} catch (ESYAException e) {
			// Logged only at debug level, so an unreachable or unparsable address just produces a
			// null result.
			logger.debug(strings[1], e);
		}
		return null;
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decrypt(String aValue) {
		char[] chars = aValue.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key is chosen by index % 5, so index 4 and index 9 both use 56.
			switch (i % 5) {
				case 0:
					key = 21;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 68;
					break;
				case 3:
					key = 73;
					break;
				default:
					key = 56;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
