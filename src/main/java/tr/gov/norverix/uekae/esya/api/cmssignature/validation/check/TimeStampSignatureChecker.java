/*
 * Checks a timestamp token's own CMS signature by building a Signer for the first SignerInfo of
 * the held ESignedData, then running a crypto check, a message-digest attribute check and a
 * signing-certificate attribute check on it. The three sub-checkers share one parameter map
 * holding the signed data and a certificate. Each writes into its own CheckerResult, which is
 * nested under the caller's result. The overall status is SUCCESS only when all three pass, and a
 * failure to build the signer ends the check before any of them runs.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.SignatureParser;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.ValidationMessage;
import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;
import tr.gov.norverix.uekae.esya.asn.cms._cmsValues;

public class TimeStampSignatureChecker extends BaseChecker {

    /**
     * Timestamp token's signed data, given at construction; _check reads its first signer info,
     * its full encoding and its certificate set.
     */
    private ESignedData signedData = null;

    /**
     * Index 0 is the warning logged when building the signer fails, index 2 is the parameter key
     * for the signed data, and indexes 1 and 3 are the certificate keys for the two cases below.
     */
    private static final String[] stringTable = {decode(""), decode(""), decode(""), decode("")};

    protected static Logger logger = LoggerFactory.getLogger(TimeStampSignatureChecker.class);

    public TimeStampSignatureChecker(ESignedData aSD) {
        signedData = aSD;
    }

    @Override
    protected boolean _check(Signer aSigner, CheckerResult aCheckerResult) {
        // Set first so the result carries this checker's name on the early-failure path too.
        aCheckerResult.setCheckerName(CMSSignatureI18n.getMsg(E_KEYS.TIMESTAMP_SIGNATURE_CHECKER), TimeStampSignatureChecker.class);
        boolean retVal = true;
        CryptoChecker cryptoChecker = new CryptoChecker();
        MessageDigestAttrChecker mdChecker = new MessageDigestAttrChecker();
        SigningCertificateAttrChecker signCertAttrChecker = new SigningCertificateAttrChecker();

        // List order fixes the order in which the sub-checks run and in which their results are
        // added.
        List<Checker> checker_l = new ArrayList<Checker>();
        checker_l.add(cryptoChecker);
        checker_l.add(mdChecker);
        checker_l.add(signCertAttrChecker);

        // Only the first signer info is used, so a token with several signers is judged on that
        // one alone.
        ESignerInfo encSignerInfo = signedData.getSignerInfo(0);
        Signer signer = null;
        try {
            ESignatureType signatureType = SignatureParser.parse(encSignerInfo, false);
            // The signed data is re-wrapped as a ContentInfo of type id-signedData so that
            // BaseSignedData can be built from it; createSigner then picks the Signer kind for the
            // parsed signature type.
            EContentInfo contentInfo = new EContentInfo(new ContentInfo());
            contentInfo.setContentType(new Asn1ObjectIdentifier(_cmsValues.id_signedData));
            contentInfo.setContent(signedData.getEncoded());

            BaseSignedData signData = new BaseSignedData(contentInfo);
            signer = ESignatureType.createSigner(signatureType, signData, encSignerInfo);
        } catch (Exception e1) {
            logger.warn(stringTable[0], e1);
            aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_SIGNATURE_CHECKER_UNSUCCESSFUL)));
            aCheckerResult.setResultStatus(Types.CheckerResult_Status.UNSUCCESS);
            return false;
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(stringTable[2], signedData);

        // When the signer yields no certificate, the first certificate of the signed data's
        // certificate set is passed instead, under a different key.
        ECertificate x50c = signer.getSignerCertificate();
        if (x50c != null) {
            parameters.put(stringTable[1], x50c);
        } else
            parameters.put(stringTable[3], signedData.getCertificates().get(0));

        for (Checker checker : checker_l) {
            checker.setParameters(parameters);

            CheckerResult cr = new CheckerResult();
            // check runs before the && is evaluated, so every sub-checker runs and reports even
            // after an earlier one has failed.
            boolean status = checker.check(signer, cr);
            retVal = retVal && status;
            aCheckerResult.addCheckerResult(cr);
        }
        // One summary message and status are added after all sub-results, chosen by the combined
        // flag.
        if (retVal == false) {
            aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_SIGNATURE_CHECKER_UNSUCCESSFUL)));
            aCheckerResult.setResultStatus(Types.CheckerResult_Status.UNSUCCESS);

        } else {
            aCheckerResult.setResultStatus(Types.CheckerResult_Status.SUCCESS);
            aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_SIGNATURE_CHECKER_SUCCESSFUL)));
        }
        return retVal;
    }

    // XORs each character with a five-value rotating key to recover the stored text
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Key chosen by position mod 5, e.g. index 7 gives 7 % 5 = 2 and so key 40; applying
            // the function twice returns the input, since XOR undoes itself.
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned, so equal table entries are the same String instance.
        return new String(chars).intern();
    }
}
