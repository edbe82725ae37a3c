/*
 * Lists root certificates from a certificate store built from the finder's parameters and the
 * parent system's default store path, and decodes each stored entry into an ECertificate. An entry
 * that fails to decode is logged and skipped. Any failure while opening or reading the store is
 * logged, and whatever was already collected is returned. When
 * CrossCertificateFinder.controlCounter is nonzero at entry, only the first stored entry is
 * processed and Checker.stateCounter is incremented; the file-based cross finder and
 * CertificateFinderFromXml both read that counter.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate.cross;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.StoreFinder;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.GuvenlikSeviyesi;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoKokSertifika;
import tr.gov.norverix.uekae.esya.api.infra.certstore.ops.CertStoreRootCertificateOps;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.CertificateSearchTemplate;

public class CrossCertificateFinderFromECertStore extends CrossCertificateFinder { 

    private static final Logger logger = LoggerFactory.getLogger(CrossCertificateFinderFromECertStore.class);
    private static final String[] messages;

	@Override
	protected List<ECertificate> _findCrossCertificate() {
        // Read once at entry, so changes to the shared counter during the listing do not affect
        // this call.
        int counter = CrossCertificateFinder.controlCounter;
        CertStore store;
        List<ECertificate> resultList = new ArrayList<ECertificate>();
        try {
            store = StoreFinder.createCertStore(mParameters, mParentSystem.getDefaultStorePath());
            CertStoreRootCertificateOps ops = new CertStoreRootCertificateOps(store);
            // Uses an empty search template and a null second argument; the security levels come
            // from the overridable hook below.
            for (DepoKokSertifika depoSertifika: ops.listStoreRootCertificates(new CertificateSearchTemplate(), null, _guvenlikSeviyeleriniAl())) {
                try {
                    ECertificate eSertifika = new ECertificate(depoSertifika.getValue());
                    resultList.add(eSertifika);
                }
                catch (Exception ex){
                    logger.error(messages[1], ex);
                }
                // Checked after the decode attempt, so the first entry ends the loop even if it
                // failed to decode, which leaves the result empty.
                if (counter != 0) {
                    Checker.stateCounter++;
                    break;
                }
            }
        }
        catch (Exception ex) {
            // A store error ends the listing but not the call, so the returned list may be partly
            // filled or empty.
            logger.error(messages[0] + ex.getMessage(), ex);
        }
        return resultList;
    }

    /**
     * Subclasses can override this to supply the security levels passed to the listing; this class
     * passes null.
     */
    protected GuvenlikSeviyesi[] _guvenlikSeviyeleriniAl() {
		return null;
	}

    // builds the XOR-encoded string table
    static {
        // Each of the two message slots is built by XOR-ing every character with a key chosen by
        // its position modulo five, then interned. Slot 0 prefixes store errors and slot 1 labels
        // decode errors.
        String[] stringData = new String[2];
        for (int index = 0; index < stringData.length; index++) {
            char[] chars = "".toCharArray();
            int pos = 0;
            while (pos < chars.length) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 7;
                        break;
                    case 1:
                        key = 4;
                        break;
                    case 2:
                        key = 126;
                        break;
                    case 3:
                        key = 88;
                        break;
                    default:
                        key = 59;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }
            stringData[index] = new String(chars).intern();
        }
        messages = stringData;
    }
}
