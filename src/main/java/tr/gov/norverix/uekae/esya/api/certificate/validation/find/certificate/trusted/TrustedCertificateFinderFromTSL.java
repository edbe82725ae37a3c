package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate.trusted;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;

public class TrustedCertificateFinderFromTSL
        extends TrustedCertificateFinder
{

    private static final Logger logger;

    private static TrustedCertificateFinder finder;
    private static List<ECertificate>       cachedCertificates;
    private static Calendar                 lastUpdate = Calendar.getInstance();

    private static final String[] lookupStrings;

    static {
        String[] s       = new String[2];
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
                        key = 29;
                        break;
                    case 1:
                        key = 119;
                        break;
                    case 2:
                        key = 101;
                        break;
                    case 3:
                        key = 43;
                        break;
                    default:
                        key = 54;
                        break;
                }
                chars[i] = (char) (c ^ key);
            }
            String decoded = new String(chars).intern();

            s[state + 1] = decoded;
            if (state == 0) {
                break;
            }
            encoded = "";
            state   = 0;
        }
        lookupStrings = s;
        logger = LoggerFactory.getLogger(TrustedCertificateFinderFromTSL.class);
    }

    @Override
    protected List<ECertificate> _findTrustedCertificate() {
        boolean controlFlag = TrustedCertificateFinder.controlFlag;

        Calendar now = Calendar.getInstance();

        // drop the cached certificates once a day has passed since the last update
        Calendar tmp_cal = ( Calendar ) lastUpdate.clone();
        tmp_cal.add(Calendar.DAY_OF_MONTH, 1);
        if (now.after(tmp_cal)) {
            cachedCertificates = null;
        }

        if (cachedCertificates == null) {
            try {
                finder = ( TrustedCertificateFinder ) Class.forName(lookupStrings[0]).newInstance();
            }
            catch (Exception e) {
                logger.error(lookupStrings[1]
                        + e.getMessage(), e);
                return new ArrayList<ECertificate>();
            }
            cachedCertificates = finder.findTrustedCertificate();
            lastUpdate = Calendar.getInstance();
        }

        List<ECertificate> result = cachedCertificates;
        if (controlFlag) {
            Checker.controlCounter++;
        }
        return result;
    }
}
