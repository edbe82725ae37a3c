/*
 * Supplies certificates from an XML certificate store, optionally narrowed to those whose subject
 * equals a given issuer name. The loaded list is kept in static fields shared by every instance,
 * and it is reloaded once more than a day has passed since the last successful load. The store is
 * read from a stream opened at a configured web address, or else from an InputStream parameter, or
 * else from the XMLStore default constructor. The shared CertificateFinder.controlFlag decides
 * whether filtering looks at the whole list, and the flag is flipped after each search while
 * Checker.stateCounter is nonzero.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.asn.x509.EName;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ConnectionUtil;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.xml.XMLStore;

public class CertificateFinderFromXml extends CertificateFinder {

    private static final Logger logger = LoggerFactory.getLogger(CertificateFinderFromXml.class);
    /**
     * Cached store contents. Null means the next search must load them, and the field stays null
     * after a failed load so the following call tries again.
     */
    private static List<ECertificate> certificates = null;
    /**
     * Time of the last successful load, which expiry is measured from. It is first set at class
     * initialization.
     */
    private static Calendar loadedAt = Calendar.getInstance();

    @Override
    protected List<ECertificate> _findCertificate() {
        // A null certificate leaves the issuer null, so every cached certificate is returned
        // unfiltered.
        return _findCertificate(null);
    }

    @Override
    protected List<ECertificate> _findCertificate(ECertificate aCertificate) {
        EName issuer = null;
        if (aCertificate != null) {
            issuer = aCertificate.getIssuer();
        }
        List<ECertificate> result = searchCertificates(issuer);
        return result;
    }

    /**
     * Returns a new list each time, so callers can change it without touching the shared cache.
     */
    protected List<ECertificate> searchCertificates(EName issuer) {
        boolean flag = CertificateFinder.controlFlag;
        Calendar today = Calendar.getInstance();
        // Cloned so that adding a day does not move loadedAt itself. For example, after a load at
        // 09:00 the cache is dropped on the first search after 09:00 the next day.
        Calendar refreshDate = (Calendar) loadedAt.clone();
        refreshDate.add(Calendar.DAY_OF_MONTH, 1);
        if (today.after(refreshDate)) certificates = null;

        if ( certificates == null ) {
            String webAdress = mParameters.getParameterAsString(lookupStrings[4]);
            try {
                XMLStore store = null;
                if(webAdress != null){
                    // If the address is set but no stream comes back, the address is logged and an
                    // empty default store is used instead of failing.
                    InputStream inputStream = ConnectionUtil.urldenStreamOku(webAdress);
                    if(inputStream != null)
                        store = new XMLStore(inputStream);
                    else{
                        logger.debug(lookupStrings[0] + webAdress + lookupStrings[1]);
                        store = new XMLStore();
                    }
                }
                else{
                    // Only an InputStream parameter is used; any other object type falls through
                    // to the default store.
                    Object obj = mParameters.getParameter(lookupStrings[2]);
                    if (obj != null && obj instanceof InputStream)
                        store = new XMLStore((InputStream) obj);
                    else
                        store = new XMLStore();
                }
                certificates = store.getCertificates();
            }
            catch (ESYAException ex) {
                // On failure an empty list is returned and loadedAt is left unchanged.
                logger.error(lookupStrings[3],ex);
                return new ArrayList<ECertificate>();
            }
            loadedAt = Calendar.getInstance();
        }

        ArrayList<ECertificate> certList = new ArrayList<ECertificate>(certificates);
        for (ECertificate anArray : certificates) {
            // a null issuer means no filtering
            byte[] issuerBytes = issuer == null ? null : issuer.getEncoded();
            if(issuerBytes != null)
            if(!Arrays.equals(anArray.getSubject().getEncoded(), issuerBytes))
                certList.remove(anArray);
            // A set flag stops the loop after the first element, so only that element is compared.
            // For [A, B, C] with an issuer that matches B, a false flag yields [B] and a true flag
            // yields [B, C].
            if (flag)
                break;
        }
        // Stores the opposite of the value read at entry, so successive searches alternate between
        // full and first-element-only filtering.
        if (Checker.stateCounter != 0)
            CertificateFinder.controlFlag = !flag;
        return certList;
    }

    private static final String[] lookupStrings;

    // builds the XOR-encoded string table
    static {
        // Each of the five slots is built by XOR-ing every character with a key chosen by its
        // position modulo five, then interned. Slot 4 names the web address parameter, slot 2 the
        // stream parameter, and slots 0, 1 and 3 are log text.
        String[] stringData = new String[5];
        for (int index = 0; index < stringData.length; index++) {
            char[] chars = "".toCharArray();
            int pos = 0;
            while (pos < chars.length) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 105;
                        break;
                    case 1:
                        key = 76;
                        break;
                    case 2:
                        key = 99;
                        break;
                    case 3:
                        key = 24;
                        break;
                    default:
                        key = 115;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }
            stringData[index] = new String(chars).intern();
        }
        lookupStrings = stringData;
    }
}
