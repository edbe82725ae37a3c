package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETSTInfo;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResultType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SignedDataObjectProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.ArchiveTimeStamp;

/**
 * Zaman damgasi dogrulayicilarinin tabani: her damga CMS motoruyla (bir sonraki damganin zamaninda) dogrulanir,
 * ozeti damgalanan icerige uymali ve zamani imzanin onceki zamanlarindan sonra olmalidir.
 */
public abstract class BaseTimeStampValidator implements Validator {

    abstract List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature aSignature);

    abstract XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp aStamp, XMLSignature aSignature) throws XMLSignatureException;

    abstract boolean checkTimeStamp(ValidationResult aResult, Calendar aTime, EncapsulatedTimeStamp aTimeStamp, int aIndex,
                                    XAdESTimeStamp aXAdESTimeStamp, XMLSignature aSignature, ECertificate aCertificate) throws XMLSignatureException;

    abstract String getTypeName();

    public String getName() {
        return getTypeName();
    }

    public ValidationResult validate(XMLSignature aSignature, ECertificate aCertificate) throws XMLSignatureException {
        List<? extends XAdESTimeStamp> stamps = getTimeStamps(aSignature);
        if (stamps == null)
            return null;
        ValidationResult result = new ValidationResult(getClass());
        boolean valid = true;
        for (int i = 0; i < stamps.size(); i++) {
            XAdESTimeStamp ts = stamps.get(i);
            XAdESTimeStamp next = getNextTimeStamp(ts, aSignature);
            Calendar nextTime = next == null || next.getEncapsulatedTimeStampCount() == 0 ? null : time(next.getEncapsulatedTimeStamp(0));
            valid &= ts.getEncapsulatedTimeStampCount() > 0;
            for (int j = 0; j < ts.getEncapsulatedTimeStampCount(); j++) {
                EncapsulatedTimeStamp est = ts.getEncapsulatedTimeStamp(j);
                ValidationResult r = new EncapsulatedTimeStampValidator(aSignature, ts).verify(est, nextTime);
                result.addItem(r);
                valid &= r.getType() == ValidationResultType.VALID || r.getType() == ValidationResultType.WARNING;
                try {
                    ETSTInfo tstInfo = new ETSTInfo(est.getSignedData().getEncapsulatedContentInfo().getContent());
                    byte[] digest = DigestUtil.digest(DigestAlg.fromAlgorithmIdentifier(tstInfo.getHashAlgorithm()), ts.getContentForTimeStamp(aSignature));
                    valid &= check(Arrays.equals(digest, tstInfo.getHashedMessage()), i, "Imprint does not match the timestamped content", result);
                } catch (XMLSignatureException e) {
                    throw e;
                } catch (Exception e) {
                    throw new XMLSignatureException("Cannot check timestamp imprint", e);
                }
                valid &= checkTimeStamp(result, time(est), est, i, ts, aSignature, aCertificate);
            }
        }
        result.setStatus(valid ? ValidationResultType.VALID : ValidationResultType.INVALID, getTypeName(), stamps.size() + " timestamp(s)", null);
        return result;
    }

    boolean checkTimestampVsSigningCertificate(Calendar aTime, int aIndex, ECertificate aCertificate, ValidationResult aResult) {
        return aCertificate == null || check(!aTime.before(aCertificate.getNotBefore()), aIndex, "Timestamp is before the signing certificate", aResult);
    }

    boolean checkTimestampVsSigningTime(Calendar aTime, int aIndex, XMLSignature aSignature, ValidationResult aResult) {
        QualifyingProperties qp = aSignature.getQualifyingProperties();
        Calendar signingTime = qp == null || qp.getSignedProperties() == null || qp.getSignedProperties().getSignedSignatureProperties() == null
                ? null : qp.getSignedProperties().getSignedSignatureProperties().getSigningTime();
        return signingTime == null || check(!aTime.before(signingTime), aIndex, "Timestamp is before the signing time", aResult);
    }

    boolean checkTimestampVsDataObjectTimestamps(Calendar aTime, int aIndex, XMLSignature aSignature, ValidationResult aResult) throws XMLSignatureException {
        SignedDataObjectProperties sdop = aSignature.getQualifyingProperties().getSignedDataObjectProperties();
        List<XAdESTimeStamp> earlier = new ArrayList<XAdESTimeStamp>();
        for (int i = 0; sdop != null && i < sdop.getAllDataObjectsTimeStampCount(); i++)
            earlier.add(sdop.getAllDataObjectsTimeStamp(i));
        for (int i = 0; sdop != null && i < sdop.getIndividualDataObjectsTimeStampCount(); i++)
            earlier.add(sdop.getIndividualDataObjectsTimeStamp(i));
        return checkBefore(aTime, aIndex, earlier, "Timestamp is before a data object timestamp", aResult);
    }

    boolean checkTimestampVsSignatureTimestamp(Calendar aTime, int aIndex, XMLSignature aSignature, ValidationResult aResult) throws XMLSignatureException {
        UnsignedSignatureProperties usp = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        List<XAdESTimeStamp> earlier = new ArrayList<XAdESTimeStamp>();
        for (int i = 0; usp != null && i < usp.getSignatureTimeStampCount(); i++)
            earlier.add(usp.getSignatureTimeStamp(i));
        return checkBefore(aTime, aIndex, earlier, "Timestamp is before a signature timestamp", aResult);
    }

    boolean checkTimestampVsRefTimestamps(Calendar aTime, int aIndex, XMLSignature aSignature, ValidationResult aResult) throws XMLSignatureException {
        UnsignedSignatureProperties usp = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        List<XAdESTimeStamp> earlier = new ArrayList<XAdESTimeStamp>();
        for (int i = 0; usp != null && i < usp.getSigAndRefsTimeStampCount(); i++)
            earlier.add(usp.getSigAndRefsTimeStamp(i));
        for (int i = 0; usp != null && i < usp.getRefsOnlyTimeStampCount(); i++)
            earlier.add(usp.getRefsOnlyTimeStamp(i));
        return checkBefore(aTime, aIndex, earlier, "Timestamp is before a references timestamp", aResult);
    }

    boolean checkTimestampVsPreviousTimestamp(Calendar aTime, int aIndex, EncapsulatedTimeStamp aPrevious, ArchiveTimeStamp aArchiveTimeStamp, ValidationResult aResult) throws XMLSignatureException {
        return check(!aTime.before(time(aPrevious)), aIndex, "Timestamp is before a previous archive timestamp", aResult);
    }

    private boolean checkBefore(Calendar aTime, int aIndex, List<XAdESTimeStamp> aEarlier, String aMessage, ValidationResult aResult) throws XMLSignatureException {
        boolean valid = true;
        for (XAdESTimeStamp ts : aEarlier)
            for (int i = 0; i < ts.getEncapsulatedTimeStampCount(); i++)
                valid &= check(!aTime.before(time(ts.getEncapsulatedTimeStamp(i))), aIndex, aMessage, aResult);
        return valid;
    }

    private boolean check(boolean aOk, int aIndex, String aMessage, ValidationResult aResult) {
        if (!aOk)
            aResult.addItem(new ValidationResult(ValidationResultType.INVALID, getTypeName(), aMessage, "#" + aIndex, getClass()));
        return aOk;
    }

    private static Calendar time(EncapsulatedTimeStamp aTimeStamp) throws XMLSignatureException {
        try {
            return aTimeStamp.getTime();
        } catch (Exception e) {
            throw new XMLSignatureException("Bad EncapsulatedTimeStamp", e);
        }
    }
}
