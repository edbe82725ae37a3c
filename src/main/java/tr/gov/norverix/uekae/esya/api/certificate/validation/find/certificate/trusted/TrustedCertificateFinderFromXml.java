package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate.trusted;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ConnectionUtil;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.cache.FixedSizedCache;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreUtil;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoKokSertifika;
import tr.gov.norverix.uekae.esya.api.infra.certstore.xml.XMLStore;

public class TrustedCertificateFinderFromXml
        extends TrustedCertificateFinder
{

    private static final Logger logger;

    private static Object                                        lock;
    private static FixedSizedCache<String, List<ECertificate>> cache;

    private static final String[] lookupStrings;

    static {
        String[] s       = new String[10];
        String   encoded = "";
        int      state   = -1;

        while (true) {
            char[] chars = encoded.toCharArray();

            // XOR each character with a five-value repeating key
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                char key;
                switch (i % 5) {
                    case 0:
                        key = 106;
                        break;
                    case 1:
                        key = 106;
                        break;
                    case 2:
                        key = 3;
                        break;
                    case 3:
                        key = 109;
                        break;
                    default:
                        key = 77;
                        break;
                }
                chars[i] = (char) (c ^ key);
            }
            String decoded = new String(chars).intern();

            s[state + 1] = decoded;
            if (state == 8) {
                break;
            }
            encoded = "";
            state++;
        }
        lookupStrings = s;
        logger = LoggerFactory.getLogger(TrustedCertificateFinderFromXml.class);
        lock  = new Object();
        cache = new FixedSizedCache<>(20, Duration.ofHours(6));
    }

    @Override
    protected List<ECertificate> _findTrustedCertificate() {
        boolean controlFlag = TrustedCertificateFinder.controlFlag;

        String key = getParameters()
                .toString();

        synchronized (lock) {
            List<ECertificate> certificates = cache.getItem(key);

            if (certificates == null || certificates.size() == 0) {
                certificates = new ArrayList<>();

                try {
                    String xmlUrl = mParameters.getParameterAsString(lookupStrings[6]);
                    XMLStore yonetici;
                    if (xmlUrl != null) {
                        logger.debug(xmlUrl
                                + lookupStrings[2]);
                        InputStream inXML = ConnectionUtil.urldenStreamOku(xmlUrl);
                        if (inXML != null) {
                            yonetici = new XMLStore(inXML);
                        }
                        else {
                            /* nothing could be read from the URL, fall back to an empty store */
                            logger.debug(lookupStrings[1]
                                    + xmlUrl
                                    + lookupStrings[3]);
                            yonetici = new XMLStore();
                        }

                    }
                    else {
                        Object parameter = mParameters.getParameter(lookupStrings[0]);
                        if (parameter != null && parameter instanceof InputStream) {
                            yonetici = new XMLStore((InputStream) parameter);
                        }
                        else {
                            String xmlStr = mParameters.getParameterAsString(lookupStrings[7]);
                            logger.debug(lookupStrings[4] + xmlStr
                                    + lookupStrings[8]);
                            yonetici = new XMLStore();
                        }
                    }
                    java.util.List<DepoKokSertifika> depoKokSertifikalar = yonetici.getTrustedCertificates();
                    List<Long>                       guvenlikSeviyesi    = getGuvenlikSeviyesi();
                    for (DepoKokSertifika dks : depoKokSertifikalar) {
                        if (guvenlikSeviyesi.contains(dks.getKokGuvenSeviyesi()) && CertStoreUtil.verifyDepoKokSertifika(dks)) {
                            certificates.add(new ECertificate(dks.getValue()));
                        }
                        if (controlFlag) {
                            break;
                        }
                    }

                    cache.put(key, certificates);
                }
                catch (ESYAException e) {
                    logger.error(lookupStrings[5], e);
                }
                catch (CertStoreException e) {
                    logger.error(lookupStrings[9], e);
                }
            }

            return certificates;
        }
    }
}
