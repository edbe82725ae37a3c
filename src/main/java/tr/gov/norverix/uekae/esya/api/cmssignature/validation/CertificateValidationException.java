package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

/** Sertifika dogrulamasi basarisiz oldu. */
public class CertificateValidationException extends CMSSignatureException {

    private final CertificateStatusInfo mCertStatusInfo;

    public CertificateValidationException(CertificateStatusInfo aCertStatusInfo) {
        super(aCertStatusInfo.getDetailedMessage());
        mCertStatusInfo = aCertStatusInfo;
    }

    public CertificateStatusInfo getCertStatusInfo() {
        return mCertStatusInfo;
    }
}
