/*
 * Supplies the LDAP side of a search driven by the Authority Information Access extension. The
 * LDAP addresses come from a certificate's extension. A single address is read through
 * BaglantiUtil and its bytes parsed into a certificate. Data that is not read or cannot be parsed
 * gives null and a debug log entry instead of an exception.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.EAuthorityInfoAccessSyntax;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.BaglantiUtil;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class CertificateFinderFromLDAP extends CertificateFinderFromAIA {

	private static final String LDAP_PREFIX = decrypt("");
	private static final String[] strings = {
			decrypt(""),
			decrypt(""),
			decrypt("")
	};

	private static Logger logger = LoggerFactory.getLogger(CertificateFinderFromLDAP.class);


	@Override
	protected List<String> _getAddresses(ECertificate aSertifika) {
		EAuthorityInfoAccessSyntax aia =  aSertifika.getExtensions().getAuthorityInfoAccessSyntax();
		// Null when the certificate carries no such extension.
		return aia != null ? aia.getLdapAddresses() : null;
	}

	@Override
	protected ECertificate _getCertificate(String aAdres)  {

		// The second argument is the parameter value stored under the key in strings[1]; a null
		// return from the read is handled below.
		byte[] data = BaglantiUtil.dizindenVeriOku(aAdres, mParameters.getParameterAsString(strings[1]));
		ECertificate result = null;

		// Parsing is attempted only on bytes that were actually read.
		if(data != null) {
			try {
				result = new ECertificate(data);
			} catch (ESYAException e) {
				logger.debug(strings[2], e);
			}
		}
		else{
			logger.debug(strings[0]);
		}
		return result;
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decrypt(String aValue) {
		char[] chars = aValue.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key wraps every five characters, so index 5 uses 52 again, like index 0.
			switch (i % 5) {
				case 0:
					key = 52;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 82;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 18;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
