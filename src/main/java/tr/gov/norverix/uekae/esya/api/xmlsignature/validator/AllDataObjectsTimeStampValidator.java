/*
 * Supplies the base timestamp validator with the AllDataObjectsTimeStamp entries of a signature,
 * names the timestamp that follows them, and checks each one's time. getTimeStamps reads the
 * stamps from the signed data object properties. getNextTimeStamp picks the first stamp from a
 * later layer of the unsigned signature properties. checkTimeStamp compares the stamp's time with
 * the signing certificate and with the signing time.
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
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SignedDataObjectProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

/**
 * Validates the AllDataObjectsTimeStamp elements of a signature.
 */
public class AllDataObjectsTimeStampValidator extends BaseTimeStampValidator {

    /**
     * Returned by getTypeName and assigned once, in the static initializer below.
     */
    private static final String name;

    /**
     * Returns null, not an empty list, when the qualifying properties, the signed data object
     * properties or the stamps are missing, so callers must treat null as meaning no stamps.
     */
    @Override
    List<XAdESTimeStamp> getTimeStamps(XMLSignature aSignature) {
        List<XAdESTimeStamp> list = null;
        QualifyingProperties qp = aSignature.getQualifyingProperties();
        if (qp == null) {
            return null;
        }
        SignedDataObjectProperties sdop = qp.getSignedDataObjectProperties();
        if (sdop == null) {
            return null;
        }
        int count = sdop.getAllDataObjectsTimeStampCount();
        // The list is created with exactly count slots; a count of zero or less returns null
        // before any list is made.
        if (count > 0) {
            list = new ArrayList<XAdESTimeStamp>(count);
        } else {
            return null;
        }
        for (int i = 0; i < count; i++) {
            list.add(sdop.getAllDataObjectsTimeStamp(i));
        }
        return list;
    }

    /**
     * aStamp is not used, so every data-object stamp gets the same successor: the first SigAndRefs
     * stamp if there is one, else the first RefsOnly stamp, else the first archive stamp, else
     * null.
     */
    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp aStamp, XMLSignature aSignature)
            throws XMLSignatureException {
        UnsignedSignatureProperties usp = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (usp == null) {
            return null;
        }
        if (usp.getSigAndRefsTimeStampCount() > 0) {
            return usp.getSigAndRefsTimeStamp(0);
        } else if (usp.getRefsOnlyTimeStampCount() > 0) {
            return usp.getRefsOnlyTimeStamp(0);
        } else if (usp.getArchiveTimeStampCount() > 0) {
            return usp.getArchiveTimeStamp(0);
        }
        return null;
    }

    @Override
    boolean checkTimeStamp(ValidationResult result, Calendar cert_validation_time,
        EncapsulatedTimeStamp est, int mti, XAdESTimeStamp timeStamp,
        XMLSignature aSignature, ECertificate aSigningCertificate)
            throws XMLSignatureException {
        // The non-short-circuit &= makes both checks run, so each can record its outcome in result
        // even when the first one fails.
        boolean valid =
                checkTimestampVsSigningCertificate(cert_validation_time, mti, aSigningCertificate, result);
        valid &= checkTimestampVsSigningTime(cert_validation_time, mti, aSignature, result);
        return valid;
    }

    @Override
    String getTypeName() {
        return name;
    }

    static {
        // Builds name by XORing each character of encoded with key[i % 5], cycling through the
        // five key values; intern returns the pooled instance of the result.
        String decoded = null;
        {
            String encoded = "";
            int[] key = {5, 56, 75, 50, 109};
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
