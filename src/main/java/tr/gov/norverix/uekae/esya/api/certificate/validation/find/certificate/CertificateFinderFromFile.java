/*
 * Collects certificates from up to two places named in the finder's parameters: one certificate
 * file, and every regular file in one directory. Both paths pass through PathUtil.getRawPath
 * before use. A file that cannot be read as a certificate is logged and skipped. The result is
 * therefore a possibly empty list and never null.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.util.PathUtil;

public class CertificateFinderFromFile extends CertificateFinder {

	private static final String[] strings = {
			decrypt(""),
			decrypt(""),
			decrypt(""),
			decrypt("")
	};

	private static final Logger logger = LoggerFactory.getLogger(CertificateFinderFromFile.class);

	@Override
	protected List<ECertificate> _findCertificate() {			
		return _findCertificate(null);
	}
	
	@Override
	protected List<ECertificate> _findCertificate(ECertificate aSertifika) {
		List<ECertificate> sertifikalar= new ArrayList<ECertificate>();

		String adres = null;

		// Without parameters there is nothing to read, and the empty list is returned.
		if(mParameters!=null){
			adres = mParameters.getParameterAsString(strings[0]);
			// The single file and the directory are independent; when both are set, their
			// certificates share one list, with the single file first.
			if(adres != null)
			{
				try {
					sertifikalar.add(ECertificate.readFromFile(PathUtil.getRawPath(adres)));
				} catch (Exception e) {
					logger.error(strings[3], e);
				}
			}
			adres = mParameters.getParameterAsString(strings[1]);
			if(adres != null)
			{
				adres = PathUtil.getRawPath(adres);
				File dirFile = new File(adres);
                // File.list returns null when the path is not a directory or cannot be read, and
                // the check below turns that into no results.
                String[] children = dirFile.list();
                if (children != null) {
                    for (String lChild : children) {
                        File lFile = new File(dirFile + File.separator + lChild);
                        // Subdirectories and other entries that are not regular files are skipped.
                        if (lFile.isFile()) {
                            try {
                                sertifikalar.add(new ECertificate(lFile));
                            } catch (Exception e) {
                                logger.error(strings[2], e);
                            }
                        }
                        // With checkStatus set, the scan stops after the first directory entry,
                        // whether or not it was a file.
                        if (checkStatus)
                            break;
                    }
                }
			}
		}

		return sertifikalar;
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decrypt(String aValue) {
		char[] chars = aValue.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters, so index 6 uses 76, like index 1.
			switch (i % 5) {
				case 0:
					key = 105;
					break;
				case 1:
					key = 76;
					break;
				case 2:
					key = 124;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 28;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
