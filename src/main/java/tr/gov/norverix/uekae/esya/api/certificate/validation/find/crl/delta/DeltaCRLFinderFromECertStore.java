package tr.gov.norverix.uekae.esya.api.certificate.validation.find.crl.delta;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.StoreFinder;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.ItemSource;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.SILTipi;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoSIL;
import tr.gov.norverix.uekae.esya.api.infra.certstore.ops.CertStoreCRLOps;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.CRLSearchTemplate;

public class DeltaCRLFinderFromECertStore extends DeltaCRLFinder {

	// Log messages are stored XOR-masked and unmasked once at class load
	private static final String[] STRINGS = {
			decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode("")
	};

	private static final Logger logger = LoggerFactory.getLogger(DeltaCRLFinderFromECertStore .class);

	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 31;
					break;
				case 1:
					mask = 8;
					break;
				case 2:
					mask = 79;
					break;
				case 3:
					mask = 75;
					break;
				default:
					mask = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	@Override
	protected List<ECRL> _findDeltaCRL(ECRL aBaseCRL) {
		return findDeltaCRLsFromCertStore();		
	}

	@Override
	protected List<ECRL> _findDeltaCRL(ECertificate aCertificate) {

		return findDeltaCRLsFromCertStore();				
	}
	
	private List<ECRL> findDeltaCRLsFromCertStore() {
		List<ECRL> toReturn = new ArrayList<ECRL>();

		ItemSource<DepoSIL> itemSource = null;
		CertStore lCertStore = null;
		try {
			lCertStore = StoreFinder.createCertStore(mParameters, mParentSystem.getDefaultStorePath());

			itemSource = new CertStoreCRLOps(lCertStore).listStoreCRL(new CRLSearchTemplate(), new SILTipi[] {SILTipi.DELTA} );
			
			DepoSIL silBase64Value = itemSource.nextItem();

			while (silBase64Value != null) {
				try{
					toReturn.add(new ECRL(silBase64Value.getValue()));
				}catch (ESYAException ex) {
					logger.warn(STRINGS[0],ex );
				}
				silBase64Value = itemSource.nextItem();
			}
		}catch (CertStoreException ex) {
			logger.error(STRINGS[3], ex);
			return null;
		} catch (ESYAException ex) {
			logger.error(STRINGS[2], ex);
			return null;
		}
		finally {
			try {
				if (itemSource != null) {
					itemSource.close();
				}
				if (lCertStore != null) {
					lCertStore.closeConnection();
				}
			} catch (CertStoreException ex) {
				logger.error(STRINGS[4], ex);
			}
		}

		return toReturn;
	}
}
