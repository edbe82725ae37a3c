package tr.com.zalbevo.utils;

import tr.gov.norverix.uekae.esya.api.signature.ContainerValidationResult;
import tr.gov.norverix.uekae.esya.api.signature.SignatureValidationResult;

public class ValidationResultMessageHelper {
    /**
     * Builds one text that lists, for each invalid signature, the certificate CN and serial
     * number, its validity range, and the check result with its detail. If none are invalid, only
     * the fixed prefix is returned. For a result without certificate status, only its check result is listed.
     */
    public static String getValidationResultMessage(ContainerValidationResult containerValidationResult) {
        String validationResultMessage = "İmza doğrulama işleminde hata oluştu! Detay: ";
        for (SignatureValidationResult invalidValidationResult: containerValidationResult.getInvalidValidationResults()) {
            if (invalidValidationResult.getCertificateStatusInfo() == null) {
                validationResultMessage += "\n" + invalidValidationResult.getCheckResult();
                continue;
            }
            validationResultMessage += "\n" + "CN=" + invalidValidationResult.getCertificateStatusInfo()
                    .getCertificate()
                    .getSubject()
                    .getCommonNameAttribute() + ","
                    + "SN=" +
                    invalidValidationResult.getCertificateStatusInfo()
                    .getCertificate()
                    .getSubject()
                    .getSerialNumberAttribute();

            validationResultMessage += "\nGeçerlilik=" + invalidValidationResult.getCertificateStatusInfo().getCertificate().getNotBefore().getTime().toString()
                    + " - " + invalidValidationResult.getCertificateStatusInfo().getCertificate().getNotAfter().getTime().toString();

            validationResultMessage += "\n" + invalidValidationResult.getCheckResult() + "=" + invalidValidationResult.getCertificateStatusInfo().getDetailedMessage();
        }
        return validationResultMessage;
    }
}
