package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

public class RefsOnlyTimestampValidator extends BaseTimeStampValidator {

    private static final int[] DECODE_KEY = {27, 37, 21, 19, 47};

    private static final String refsOnlyTypeName = decode("");

    // Reverses the XOR encoding applied to the stored string.
    private static String decode(String aEncoded) {
        char[] chars = aEncoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ DECODE_KEY[i % 5]);
        }
        return new String(chars).intern();
    }

    @Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature aSignature) {
        QualifyingProperties aQProps = aSignature.getQualifyingProperties();
        if (aQProps == null) {
            return null;
        }
        UnsignedSignatureProperties aUSProps = aQProps.getUnsignedSignatureProperties();
        if (aUSProps == null) {
            return null;
        }

        if (aUSProps.getRefsOnlyTimeStampCount() > 0) {
            List<XAdESTimeStamp> aTstList = new ArrayList<XAdESTimeStamp>(aUSProps.getRefsOnlyTimeStampCount());
            for (int i = 0; i < aUSProps.getRefsOnlyTimeStampCount(); i++)
                aTstList.add(aUSProps.getRefsOnlyTimeStamp(i));
            return aTstList;
        } else {
            return null;
        }
    }

    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp aRefsOnlyTimeStamp, XMLSignature aSignature) throws XMLSignatureException {
        UnsignedSignatureProperties aUSProps = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (aUSProps != null && aUSProps.getArchiveTimeStampCount() > 0) {
            return aUSProps.getArchiveTimeStamp(0);
        } else {
            return null;
        }
    }

    @Override
    boolean checkTimeStamp(ValidationResult aResult,
                           Calendar aSigningTime,
                           EncapsulatedTimeStamp aTimeStamp,
                           int digestAlgOid,
                           XAdESTimeStamp aHigherRangeTimes,
                           XMLSignature aSignature,
                           ECertificate aCertificate)
            throws XMLSignatureException {

        boolean isValid = true;
        isValid &= checkTimestampVsSigningCertificate(aSigningTime, digestAlgOid, aCertificate, aResult);
        isValid &= checkTimestampVsSigningTime(aSigningTime, digestAlgOid, aSignature, aResult);
        isValid &= checkTimestampVsDataObjectTimestamps(aSigningTime, digestAlgOid, aSignature, aResult);
        isValid &= checkTimestampVsSignatureTimestamp(aSigningTime, digestAlgOid, aSignature, aResult);

        return isValid;
    }

    @Override
    String getTypeName() {
        return refsOnlyTypeName;
    }
}
