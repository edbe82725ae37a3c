/*
 * Turns an OCSP response into an OCSPResponseStatusInfo with one of three statuses. Only a
 * response whose status code is 0 goes to the check system's checkOCSPResponse. There, SUCCESS
 * gives VALID and any other result gives PATH_VALIDATION_FAILURE. Any nonzero status code gives
 * INVALID_RESPONSE without further checks.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class OCSPResponseController
{
	/**
	 * Built once when the class loads; decode XORs each character with a key that repeats every
	 * five positions.
	 */
	private static final String message = decode("");
	
	private static final Logger logger = LoggerFactory.getLogger(OCSPResponseController.class);
	
	/**
	 * Checks the given OCSP Response.
	 */
	public OCSPResponseStatusInfo check(ValidationSystem aValidationSystem, EOCSPResponse aOCSPResponse)
		throws ESYAException
	{
		logger.debug(message);
		OCSPResponseStatusInfo info = new OCSPResponseStatusInfo(aOCSPResponse);
		
		// 0 is the OCSP "successful" response status; only such a response carries a basic
		// response whose contents can be checked.
		if(aOCSPResponse.getResponseStatus() == 0){
			PathValidationResult result = aValidationSystem.getCheckSystem().checkOCSPResponse(info, aOCSPResponse);
			if(result == PathValidationResult.SUCCESS)
				info.setOCSPResponseStatus(OCSPResponseStatusInfo.OCSPResponseStatus.VALID);
			else
				info.setOCSPResponseStatus(OCSPResponseStatusInfo.OCSPResponseStatus.PATH_VALIDATION_FAILURE);
		} 
		else {
			info.setOCSPResponseStatus(OCSPResponseStatusInfo.OCSPResponseStatus.INVALID_RESPONSE);
		}
		return info;
	}

	// Decodes an XOR-obfuscated string literal.
	private static String decode(String encoded)
	{
		// Each character is XORed with the key for its position modulo 5, so running decode twice
		// gives back the input; the result is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 79;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
