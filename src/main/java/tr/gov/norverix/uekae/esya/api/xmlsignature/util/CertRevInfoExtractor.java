package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.PathValidationRecord;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.CRLStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CertificateValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.RevocationValues;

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
        for (CRLStatusInfo c : aCSI.getCRLInfos())
            UniqueCertRevInfo.addUnique(info.getCrls(), c.getCRL());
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

    /** CMS dogrulamasina baslangic verisi; mevcut CMS motoru baslangic sertifika/iptal verisi almaz, harita bostur. */
    public Map<String, Object> collectAllInitialValidationDataFromContextAsParams(Context aContext) {
        return new HashMap<String, Object>();
    }

    public Pair<CertificateValues, RevocationValues> extractValidationDataFromCSI(Context aContext, CertificateStatusInfo aCSI) {
        UniqueCertRevInfo info = trace(aCSI);
        return new Pair<CertificateValues, RevocationValues>(new CertificateValues(aContext, info.getCertificates()),
                new RevocationValues(aContext, info.getCrls(), info.getOcspResponses()));
    }

    /** Imzada veya damganin SignedData'sinda zaten bulunan sertifika ve iptal degerlerini cikarir. */
    public Pair<CertificateValues, RevocationValues> removeDuplicateReferences(Context aContext, XMLSignature aSignature,
            CertificateValues aCertValues, RevocationValues aRevValues, ESignedData aSignedData) {
        List<ECertificate> certs = aCertValues.getAllCertificates();
        List<ECRL> crls = aRevValues.getAllCRLs();
        List<EOCSPResponse> ocsps = aRevValues.getAllOCSPResponses();
        certs.removeAll(aSignedData.getCertificates());
        UnsignedSignatureProperties usp = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (usp != null && usp.getCertificateValues() != null)
            certs.removeAll(usp.getCertificateValues().getAllCertificates());
        if (usp != null && usp.getRevocationValues() != null) {
            crls.removeAll(usp.getRevocationValues().getAllCRLs());
            ocsps.removeAll(usp.getRevocationValues().getAllOCSPResponses());
        }
        return new Pair<CertificateValues, RevocationValues>(new CertificateValues(aContext, certs), new RevocationValues(aContext, crls, ocsps));
    }
}
