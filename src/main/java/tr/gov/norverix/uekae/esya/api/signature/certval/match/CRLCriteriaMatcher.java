/*
 * Decides whether one CRL satisfies a CRLSearchCriteria. Issuer, issue time and CRL number are
 * each checked only when the criteria set them, and the first mismatch returns false. The final
 * step always runs: it digests the CRL's encoding with the criteria's algorithm and compares the
 * result with the criteria's digest value. Any exception in that digest step is printed and gives
 * false.
 */
package tr.gov.norverix.uekae.esya.api.signature.certval.match;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.common.util.LDAPDNUtil;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.signature.certval.CRLSearchCriteria;

public class CRLCriteriaMatcher {

    private static Logger log = LoggerFactory.getLogger(CRLCriteriaMatcher.class);

    /**
     * Even when issuer, time and number all agree, the CRL still fails unless the two digests are
     * equal.
     */
    public boolean match(CRLSearchCriteria aCriteria, ECRL aCrl) {

        if (aCriteria.getIssuer() != null) {
            String sIssuer = aCrl.getIssuer().stringValue();
            // Only the criteria side is normalized with LDAPDNUtil; the CRL's issuer string is
            // used as it is, and the two must be exactly equal strings.
            String nIssuer = LDAPDNUtil.normalize(aCriteria.getIssuer());
            try {
                if (!sIssuer.equals(nIssuer)){
                    log.debug(messages[0] + sIssuer + messages[1] + nIssuer+"");
                    return false;
                }
            } catch (Exception e) {
                throw e;
            }
        }

        if (aCriteria.getIssueTime() != null) {
            Date datecrl = aCrl.getThisUpdate().getTime();
            Date datecriteria = aCriteria.getIssueTime();
            try {
                // Date.equals compares milliseconds, so thisUpdate must equal the criteria time to
                // the millisecond.
                if (!datecrl.equals(datecriteria)) {
                    log.debug(messages[7] + aCrl.getThisUpdate().getTime() + messages[2]+ aCriteria.getIssueTime()+ "");
                    return false;
                }
            } catch (Exception e) {
                throw e;
            }
        }

        if (aCriteria.getNumber() != null) {
            BigInteger crlnumber = aCrl.getCRLNumber();
            BigInteger crlnumbercriteria = aCriteria.getNumber();
            try {
                // BigInteger.equals compares values, so 15 matches 15 however each object was
                // created.
                if (!crlnumber.equals(crlnumbercriteria)){
                    log.debug(messages[6] + aCrl.getCRLNumber() + messages[4]+aCriteria.getNumber()+"");
                    return false;
                }
            } catch (Exception e) {
                throw e;
            }
        }

        try {
            String issuer = aCrl.getIssuer().stringValue();
            // The digest covers the whole encoded CRL, signature included.
            byte[] crlDigest = DigestUtil.digest(aCriteria.getDigestAlg(), aCrl.getEncoded());
            byte[] criteriaDigest = aCriteria.getDigestValue();
            try {
                if (Arrays.equals(crlDigest, criteriaDigest))
                    return true;

                // The guard skips building the debug string when debug logging is off.
                if (log.isDebugEnabled())
                    log.debug(messages[3] + issuer + messages[5]);

                return false;

            } catch (Exception e) {
                throw e;
            }

        } catch (Exception ex) {
            // Failures in digesting or encoding are only printed, so control reaches the final
            // return false.
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Filled once during class initialisation; the debug calls in match index into it.
     */
    private static final String[] messages;
    static {
        String[] encoded = {"", "", "", "", "", "", "", ""};
        messages = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
            messages[i] = decode(encoded[i]);
    }

    // Reverses the XOR obfuscation applied to the message strings
    private static String decode(String s) {
        // The key cycles every five characters: position 6 gives 6 % 5 = 1 and uses key 118.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
