package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.Arrays;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.SignatureType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResultType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CRLReference;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CompleteRevocationRefs;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.OCSPReference;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.RevocationValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.I18n;

public class RevocationValuesValidator implements Validator {

    private static final int[] DECODE_KEY = {36, 19, 61, 22, 67};

    private static final String[] messageKeys = {
            decode("") /*0*/,
            decode("") /*1*/,
            decode("") /*2*/,
            decode("") /*3*/,
            decode("") /*4*/,
            decode("") /*5*/,
            decode("") /*6*/,
            decode("") /*7*/,
            decode("") /*8*/,
            decode("") /*9*/,
            decode("") /*10*/,
            decode("") /*11*/,
            decode("") /*12*/,
            decode("") /*13*/,
            decode("") /*14*/,
            decode("") /*15*/
    };

    // Reverses the XOR encoding applied to the stored strings.
    private static String decode(String aEncoded) {
        char[] chars = aEncoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ DECODE_KEY[i % 5]);
        }
        return new String(chars).intern();
    }

    @Override
    public ValidationResult validate(XMLSignature aSignature, ECertificate aCertificate) throws XMLSignatureException {
        boolean forceStrict = aSignature.getContext().getConfig().getValidationConfig().isForceStrictReferences();
        SignatureType signatureType = aSignature.getSignatureType();
        if (forceStrict) {
            if (signatureType == SignatureType.XAdES_X_L || signatureType == SignatureType.XAdES_A) {
                RevocationValues revocationValues = aSignature.getQualifyingProperties().getUnsignedSignatureProperties().getRevocationValues();
                CompleteRevocationRefs completeRevocationRefs = aSignature.getQualifyingProperties().getUnsignedSignatureProperties().getCompleteRevocationRefs();
                if (revocationValues.getCRLValueCount() != completeRevocationRefs.getCRLReferenceCount()) {
                    return new ValidationResult(ValidationResultType.INVALID,
                            I18n.translate(messageKeys[8]),
                            I18n.translate(messageKeys[2], messageKeys[3]),
                            null,
                            this.getClass());
                }

                if (revocationValues.getOCSPValueCount() != completeRevocationRefs.getOCSPReferenceCount()) {
                    return new ValidationResult(ValidationResultType.INVALID,
                            I18n.translate(messageKeys[7]),
                            I18n.translate(messageKeys[5], messageKeys[1]),
                            null,
                            this.getClass());
                }

                List<ECRL> digestibleCRLs = revocationValues.getAllCRLs();
                for (int i = 0; i < completeRevocationRefs.getCRLReferenceCount(); i++) {
                    CRLReference crlReference = completeRevocationRefs.getCRLReference(i);
                    boolean found = false;
                    for (ECRL ecrl : digestibleCRLs) {
                        try {
                            byte[] digestValue = DigestUtil.digest(crlReference.getDigestMethod().getAlgorithm(), ecrl.getEncoded());

                            if (Arrays.equals(crlReference.getDigestValue(), digestValue)) {
                                found = true;
                                break;
                            }
                        } catch (CryptoException e) {
                            throw new XMLSignatureException(messageKeys[6], e);
                        }
                    }

                    if (!found) {
                        return new ValidationResult(ValidationResultType.INVALID,
                                I18n.translate(messageKeys[12]),
                                I18n.translate(messageKeys[4], messageKeys[14]),
                                crlReference.toString(),
                                this.getClass());
                    }
                }

                List<EOCSPResponse> digestableOCSPs = revocationValues.getAllOCSPResponses();
                for (int i = 0; i < completeRevocationRefs.getOCSPReferenceCount(); i++) {
                    OCSPReference ocspReference = completeRevocationRefs.getOCSPReference(i);
                    boolean found = false;
                    for (EOCSPResponse ocspResponse : digestableOCSPs) {
                        try {
                            byte[] digestValue = DigestUtil.digest(
                                    ocspReference.getDigestAlgAndValue().getDigestMethod().getAlgorithm(), ocspResponse.getEncoded());

                            if (Arrays.equals(ocspReference.getDigestAlgAndValue().getDigestValue(), digestValue)) {
                                found = true;
                                break;
                            }
                        } catch (CryptoException e) {
                            throw new XMLSignatureException(messageKeys[11], e);
                        }
                    }

                    if (!found) {
                        return new ValidationResult(ValidationResultType.INVALID,
                                I18n.translate(messageKeys[10]),
                                I18n.translate(messageKeys[9], messageKeys[0]),
                                ocspReference.toString(),
                                this.getClass());
                    }
                }
            }
        }

        return new ValidationResult(ValidationResultType.VALID,
                I18n.translate(messageKeys[13]),
                I18n.translate(messageKeys[15]),
                null,
                this.getClass());
    }

    @Override
    public String getName() {
        return this.getClass().getName();
    }
}
