package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.ESingleResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevocationCheckResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.RevokeCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseController;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ocsp.OCSPResponseStatusInfo;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.bundle.cert.CertI18n;

/**
 * Implements revocation checking with the OCSP response returned by the find system's
 * {@code findOCSPResponseFromInitial}.
 *
 */
public class RevocationFromInitialOCSPChecker extends RevocationChecker{

	private static final Logger logger = LoggerFactory.getLogger(RevocationFromInitialOCSPChecker.class);
	
	@Override
	protected RevokeCheckStatus _check(ECertificate aIssuerCertificate, CertificateStatusInfo aCertificateStatusInfo)
            throws ESYAException {

        if (mParentSystem == null)
            return RevokeCheckStatus.CANT_CHECK;

        ECertificate cert = aCertificateStatusInfo.getCertificate();

        EOCSPResponse ocspResponse = mParentSystem.getFindSystem().findOCSPResponseFromInitial(mParentSystem,
                aIssuerCertificate,
                aCertificateStatusInfo);

        if (ocspResponse == null) {
            logger.debug(messagePrefix + cert.getSubject().stringValue());

            aCertificateStatusInfo.addRevocationCheckDetail(new RevocationCheckResult(getCheckText(),
                    RevocationFromOCSPChecker.RevocationFromOCSPCheckStatus.OCSP_RESPONSE_NOT_FOUND.getText(),
                    RevocationFromOCSPChecker.RevocationFromOCSPCheckStatus.OCSP_RESPONSE_NOT_FOUND, RevokeCheckStatus.CANT_CHECK));
            return RevokeCheckStatus.CANT_CHECK;
        }

        /*
        Ocsp Response al, validasyonundan gec
         */
        OCSPResponseController ocspResponseValidator = new OCSPResponseController();
        OCSPResponseStatusInfo ocspResponseStatusInfo = ocspResponseValidator.check(mParentSystem, ocspResponse);
        aCertificateStatusInfo.addOCSPResponseInfo(ocspResponseStatusInfo);
        ESingleResponse singleResponse = ocspResponse.getSingleResponse();

        if (ocspResponseStatusInfo.getOCSPResponseStatus() == OCSPResponseStatusInfo.OCSPResponseStatus.VALID) {

            // 1: good
            if (singleResponse.getCertificateStatus() == 1) {
                aCertificateStatusInfo.addRevocationCheckDetail(this, RevocationFromOCSPChecker.RevocationFromOCSPCheckStatus.CERTIFICATE_VALID, RevokeCheckStatus.NOT_REVOKED);
                return RevokeCheckStatus.NOT_REVOKED;
            }
            // 2: revoked
            else if (singleResponse.getCertificateStatus() == 2) {

                Calendar revocationTime = singleResponse.getRevocationTime(); //TODO baseTime?
                Calendar basedate = mParentSystem.getBaseValidationTime();

                if (basedate.after(revocationTime)) {

                    RevocationStatusInfo revocationInfo = new RevocationStatusInfo();
                    revocationInfo.setRevocationDate(singleResponse.getRevocationTime().getTime()); //TODO normal tarih?
                    revocationInfo.setRevocationCause(singleResponse.getRevokationReason());
                    aCertificateStatusInfo.setRevocationInfo(revocationInfo);

                    aCertificateStatusInfo.addRevocationCheckDetail(this, RevocationFromOCSPChecker.RevocationFromOCSPCheckStatus.CERTIFICATE_INVALID,
                            RevokeCheckStatus.REVOKED);

                    return RevokeCheckStatus.REVOKED;
                } else {

                    aCertificateStatusInfo.addRevocationCheckDetail(this, RevocationFromOCSPChecker.RevocationFromOCSPCheckStatus.CERTIFICATE_VALID,
                            RevokeCheckStatus.NOT_REVOKED);

                    return RevokeCheckStatus.NOT_REVOKED;

                }
            }
        }
        aCertificateStatusInfo.addRevocationCheckDetail(this, RevocationFromOCSPChecker.RevocationFromOCSPCheckStatus.INVALID_OCSP_RESPONSE, RevokeCheckStatus.CANT_CHECK);
        return RevokeCheckStatus.CANT_CHECK;
    }


    // XOR-decoded at class load
    private static final String messagePrefix;   static{char[] chars= "".toCharArray();for(int index=0,length=chars.length;index<length;++index){chars[index]=(char)((int)chars[index]^((index%5)!=0?(((index%5)!=1)?(((index%5)==2)?0x6d:(((index%5)!=3)?0x34:0x28)):0x26):0x32));}messagePrefix=new String(chars).intern();}	

        @Override
    public String getCheckText() {
        return CertI18n.message(CertI18n.OCSPDEN_IPTAL_KONTROLU);
    }

}
