package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.self;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CheckResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.DateCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.common.bundle.cert.CertI18n;

public class CertificateDateChecker extends CertificateSelfChecker {

    private static Logger logger = LoggerFactory.getLogger(CertificateDateChecker.class);

    @Override
    protected PathValidationResult _check(CertificateStatusInfo aCertStatusInfo) {

        if (logger.isDebugEnabled()) {
            logger.debug(messages[3]);
        }
        final ECertificate cert = aCertStatusInfo.getCertificate(); //must present here
        final Calendar notBefore = cert.getNotBefore();
        final Calendar notAfter = cert.getNotAfter();

        Calendar calendar = null;
        if (mParentSystem != null && mParentSystem.getTimeProvider() != null)
            calendar = mParentSystem.getTimeProvider().getCurrentTime();
        else
            calendar = Calendar.getInstance();

        Calendar basedate = calendar;
        if (mParentSystem != null)
            basedate = mParentSystem.getBaseValidationTime();

        if (basedate == null)
            basedate = calendar;
        try {
            if (basedate.after(notBefore) && basedate.before(notAfter)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(messages[0]);
                }
                aCertStatusInfo.addDetail(this, DateCheckStatus.VALID_DATE, true);
                return PathValidationResult.SUCCESS;
            } else {
                logger.error(messages[5] + basedate.getTime() + messages[1] + notBefore.getTime() + messages[2] + notAfter.getTime() + "");
                if (basedate.after(notBefore)) {
                    aCertStatusInfo.addDetail(new CheckResult(getCheckText(), CertI18n.message(CertI18n.SERTIFIKA_SURESI_DOLMUS), DateCheckStatus.INVALID_DATE, false));
                } else
                    aCertStatusInfo.addDetail(this, DateCheckStatus.INVALID_DATE, false);
                return PathValidationResult.CERTIFICATE_EXPIRED;
            }

        } catch (Exception e) {
            logger.error(messages[4] + e.getMessage(), e);
            aCertStatusInfo.addDetail(this, DateCheckStatus.CORRUPT_DATE_INFO, false);
            return PathValidationResult.CERTIFICATE_EXPIRED;
        }

    }


    @Override
    public String getCheckText() {
        return CertI18n.message(CertI18n.SERTIFIKA_TARIH_KONTROLU);
    }

    // XOR-decoded at class load, each string on its own
    private static final String[] messages;   static{String[] encoded={"","","","","",""};messages=new String[encoded.length];for(int n=0;n<encoded.length;++n){char[] chars=encoded[n].toCharArray();for(int index=0,length=chars.length;index<length;++index){chars[index]=(char)((int)chars[index]^((index%5)!=0?(((index%5)!=1)?(((index%5)==2)?0x15:(((index%5)!=3)?0x28:0x73)):0x7f):0x72));}messages[n]=new String(chars).intern();}}	

}
