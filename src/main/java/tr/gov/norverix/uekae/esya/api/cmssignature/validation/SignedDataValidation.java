package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.CertRevocationInfoFinder;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampV2AttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampV3AttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CAdES_C_TimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CryptoChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.MessageDigestAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.SignatureTimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.SigningCertificateAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.TimeStampedCertsCrlsRefsAttrChecker;

/**
 * Imzali veriyi dogrular: her imzaci (ve karsi imzacilari) icin imza, ozet, imzaci sertifikasi ve bulunan zaman
 * damgasi ozellikleri denetlenir; P_CERT_VALIDATION_POLICY verilmisse imzaci sertifikasi da dogrulanir.
 */
public class SignedDataValidation {

    public SignedDataValidationResult verify(byte[] aSignedData, Map<String, Object> aParameters) throws CMSSignatureException {
        BaseSignedData bsd = new BaseSignedData(aSignedData);
        SignedDataValidationResult result = new SignedDataValidationResult();
        boolean allValid = true;
        for (Signer s : bsd.getSignerList()) {
            SignatureValidationResult svr = verifySigner(bsd, s, aParameters, null);
            result.getSDValidationResults().add(svr);
            allValid &= isAllValid(svr);
        }
        result.setSDStatus(allValid ? SignedData_Status.ALL_VALID : SignedData_Status.NOT_ALL_VALID);
        result.setDescription(CMSSignatureI18n.getMsg(allValid ? E_KEYS.SIGNATURE_VALID : E_KEYS.SIGNATURE_INVALID));
        return result;
    }

    private static boolean isAllValid(SignatureValidationResult aResult) {
        boolean ok = aResult.getSignatureStatus() == Types.Signature_Status.VALID;
        for (SignatureValidationResult c : aResult.getCounterSigValidationResults())
            ok &= isAllValid(c);
        return ok;
    }

    private SignatureValidationResult verifySigner(BaseSignedData aSD, Signer aSigner, Map<String, Object> aParameters, Signer aParent) {
        Map<String, Object> params = new HashMap<String, Object>(aParameters);
        params.put(EParameters.P_SIGNED_DATA, aSD.getSignedData());
        if (aSigner.getSignerCertificate() != null)
            params.put(EParameters.P_SIGNER_CERTIFICATE, aSigner.getSignerCertificate());
        if (aParent != null)
            params.put(EParameters.P_SIGNER_INFO, aParent.getSignerInfo());
        List<Checker> checkers = new ArrayList<Checker>();
        checkers.add(new CryptoChecker());
        checkers.add(new MessageDigestAttrChecker());
        checkers.add(new SigningCertificateAttrChecker());
        if (!aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_signatureTimeStampToken).isEmpty())
            checkers.add(new SignatureTimeStampAttrChecker());
        if (!aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_ets_escTimeStamp).isEmpty())
            checkers.add(new CAdES_C_TimeStampAttrChecker());
        if (!aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_ets_certCRLTimestamp).isEmpty())
            checkers.add(new TimeStampedCertsCrlsRefsAttrChecker());
        if (!aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_ets_archiveTimestamp).isEmpty())
            checkers.add(new ArchiveTimeStampAttrChecker());
        if (!aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_ets_archiveTimestampV2).isEmpty())
            checkers.add(new ArchiveTimeStampV2AttrChecker());
        if (!aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_ets_archiveTimestampV3).isEmpty())
            checkers.add(new ArchiveTimeStampV3AttrChecker());

        SignatureValidationResult svr = new SignatureValidationResult();
        boolean valid = true;
        for (Checker c : checkers) {
            c.setParameters(params);
            CheckerResult cr = new CheckerResult();
            valid &= c.check(aSigner, cr);
            svr.getCheckerResults().add(cr);
        }
        if (params.get(EParameters.P_CERT_VALIDATION_POLICY) != null && aSigner.getSignerCertificate() != null) {
            try {
                Calendar time = aSigner.getTime();
                svr.setCertStatusInfo(new CertRevocationInfoFinder(true).validateCertificate(aSigner.getSignerCertificate(), params,
                        time == null ? Calendar.getInstance() : time));
                valid &= svr.getCertStatusInfo().getCertificateStatus() == CertificateStatus.VALID;
            } catch (Exception e) {
                valid = false;
            }
        }
        svr.setSignatureStatus(valid ? Types.Signature_Status.VALID : Types.Signature_Status.INVALID);
        svr.setDescription(CMSSignatureI18n.getMsg(valid ? E_KEYS.SIGNATURE_VALID : E_KEYS.SIGNATURE_INVALID));
        for (Signer c : aSigner.getCounterSigners())
            svr.getCounterSigValidationResults().add(verifySigner(aSD, c, aParameters, aSigner));
        return svr;
    }
}
