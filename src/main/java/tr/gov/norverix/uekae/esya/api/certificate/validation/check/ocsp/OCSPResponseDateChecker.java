/*
 * Checks the dates of an OCSP response: a response is accepted only when its producedAt falls
 * strictly inside a time window. The lower bound is the parent system's base validation time minus
 * an expiry threshold in seconds, read from mCheckParams or 600 by default. The upper bound is the
 * last revocation time or, if none is set, the time provider's current time. Each outcome adds a
 * detail to the status info and returns a matching PathValidationResult. A response with a nonzero
 * status is rejected before any date is read.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.DateCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Checks the given OCSP Response.
 * 
 */
public class OCSPResponseDateChecker extends OCSPResponseChecker{
    private static final String[] messages = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    private final static Logger logger = LoggerFactory.getLogger(OCSPResponseDateChecker.class);

    /**
     * Key looked up in mCheckParams; its value must be a decimal string giving seconds.
     */
    protected static String PARAM_OCSP_EXPIRE_THRESHOLD = decode("");
    protected static int DEFAULT_OCSP_EXPIRE_THRESHOLD = 600;

    @Override
    PathValidationResult _check(EOCSPResponse aOCSPResponse,
                                OCSPResponseStatusInfo aInfo) throws ESYAException {

        // Every nonzero status code is recorded with the MALFORMED_REQUEST detail, whichever code
        // it actually was.
        if (aOCSPResponse.getResponseStatus() != 0) {
            logger.error(messages[2]);
            aInfo.addDetail(this, ResponseStatusChecker.ResponseStatusCheckStatus.MALFORMED_REQUEST, false);
            return PathValidationResult.OCSP_RESPONSESTATUS_CONTROL_FAILURE;
        }

        int expireThreshold = getExpireThreshold();
        // Cloned so that subtracting the threshold below does not change the parent system's own
        // calendar.
        Calendar baseValidationTime = (Calendar) mParentSystem.getBaseValidationTime().clone();
        Calendar lastCRLTime = mParentSystem.getLastRevocationTime() != null ? mParentSystem.getLastRevocationTime() : mParentSystem.getTimeProvider().getCurrentTime();        //last time for checking OCSP producedAt

        Calendar ocspProducedAt = aOCSPResponse.getBasicOCSPResponse().getProducedAt();

        // Example: a base time of 12:00:00 with the default 600 gives a lower bound of 11:50:00. A
        // producedAt of 11:50:00 is rejected, while 11:50:01 passes if it is before the upper
        // bound.
        baseValidationTime.add(Calendar.SECOND, -1 * expireThreshold);

        // Both bounds are exclusive: producedAt equal to the lower bound or to lastCRLTime fails.
        if ((baseValidationTime.compareTo(ocspProducedAt) >= 0) ||
                (ocspProducedAt.compareTo(lastCRLTime) >= 0)) {
            logger.error(messages[3] + baseValidationTime.getTime() +
                    messages[4] + ocspProducedAt.getTime() +
                    messages[0] + lastCRLTime.getTime() +
                    messages[5] + expireThreshold +
                    messages[1]);
            aInfo.addDetail(this, DateCheckStatus.INVALID_DATE, false);
            return PathValidationResult.OCSP_RESPONSEDATE_INVALID;
        }
        else {
            aInfo.addDetail(this, DateCheckStatus.VALID_DATE, true);
            return PathValidationResult.SUCCESS;
        }
    }
    
    private int getExpireThreshold()
    {
    	if(mCheckParams != null){
    		// The stored value is cast to String. A non-numeric value makes parseInt throw
    		// NumberFormatException, and a negative value moves the lower bound later than the
    		// base time.
    		String strParam = (String)mCheckParams.getParameter(PARAM_OCSP_EXPIRE_THRESHOLD);

        	if(strParam != null)
        		return Integer.parseInt(strParam);
    	}    		
    	return DEFAULT_OCSP_EXPIRE_THRESHOLD;
    }

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String encoded)
    {
        // Same positional XOR as the other decode helpers, with its own five keys; the result is
        // interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
