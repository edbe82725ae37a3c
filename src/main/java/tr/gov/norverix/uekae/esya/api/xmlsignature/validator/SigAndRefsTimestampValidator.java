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

public class SigAndRefsTimestampValidator extends BaseTimeStampValidator {
    private static final String TYPE_NAME = decode("");

    // Reverses the XOR encoding of the stored string.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature sig) {
        QualifyingProperties qp = sig.getQualifyingProperties();
        if (qp != null) {
            UnsignedSignatureProperties usp = qp.getUnsignedSignatureProperties();
            if (usp != null && usp.getSigAndRefsTimeStampCount() > 0) {
                List<XAdESTimeStamp> stamps = new ArrayList<XAdESTimeStamp>(usp.getSigAndRefsTimeStampCount());
                for (int i = 0; i < usp.getSigAndRefsTimeStampCount(); i++) {
                    stamps.add(usp.getSigAndRefsTimeStamp(i));
                }
                return stamps;
            }
        }
        return null;
    }

    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp stamp, XMLSignature sig) throws XMLSignatureException {
        UnsignedSignatureProperties usp = sig.getQualifyingProperties().getUnsignedSignatureProperties();
        if (usp != null && usp.getArchiveTimeStampCount() > 0) {
            return usp.getArchiveTimeStamp(0);
        }
        return null;
    }

    @Override
    boolean checkTimeStamp(ValidationResult vr, Calendar genTime, EncapsulatedTimeStamp encapTime, int index, XAdESTimeStamp xades, XMLSignature sig,ECertificate signerCertificate) throws XMLSignatureException {
        boolean b = true;
        b &= checkTimestampVsSigningCertificate(genTime, index, signerCertificate, vr);
        b &= checkTimestampVsSigningTime(genTime, index, sig, vr);
        b &= checkTimestampVsDataObjectTimestamps(genTime, index, sig, vr);
        return b & checkTimestampVsSignatureTimestamp(genTime, index, sig, vr);
    }

    @Override
    String getTypeName() {
        return TYPE_NAME;
    }
}
