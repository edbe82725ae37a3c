package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

public class SignatureTimeStampValidator extends BaseTimeStampValidator {
    private static final String TYPE_NAME = decode("");
    private static final Logger logger = LoggerFactory.getLogger(SignatureTimeStampValidator.class);

    // Reverses the XOR encoding of the stored string.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature sig) {
        QualifyingProperties qp = sig.getQualifyingProperties();
        if (qp == null)
            return null;
        UnsignedProperties up = qp.getUnsignedProperties();
        if (up == null)
            return null;
        UnsignedSignatureProperties usp = up.getUnsignedSignatureProperties();
        if (usp == null)
            return null;

        int count = usp.getSignatureTimeStampCount();
        if (count == 0)
            return null;
        List<XAdESTimeStamp> stamps = new ArrayList<XAdESTimeStamp>(count);
        for (int i = 0; i < count; i++) {
            stamps.add(usp.getSignatureTimeStamp(i));
        }
        return stamps;
    }

    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp stamp, XMLSignature sig) throws XMLSignatureException {
        UnsignedSignatureProperties usp = sig.getQualifyingProperties().getUnsignedSignatureProperties();
        if (usp == null)
            return null;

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
    boolean checkTimeStamp(ValidationResult vr, Calendar genTime, EncapsulatedTimeStamp encapTime, int index, XAdESTimeStamp xades, XMLSignature sig, ECertificate signerCertificate) throws XMLSignatureException {
        boolean b = true;
        b &= checkTimestampVsSigningCertificate(genTime, index, signerCertificate, vr);
        b &= checkTimestampVsDataObjectTimestamps(genTime, index, sig, vr);
        return b & checkTimestampVsSigningTime(genTime, index, sig, vr);
    }

    @Override
    String getTypeName() {
        return TYPE_NAME;
    }
}
