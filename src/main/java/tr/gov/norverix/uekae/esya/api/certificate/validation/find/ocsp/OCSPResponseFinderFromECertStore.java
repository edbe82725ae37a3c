package tr.gov.norverix.uekae.esya.api.certificate.validation.find.ocsp;

import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.StoreFinder;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.ops.CertStoreOCSPOps;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.OCSPSearchTemplate;

/**
 * OCSP yaniti bulucu siniftir. Yanitlari CertStore icerisinden arar.
 */
public class OCSPResponseFinderFromECertStore extends OCSPResponseFinder {

	private static Logger logger = LoggerFactory
			.getLogger(OCSPResponseFinderFromECertStore.class);
	
	/**
	 * CertStore icerisinden ilgili sertifikanin OCSP yanitini
	 * bulmamizi saglayan bolumdur. CertStore'a baglanti acilir.
	 * Temel dogrulama zamani tanimliysa, bu zamandan son iptal zamanina
	 * (yoksa sertifikanin bitis zamanina) kadar uretilmis bir ocsp yaniti arar.
	 * Aksi halde simdiden sonra uretilmis bir ocsp yaniti arar.
	 */
	@Override
	protected EOCSPResponse _findOCSPResponse(ECertificate aCertificate,
			ECertificate aIssuerCert) {

		EOCSPResponse eOcspResponse = null;
		EBasicOCSPResponse basicOCSPResponse = null;
		CertStore certStore = null;
		try {
			certStore = StoreFinder.createCertStore(getParameters(),
					mParentSystem.getDefaultStorePath());
			CertStoreOCSPOps ocspStoreOps = new CertStoreOCSPOps(certStore);

			OCSPSearchTemplate searchTemplate = new OCSPSearchTemplate();

			Calendar baseTime = null;
			Calendar finalTime = null;

			if (mParentSystem != null && mParentSystem.getBaseValidationTime() != null)
			{
				baseTime = mParentSystem.getBaseValidationTime();

				if (mParentSystem.getLastRevocationTime() == null)
					finalTime = aCertificate.getNotAfter();
				else
					finalTime = mParentSystem.getLastRevocationTime();

				searchTemplate.setProducedAtAfter(baseTime.getTime());
				searchTemplate.setProducedAtBefore(finalTime.getTime());
			} 
			else 
			{
				searchTemplate.setProducedAtAfter(new Date());
			}
			basicOCSPResponse = ocspStoreOps.listOCSPResponses(searchTemplate);	

		} catch (CertStoreException e) {
			logger.error(messages[0], e);
		} finally {
			try {
				if (certStore != null) {
					certStore.closeConnection();
				}
			} catch (CertStoreException e) {
				logger.error(messages[3], e);
			}
		}

		if (basicOCSPResponse == null) return null;		

		eOcspResponse = EOCSPResponse.getEOCSPResponse(basicOCSPResponse);

		return eOcspResponse;
	}

	private static final String[] messages = {
			decode(""), 
			decode(""),
			decode(""), 
			decode(""),
			decode("")
	};

	// Karakterleri konuma bagli bir degerle XOR'layarak metni cozer
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 89;
					break;
				case 1:
					mask = 28;
					break;
				case 2:
					mask = 105;
					break;
				case 3:
					mask = 59;
					break;
				default:
					mask = 88;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
