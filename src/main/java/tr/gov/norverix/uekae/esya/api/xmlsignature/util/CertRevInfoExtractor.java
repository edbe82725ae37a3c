package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.PathValidationRecord;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;

/**
 * Sertifika dogrulama sonucundan kullanilan sertifika ve iptal bilgilerini toplar. CertificateStatusInfo kullanilan
 * SIL'leri tutmadigindan getCrls() bos kalir.
 */
public class CertRevInfoExtractor {

    public UniqueCertRevInfo trace(CertificateStatusInfo aCSI) {
        UniqueCertRevInfo info = new UniqueCertRevInfo();
        UniqueCertRevInfo.addUnique(info.getCertificates(), aCSI.getCertificate());
        for (PathValidationRecord record : aCSI.getValidationHistory())
            for (ECertificate c : record.getPath())
                UniqueCertRevInfo.addUnique(info.getCertificates(), c);
        for (OCSPResponseStatusInfo o : aCSI.getOCSPResponseInfos())
            UniqueCertRevInfo.addUnique(info.getOcspResponses(), o.getOCSPResponse());
        return info;
    }

    /** Damga (SignedData) dogrulamasinin imzaci sertifikalarinin bilgileri. */
    public UniqueCertRevInfo trace(SignedDataValidationResult aSDVR) {
        UniqueCertRevInfo info = new UniqueCertRevInfo();
        for (SignatureValidationResult svr : aSDVR.getSDValidationResults()) {
            if (svr.getCertStatusInfo() == null)
                continue;
            UniqueCertRevInfo one = trace(svr.getCertStatusInfo());
            one.getCertificates().forEach(c -> UniqueCertRevInfo.addUnique(info.getCertificates(), c));
            one.getOcspResponses().forEach(o -> UniqueCertRevInfo.addUnique(info.getOcspResponses(), o));
        }
        return info;
    }
}
