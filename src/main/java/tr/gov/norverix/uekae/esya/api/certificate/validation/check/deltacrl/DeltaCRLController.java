/*
 * Validates a delta CRL in two stages, using the check and find components of the validation
 * system. The CRL itself is checked first with checkDeltaCRL. Only when that succeeds is the CRL's
 * issuing certificate looked up and checked. The outcome is written to one CRLStatusInfo built for
 * the CRL, as VALID, ISSUING_CERTIFICATE_INVALID or CRL_INVALID. The constraint check parameters
 * are shared with the find system, so the certificate order is set to -1 during the issuer search
 * and then restored.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.deltacrl;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CheckSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.FindSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.CRLStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.crl.CRLStatusInfo;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Checks a Delta CRL and its issuer.
 */
public class DeltaCRLController {
    /**
     * Log message suffixes by outcome, as check uses them: 0 at the start, 1 when the CRL fails, 2
     * when the issuer fails or is not found, 3 when the CRL passes, 4 when the issuer passes.
     */
    private static final String[] messages = {
            decode(""), decode(""), decode(""), decode(""), decode("")};

    private final static Logger logger = LoggerFactory.getLogger(DeltaCRLController.class);

    /**
     * The no-argument constructor leaves this as an empty list; the other constructor stores the
     * given list by reference, without copying it.
     */
    List<ECertificate> trustedCertificates = new ArrayList<ECertificate>();

    public DeltaCRLController(){
        super();
    }
    public DeltaCRLController(List<ECertificate> aTrustedCertificates) {
        super();
        trustedCertificates = aTrustedCertificates;
    }

    /**
     * 1- Checks the Delta CRL<br/>
     * 2- Finds the certificate which issued the CRL<br/>
     * 3- Checks the Issuer of the Delta CRL<br/>
     *
     * @param aValidationSystem : Main Validation System that contains all needed components
     * @param aCRL              : CRL to be checked.
     * @return: CRL Status info
     */
    public CRLStatusInfo check(ValidationSystem aValidationSystem, ECRL aCRL) throws ESYAException {
        // Created before any check so the checks can write details into it, and it is returned in
        // every outcome.
        CRLStatusInfo crlStatusInfo = new CRLStatusInfo(aCRL);
        String issuerName = aCRL.getIssuer().stringValue();
        if (logger.isDebugEnabled())
            logger.debug(issuerName + messages[0]);
        FindSystem findSystem = aValidationSystem.getFindSystem();
        CheckSystem checkSystem = aValidationSystem.getCheckSystem();

        // Any result other than SUCCESS marks the CRL CRL_INVALID and skips the issuer search
        // entirely.
        PathValidationResult checkestatus = checkSystem.checkDeltaCRL(aCRL, crlStatusInfo);
        if (checkestatus == PathValidationResult.SUCCESS) {
            if (logger.isDebugEnabled())
                logger.debug(issuerName + messages[3]);

            // The current order is saved so it can be put back after the search. There is no
            // finally block, so if findCRLIssuerCertificate throws, the exception propagates and
            // -1 stays in the shared parameters.
            long order = checkSystem.getConstraintCheckParam().getCertificateOrder();
            checkSystem.getConstraintCheckParam().setCertificateOrder(-1L);


            ECertificate crlIssuer = findSystem.findCRLIssuerCertificate(aValidationSystem, crlStatusInfo);
            checkSystem.getConstraintCheckParam().setCertificateOrder(order);

            // A missing issuer is reported exactly like an issuer that fails its check, as
            // ISSUING_CERTIFICATE_INVALID.
            if (crlIssuer != null) {
                // The issuer is checked against the same constraint parameters, which by now have
                // their original certificate order back.
                PathValidationResult status = (checkSystem.checkCRLIssuer(aValidationSystem.getCheckSystem().getConstraintCheckParam(),aCRL, crlIssuer, crlStatusInfo));
                if (status == PathValidationResult.SUCCESS) {
                    logger.debug(issuerName + messages[4]);
                    crlStatusInfo.setCRLStatus(CRLStatus.VALID);
                }
                else {
                    logger.error(issuerName + messages[2]);
                    crlStatusInfo.setCRLStatus(CRLStatus.ISSUING_CERTIFICATE_INVALID);
                }
            } else {
                logger.error(issuerName + messages[2]);
                crlStatusInfo.setCRLStatus(CRLStatus.ISSUING_CERTIFICATE_INVALID);
            }
        }
        else {
            logger.error(issuerName + messages[1]);
            crlStatusInfo.setCRLStatus(CRLStatus.CRL_INVALID);
        }
        return crlStatusInfo;
    }

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
