/*
 * Validates XAdES archive timestamps. getTimeStamps collects them in document order from the
 * unsigned signature properties. getNextTimeStamp uses that order to find each stamp's successor.
 * checkTimeStamp compares a stamp's time with the signing time, the data-object, signature and
 * reference timestamps, and every encapsulated timestamp held by archive stamps listed before it.
 * Each stamp's position in the list therefore decides both its successor and which earlier stamps
 * it is compared against.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.ArchiveTimeStamp;

/**
 * Archive timestamp
 */
public class ArchiveTimestampValidator extends BaseTimeStampValidator {

    /**
     * Returned by getTypeName and assigned once, in the static initializer.
     */
    private static final String name;

	/**
	 * Walks from QualifyingProperties to UnsignedProperties to UnsignedSignatureProperties; a null
	 * at any level, or zero archive stamps, gives null rather than an empty list.
	 */
	@Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature aSignature) {
        List<XAdESTimeStamp> list = null;
        QualifyingProperties qp = aSignature.getQualifyingProperties();
        if (qp == null) {
            return null;
        }
        UnsignedProperties up = qp.getUnsignedProperties();
        if (up == null) {
            return null;
        }
        UnsignedSignatureProperties usp = up.getUnsignedSignatureProperties();
        if (usp == null) {
            return null;
        }
        int count = usp.getArchiveTimeStampCount();
        if (count == 0) {
            return null;
        }
        list = new ArrayList<XAdESTimeStamp>(count);
        for (int i = 0; i < count; i++) {
            list.add(usp.getArchiveTimeStamp(i));
        }
        return list;
    }

    /**
     * Finds aStamp by equals and returns the entry after it. With three archive stamps, the first
     * gives the second and the third gives null; a stamp that is not in the list also gives null.
     */
    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp aStamp, XMLSignature aSignature)
            throws XMLSignatureException {
        UnsignedSignatureProperties usp = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if ((usp != null) && usp.getArchiveTimeStampCount() > 0) {
            for (int i = 0; i < usp.getArchiveTimeStampCount(); i++) {
                if (usp.getArchiveTimeStamp(i).equals(aStamp)) {
                    if (i < usp.getArchiveTimeStampCount() - 1) {
                        return usp.getArchiveTimeStamp(i + 1);
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    @Override
    boolean checkTimeStamp(ValidationResult result, Calendar cert_validation_time,
        EncapsulatedTimeStamp est, int mti, XAdESTimeStamp xtst,
        XMLSignature aSignature, ECertificate aSigningCertificate)
            throws XMLSignatureException {
        // Each check is combined with &= so all of them run and report into result even after one
        // fails.
        boolean valid =
                checkTimestampVsSigningTime(cert_validation_time, mti, aSignature, result);
        valid &= checkTimestampVsDataObjectTimestamps(cert_validation_time, mti, aSignature, result);
        valid &= checkTimestampVsSignatureTimestamp(cert_validation_time, mti, aSignature, result);
        valid &= checkTimestampVsRefTimestamps(cert_validation_time, mti, aSignature, result);

        // only archive time stamps that precede the one being checked are compared
        UnsignedSignatureProperties usp = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        // With three archive stamps, checking the third compares the encapsulated stamps of the
        // first two, while checking the first compares none; if xtst is not in the list, every
        // archive stamp is compared.
        for (int j = 0; j < usp.getArchiveTimeStampCount(); j++) {
            ArchiveTimeStamp at = usp.getArchiveTimeStamp(j);
            if (at.equals(xtst)) {
                break;
            }
            // An archive stamp can hold several encapsulated timestamps; each is checked
            // separately, with its containing archive stamp passed along.
            for (int i = 0; i < at.getEncapsulatedTimeStampCount(); i++) {
                valid &=
                        checkTimestampVsPreviousTimestamp(cert_validation_time, mti,
                                at.getEncapsulatedTimeStamp(i), at, result);
            }
        }
        return valid;
    }

    @Override
    String getTypeName() {
        return name;
    }
    
    static {
    	// Builds name by XORing each character with key[i % 5], cycling through the five key
    	// values, then interns the result.
    	String decoded = null;
        {
            String encoded = "";
            int[] key = {31, 111, 20, 16, 12};
            char[] chars = encoded.toCharArray();
            int n = chars.length;
            for (int i = 0; i < n; i++) {
                chars[i] = (char) (chars[i] ^ key[i % 5]);
            }
            decoded = new String(chars).intern();
            name = decoded;
        }
    }
    
}
