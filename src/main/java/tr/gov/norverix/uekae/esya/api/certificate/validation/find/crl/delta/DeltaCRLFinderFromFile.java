package tr.gov.norverix.uekae.esya.api.certificate.validation.find.crl.delta;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.util.PathUtil;

public class DeltaCRLFinderFromFile extends DeltaCRLFinder {

	// Parameter keys and log messages are stored XOR-masked and unmasked once at class load
	private static final String[] STRINGS = {
			decode(""), decode(""), decode(""), decode("")
	};

	private static final Logger logger = LoggerFactory.getLogger(DeltaCRLFinderFromFile .class);

	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 29;
					break;
				case 1:
					mask = 110;
					break;
				case 2:
					mask = 112;
					break;
				case 3:
					mask = 93;
					break;
				default:
					mask = 124;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	@Override
	protected List<ECRL> _findDeltaCRL(ECertificate aCertificate) {
		return _findDeltaCRL((ECRL)null);
	}

	@Override
	protected List<ECRL> _findDeltaCRL(ECRL aBaseCRL) {
		List<ECRL> toReturn = new ArrayList<ECRL>();

		if (mParameters != null) {
			String deltaCRLFile = mParameters.getParameterAsString(STRINGS[0]);
			if (deltaCRLFile != null) {
				try {
					String rawPath = PathUtil.getRawPath(deltaCRLFile);
					ECRL deltaCRL = new ECRL(new File(rawPath));
					toReturn.add(deltaCRL);
				}catch (Exception ex) {
					logger.error(STRINGS[2], ex);
				}
			}
		}

		if (mParameters != null) {
			String deltaCRLFolderPath = mParameters.getParameterAsString(STRINGS[1]);
			if (deltaCRLFolderPath != null) {
				String rawPath = PathUtil.getRawPath(deltaCRLFolderPath);
				File deltaCRLFolderFile = new File(rawPath);
				String[] children = deltaCRLFolderFile.list();

				if(children != null){
					for (String string : children) {

						File deltaCRLFile = new File(deltaCRLFolderFile + File.separator + string);

						if (deltaCRLFile.isFile()) {
							try {
								ECRL deltaCRL = new ECRL(deltaCRLFile);
								toReturn.add(deltaCRL);
							} catch (Exception ex) {
								logger.error(STRINGS[3], ex);
							}
						}
					}
				}
			}
		}
		return toReturn;		
	}
}
