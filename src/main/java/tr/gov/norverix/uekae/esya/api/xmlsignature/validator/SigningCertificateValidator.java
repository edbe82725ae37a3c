package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.util.LDAPDNUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.DigestMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResultType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.CertID;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SignedProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SigningCertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.I18n;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.KriptoUtil;

/**
 * Imza sertifikasini SigningCertificate ozelligindeki ilk CertID ile karsilastiran validator.
 */
public class SigningCertificateValidator implements Validator {
    private static final String[] messages = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
    private static Logger logger = LoggerFactory.getLogger(SigningCertificateValidator.class);

    // Reverses the XOR encoding of the stored strings.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public ValidationResult validate(XMLSignature signature, ECertificate signerCertificate) throws XMLSignatureException {
        //the DigestValue element of ESS signing-certificate contains a valid digest of signing certificate
        QualifyingProperties qp = signature.getQualifyingProperties();
        if (qp == null) {
            return null;
        }
        SignedProperties sp = qp.getSignedProperties();
        if (sp == null) {
            return new ValidationResult(ValidationResultType.INVALID, I18n.translate(messages[1]),
                I18n.translate(messages[6]), null, getClass());
        }
        SigningCertificate sc = sp.getSignedSignatureProperties().getSigningCertificate();
        if (sc != null) {
            logger.debug(messages[4]);
            CertID certId = getFirstCertId(sc.getCertIDListCopy());
            DigestMethod digestMethod = certId.getDigestMethod();
            String issuerDn = certId.getX509IssuerName();
            String normalizedPrincipal = LDAPDNUtil.normalize(signerCertificate.getIssuer().stringValue());
            if (!normalizedPrincipal.equals(issuerDn)) {
                String reason = I18n.translate(messages[0], issuerDn, normalizedPrincipal);
                logger.warn(reason);
                return new ValidationResult(ValidationResultType.INVALID, I18n.translate(messages[7]), reason, null, getClass());
            }
            BigInteger certificateSerialNumber = certId.getX509SerialNumber();
            BigInteger signerCertificateSerialNumber = signerCertificate.getSerialNumber();
            if (!signerCertificateSerialNumber.equals(certificateSerialNumber)) {
                String reason = I18n.translate(messages[3], signerCertificateSerialNumber, certificateSerialNumber);
                logger.warn(reason);
                return new ValidationResult(ValidationResultType.INVALID, I18n.translate(messages[9]), reason, null, getClass());
            }

            if (!Arrays.equals(KriptoUtil.digest(signerCertificate.getEncoded(), digestMethod), certId.getDigestValue())) {
                String reason = I18n.translate(messages[2]);
                logger.warn(reason);
                return new ValidationResult(ValidationResultType.INVALID, I18n.translate(messages[8]), reason, null, getClass());
            }
            return new ValidationResult(ValidationResultType.VALID, I18n.translate(messages[5]), I18n.translate(messages[10]), null, getClass());
        } else {
            return new ValidationResult(ValidationResultType.INVALID, I18n.translate(messages[1]),
                I18n.translate(messages[6]), null, getClass());
        }
    }

    private CertID getFirstCertId(List<CertID> certIDList) {
        return certIDList.get(0);
    }
}
