/*
 * Decides whether an OCSP response fits an OCSPSearchCriteria. A responder ID check runs only when
 * the criteria supply that form and the response uses the same form, with type 2 meaning by key
 * and type 1 meaning by name. A response whose responder ID is of the other form therefore passes
 * that check. Produced-at must match exactly when it is given. With no digest in the criteria the
 * response matches at that point; otherwise the digest of the full response or of the basic
 * response must equal the criteria digest.
 */
package tr.gov.norverix.uekae.esya.api.signature.certval.match;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EResponseData;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.signature.certval.OCSPSearchCriteria;

public class OCSPResponseCriteriaMatcher {

    private static Logger log = LoggerFactory.getLogger(OCSPResponseCriteriaMatcher.class);

    public static boolean enabled;

    public boolean match(OCSPSearchCriteria aCriteria, EOCSPResponse aResponse) {
        EBasicOCSPResponse basic = aResponse.getBasicOCSPResponse();
        EResponseData tbsResponseData = basic.getTbsResponseData();

        // responder ID type 2: by key
        if (aCriteria.getOCSPResponderIDByKey() != null &&
            tbsResponseData.getResponderIDType() == 2) {
            try {
                // The key bytes are compared element by element with Arrays.equals.
                if (!Arrays.equals(aCriteria.getOCSPResponderIDByKey(), tbsResponseData.getResponderIdByKey())){
                    log.warn(messages[3]);
                    return false;
                }
            } catch (Exception e) {
                throw e;
            }
        }

        // responder ID type 1: by name
        if (aCriteria.getOCSPResponderIDByName() != null &&
            tbsResponseData.getResponderIDType() == 1) {
            try {
                // The names are compared as plain strings, with no normalization on either side.
                if (!aCriteria.getOCSPResponderIDByName().equals(tbsResponseData.getResponderIdByName().stringValue())){
                    log.warn(messages[4]);
                    return false;
                }
            } catch (Exception e) {
                throw e;
            }
        }

        if (aCriteria.getProducedAt() != null) {
            try {
                // Date.equals compares milliseconds, so producedAt must match the criteria time
                // exactly.
                if (!basic.getProducedAt().getTime().equals(aCriteria.getProducedAt())) {
                    log.warn(messages[0] + basic.getProducedAt().getTime() + messages[1] + aCriteria.getProducedAt());
                    return false;
                }
            } catch (Exception e) {
                throw e;
            }
        }

        // without a digest the responder ID and produced-at time identify the response
        if (aCriteria.getDigestValue() == null)
            return true;

        try {
            // Both encodings are digested, so a digest taken over either the outer OCSPResponse or
            // the inner BasicOCSPResponse is accepted.
            byte[] responseDigest = DigestUtil.digest(aCriteria.getDigestAlg(), aResponse.getEncoded());
            byte[] basicDigest = DigestUtil.digest(aCriteria.getDigestAlg(), basic.getEncoded());
            byte[] criteriaDigest = aCriteria.getDigestValue();

            try {
                if (Arrays.equals(responseDigest, criteriaDigest) ||
                    Arrays.equals(basicDigest, criteriaDigest))
                    return true;

                log.warn(messages[2]);
                return false;

            } catch (Exception e) {
                throw e;
            }
        } catch (Exception ex) {
            // Exceptions from digesting are printed, and the method then falls through to return
            // false.
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Filled once during class initialisation; the warn calls in match index into it.
     */
    private static final String[] messages;
    static {
        String[] encoded = {"", "", "", "", ""};
        messages = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
            messages[i] = decode(encoded[i]);
    }

    // Reverses the XOR obfuscation applied to the message strings
    private static String decode(String s) {
        // The key cycles every five characters: position 8 gives 8 % 5 = 3 and uses key 44.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 101;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
