package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import java.util.Iterator;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CheckResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.PathValidationRecord;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;

public class XmlSignUtil {

    private static final String [] infoLabels = {
            "", "", "", "", "", "", "", "", ""
    };

    public static String verificationInfo(CertificateStatusInfo csi) {

        List details = csi.getDetails();
        List validationHistory = csi.getValidationHistory();
        StringBuffer sb = new StringBuffer();
        ECertificate certificate = csi.getCertificate();
        if (certificate != null) {
            sb.append(infoLabels[7]).append(certificate.getIssuer().stringValue()).append("\n");
            sb.append(infoLabels[3]).append(certificate.getSubject().stringValue()).append("\n");
            sb.append(infoLabels[1]).append(certificate.getSerialNumberHex()).append("\n");
        }
        sb.append(infoLabels[6]).append(csi.getCertificateStatus()).append("\n");
        sb.append(infoLabels[5]).append(csi.getValidationTime().getTime()).append('\n');
        if (details != null) {
            for (Iterator iterator = details.iterator(); iterator.hasNext();) {
                CheckResult checkResult = (CheckResult) iterator.next();
                sb.append(infoLabels[0]).append(checkResult.getResultText()).append('\n');
            }
        }
        sb.append(infoLabels[4]);
        if (validationHistory != null) {
            for (Iterator iterator = validationHistory.iterator(); iterator.hasNext();) {
                PathValidationRecord record = (PathValidationRecord) iterator.next();
                List certificates = record.getPath();
                for (Iterator it = certificates.iterator(); it.hasNext();) {
                    certificate = (ECertificate) it.next();
                    sb.append(infoLabels[8]).append(certificate.getSubject().stringValue()).append(infoLabels[2]);
                    sb.append(certificate.getSerialNumberHex()).append('\n');
                }
            }
        }
        return sb.toString();
    }
}
