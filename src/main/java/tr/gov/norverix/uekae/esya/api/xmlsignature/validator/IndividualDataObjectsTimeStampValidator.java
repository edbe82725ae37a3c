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
 * Validates the individual data objects time-stamps of a signature.
 */
public class IndividualDataObjectsTimeStampValidator extends BaseTimeStampValidator {

    private static final int[] DECODE_KEY = {1, 39, 8, 17, 96};

    private static final String timeStampTypeName = decode("");

    // Reverses the XOR encoding applied to the stored string.
    private static String decode(String aEncoded) {
        char[] chars = aEncoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ DECODE_KEY[i % 5]);
        }
        return new String(chars).intern();
    }

    @Override
    List<XAdESTimeStamp> getTimeStamps(XMLSignature aSignature) {
        QualifyingProperties aQProps = aSignature.getQualifyingProperties();
        if (aQProps == null) {
            return null;
        }

        SignedDataObjectProperties aSDOProps = aQProps.getSignedDataObjectProperties();
        if (aSDOProps == null) {
            return null;
        }

        int stampCount = aSDOProps.getIndividualDataObjectsTimeStampCount();
        if (stampCount > 0) {
            List<XAdESTimeStamp> stamps = new ArrayList<XAdESTimeStamp>(stampCount);
            for (int i = 0; i < stampCount; i++) {
                stamps.add(aSDOProps.getIndividualDataObjectsTimeStamp(i));
            }
            return stamps;
        } else {
            return null;
        }
    }

    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp aIndividualTimeStamp, XMLSignature aSignature) throws XMLSignatureException {
        UnsignedSignatureProperties aUSProps = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (aUSProps == null) return null;

        if (aUSProps.getSigAndRefsTimeStampCount() > 0) return aUSProps.getSigAndRefsTimeStamp(0);
        if (aUSProps.getRefsOnlyTimeStampCount() > 0) return aUSProps.getRefsOnlyTimeStamp(0);
        if (aUSProps.getArchiveTimeStampCount() > 0) return aUSProps.getArchiveTimeStamp(0);

        return null;
    }

    @Override
    boolean checkTimeStamp(ValidationResult aResult,
                           Calendar aSigningTime,
                           EncapsulatedTimeStamp aTimeStampToken,
                           int digestAlgorithmOID,
                           XAdESTimeStamp aSignatureTimeStamp,
                           XMLSignature aSignature,
                           ECertificate aCertificate) throws XMLSignatureException {
        boolean isValid = true;
        isValid &= checkTimestampVsSigningCertificate(aSigningTime, digestAlgorithmOID, aCertificate, aResult);
        isValid &= checkTimestampVsSigningTime(aSigningTime, digestAlgorithmOID, aSignature, aResult);
        return isValid;
    }

    @Override
    String getTypeName() {
        return timeStampTypeName;
    }
}
