/*
 * Loads certificates from a certificate store that StoreFinder opens with the finder's parameters
 * and the parent system's default store path. The search can be narrowed to certificates whose
 * subject equals a given certificate's issuer. Matches are read one at a time from an item source
 * and wrapped as ECertificate objects. The item source and the store connection are closed on
 * every path. A store or library failure turns the result into null rather than an empty list.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.StoreFinder;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.ItemSource;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoSertifika;
import tr.gov.norverix.uekae.esya.api.infra.certstore.ops.CertStoreCertificateOps;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.CertificateSearchTemplate;

public class CertificateFinderFromECertStore extends CertificateFinder {
    private static final String[] strings = {
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt("")
    };
    private static final Logger logger = LoggerFactory.getLogger(CertificateFinderFromECertStore.class);

    /**
     * With no certificate there is no issuer to match, so the search runs without a subject
     * filter.
     */
    @Override
    protected List<ECertificate> _findCertificate() {
        return _findCertificate(null);
    }

    @Override
    protected List<ECertificate> _findCertificate(ECertificate aCertificate) {
        // Stays an empty list when the store holds no match, and becomes null only when one of the
        // exceptions below is caught.
        List<ECertificate> sertifikalar = new ArrayList<ECertificate>();
        CertStore lCerstore = null;
        ItemSource<DepoSertifika> certStoreOps = null;
        // the message logged when closing fails depends on how the search ended
        String closeErrorMessage = strings[3];

        CertificateSearchTemplate lTemplate = new CertificateSearchTemplate();
        // Setting the subject to the given certificate's issuer looks for the certificates that
        // could have issued it.
        if(aCertificate!=null)
            lTemplate.setSubject(aCertificate.getIssuer());

        try {
            lCerstore = StoreFinder.createCertStore(mParameters,
                mParentSystem.getDefaultStorePath());

            certStoreOps = new CertStoreCertificateOps(lCerstore).listStoreCertificate(lTemplate);

            // nextItem gives null once the source is exhausted, which ends the loop; with no match
            // it is null at once.
            DepoSertifika depoSertifika = certStoreOps.nextItem();
            while (depoSertifika != null) {
                sertifikalar.add(new ECertificate(depoSertifika.getValue()));
                depoSertifika = certStoreOps.nextItem();
                // When checkStatus is set, the loop stops after the first certificate has been
                // added.
                if (checkStatus)
                    break;
            }
            // Reached only when reading finished without an exception.
            closeErrorMessage = strings[4];
        }
        catch(CertStoreException cse)
        {
            logger.error(strings[1], cse);
            // Null tells the caller the search failed, as opposed to an empty list meaning nothing
            // matched.
            sertifikalar = null;
            closeErrorMessage = strings[2];
        } catch (ESYAException e) {
            logger.error(strings[5], e);
            sertifikalar = null;
            closeErrorMessage = strings[0];
        } finally {
            // The item source is closed before the store it was created from; either reference is
            // still null if its creation threw, so the checks skip it.
            try {
                if (certStoreOps != null) {
                    certStoreOps.close();
                }
                if(lCerstore!=null){
                    lCerstore.closeConnection();
                }
            } catch (CertStoreException e) {
                // A close failure is only logged, so it never replaces the list or null already
                // chosen above.
                logger.error(closeErrorMessage, e);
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
            // The key cycles through five values by position: index 7 gives 7 % 5 = 2 and so uses
            // 112, the same key as index 2.
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Each char has been XORed with its key, and the resulting string is interned.
        return new String(chars).intern();
    }
}
