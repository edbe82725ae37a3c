package tr.gov.norverix.uekae.esya.api.cmssignature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateValidation;
import tr.gov.norverix.uekae.esya.api.certificate.validation.PathValidationRecord;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertValidationPolicies;

/** Sertifikayi dogrular ve dogrulamada kullanilan sertifika ve iptal verisini toplar. */
public class CertRevocationInfoFinder {

    private final List<ECertificate> mCertificates = new ArrayList<ECertificate>();
    private final List<ECRL> mCRLs = new ArrayList<ECRL>();
    private final List<EBasicOCSPResponse> mOCSPs = new ArrayList<EBasicOCSPResponse>();

    public CertRevocationInfoFinder(boolean aUseFinders) {
    }

    public CertRevocationInfoFinder(CertificateStatusInfo aCSI) {
        getCertRevRefs(aCSI);
    }

    public CertificateStatusInfo validateCertificate(ECertificate aCert, Map<String, Object> aParameters, Calendar aTime)
            throws CMSSignatureException {
        if (aCert == null)
            throw new CMSSignatureException("Dogrulanacak sertifika verilmedi");
        Object p = aParameters.get(EParameters.P_CERT_VALIDATION_POLICY);
        ValidationPolicy policy = p instanceof CertValidationPolicies ? ((CertValidationPolicies) p).getPolicyFor("DEFAULT") : (ValidationPolicy) p;
        if (policy == null)
            throw new CMSSignatureException("Sertifika dogrulama politikasi (P_CERT_VALIDATION_POLICY) verilmedi");
        try {
            ValidationSystem vs = CertificateValidation.createValidationSystem(policy);
            vs.setBaseValidationTime(aTime);
            return CertificateValidation.validateCertificate(vs, aCert);
        } catch (Exception e) {
            throw new CMSSignatureException("Sertifika dogrulanamadi", e);
        }
    }

    /** Yoldaki sertifikalar ve kullanilan OCSP cevaplari. */
    public List getCertRevRefs(CertificateStatusInfo aCSI) {
        List<Object> refs = new ArrayList<Object>();
        for (PathValidationRecord r : aCSI.getValidationHistory())
            for (ECertificate c : r.getPath())
                if (!mCertificates.contains(c))
                    mCertificates.add(c);
        for (OCSPResponseStatusInfo o : aCSI.getOCSPResponseInfos()) {
            EBasicOCSPResponse b = o.getOCSPResponse().getBasicOCSPResponse();
            if (b != null && !mOCSPs.contains(b))
                mOCSPs.add(b);
        }
        refs.addAll(mCertificates);
        refs.addAll(mCRLs);
        refs.addAll(mOCSPs);
        return refs;
    }

    public List<ECertificate> getCertificates() {
        return mCertificates;
    }

    public List<ECRL> getCRLs() {
        return mCRLs;
    }

    public List<EBasicOCSPResponse> getOCSPs() {
        return mOCSPs;
    }
}
