/*
 * Serves certificates from a list loaded through another CertificateFinder, whose class is named
 * in strings and created by reflection. The list is kept in static fields shared by all instances
 * and reloaded once more than a day has passed since the last load. Each lookup copies the cached
 * list and removes entries whose encoded subject differs from the given certificate's encoded
 * issuer. The cache itself is never modified by a lookup.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.asn.x509.EName;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;

public class CertificateFinderFromTSL extends CertificateFinder {
    private static final String[] strings = {
            decrypt(""),
            decrypt("")
    };
    private static final Logger logger = LoggerFactory.getLogger(CertificateFinderFromTSL.class);

    /**
     * TSL iceriginden sertifika secilmesi uzun zaman aldigi icin cache mekanizmasi kullanilmaktadir.
     * Cache 1 gunluk cycle ile yenilenir.
     */
    private static Calendar cacheTime = Calendar.getInstance();

    @Override
    protected List<ECertificate> _findCertificate() {
        return _findCertificate(null);
    }

    /**
     * Null before the first load and after expiry, and that null is what makes searchCertificates
     * create the finder and load again.
     */
    private static List<ECertificate> cachedCertificates;
    private static CertificateFinder finder;
    @Override
    protected List<ECertificate> _findCertificate(ECertificate aCertificate) {
        // A null issuer means no filter, so every cached certificate is returned.
        EName issuer = null;
        if(aCertificate!=null)
            issuer = aCertificate.getIssuer();

        List<ECertificate> certificates = searchCertificates(issuer);
        return certificates;
    }

    protected List<ECertificate> searchCertificates(EName issuer) {
        Calendar now = Calendar.getInstance();
        // Cloned so that adding a day does not move the stored load time.
        Calendar tmlCacheTime = (Calendar) cacheTime.clone();

        tmlCacheTime.add(Calendar.DAY_OF_MONTH, 1);

        // Example: a load at 10:00 sets the deadline to 10:00 the next day, so a call at 10:01
        // that day clears the cache and a call at 09:59 keeps it.
        if(now.after(tmlCacheTime)){
            cachedCertificates=null;
        }

        if( cachedCertificates==null ){
            try{
                String instance = strings[0];
                finder = (CertificateFinder) Class.forName(instance).newInstance();
            }
            catch (Exception e) {
                logger.error((strings[1]+e.getMessage()),e);
                return new ArrayList<ECertificate>();
            }
            cachedCertificates = finder.findCertificate(null);
            // The time is taken after the load finishes, so the next day is counted from then.
            cacheTime = Calendar.getInstance();
        }

        // Entries are removed from this copy while the loop walks the cached list, so the list
        // being iterated never changes.
        List<ECertificate> list = new ArrayList<ECertificate>(cachedCertificates); 
        for(ECertificate depoSertifika : cachedCertificates){
            // Names are compared by their encoded byte forms, so they match only when the
            // encodings are equal byte for byte.
            byte[] param = issuer == null ? null : issuer.getEncoded();
            // without an issuer to match, every cached certificate is kept
            if(param != null && !Arrays.equals(depoSertifika.getSubject().getEncoded(), param))
                list.remove(depoSertifika);

            // With checkStatus set, only the first cached certificate is tested and counted in
            // Checker.checkCount, and the rest stay in the result unfiltered.
            if(checkStatus) {
                Checker.checkCount++;
                break;
            }
        }

        return list;
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decrypt(String aValue) {
        char[] chars = aValue.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles by index % 5, so index 8 uses 34, like index 3.
            switch (i % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
