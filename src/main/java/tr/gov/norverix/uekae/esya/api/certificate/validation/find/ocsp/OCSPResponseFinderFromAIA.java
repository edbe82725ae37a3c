package tr.gov.norverix.uekae.esya.api.certificate.validation.find.ocsp;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.tools.Chronometer;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.infra.ocsp.OCSPClient;

/**
 * Certificate icindeki AIA alaninda yer alan OCSP yaniti bulucu siniftir.
 */
public class OCSPResponseFinderFromAIA extends OCSPResponseFinder {

	private static Logger logger = LoggerFactory
			.getLogger(OCSPResponseFinderFromAIA.class);

	@Override
	protected EOCSPResponse _findOCSPResponse(ECertificate aCertificate,
			ECertificate aIssuerCert) {
		
		if (logger.isDebugEnabled())
			logger.debug(messages[2] + aCertificate.getSubject().stringValue() + "");
		/* If 'authorityInfoAccess' extension exist in Certificate & 'ocspResponder' exist in this extension 
		 * Connect to OCSP and make query */
		List<String> adresler = aCertificate.getOCSPAdresses();
		if (adresler==null || adresler.isEmpty())
		{
			logger.debug(messages[4]);			
			return null;
		}
		// Yalnizca ilk OCSP adresine sorgu yapilir
		String ocspAdress = (String) aCertificate.getOCSPAdresses().get(0);

		if (logger.isDebugEnabled())
			logger.debug(messages[6] + ocspAdress);
		Chronometer timer = null;
		try {
			timer = new Chronometer(messages[1]);
			timer.start();
			
			OCSPClient oClient = new OCSPClient(ocspAdress);
			if (digestAlg != null)
				oClient.setDigestAlgForOcspRequest(digestAlg);
			oClient.openConnection(mParameters.getParameterAsString(messages[5]));
			oClient.queryCertificate(aCertificate, aIssuerCert);
			EOCSPResponse ocspResponse = oClient.getOCSPResponse();
			logger.info(timer.stopSingleRun());
			
			// 0: successful
			if (ocspResponse.getResponseStatus() == 0) {
				if (mParentSystem != null)
					mParentSystem.getSaveSystem().registerOCSP(aCertificate, ocspResponse);
				return ocspResponse;
			}
			else {
				logger.error(messages[3]
						+ ocspResponse.getResponseStatus());
			}
		} catch (Exception e) {
			logger.error(messages[0] + ocspAdress, e);
		}
		return null;
	}

	private static final String[] messages = {
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode("")
	};

	// Karakterleri konuma bagli bir degerle XOR'layarak metni cozer
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 121;
					break;
				case 1:
					mask = 55;
					break;
				case 2:
					mask = 4;
					break;
				case 3:
					mask = 106;
					break;
				default:
					mask = 32;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
	private static DigestAlg digestAlg;
	
	public void setDigestAlgForOcspFinder(DigestAlg dalg) {
		digestAlg = dalg;
	}
	
}
