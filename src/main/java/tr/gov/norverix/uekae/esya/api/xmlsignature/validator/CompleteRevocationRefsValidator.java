package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;
import tr.gov.norverix.uekae.esya.api.signature.certval.CRLSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.OCSPSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.match.CRLCriteriaMatcher;
import tr.gov.norverix.uekae.esya.api.signature.certval.match.OCSPResponseCriteriaMatcher;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResultType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CRLReference;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CompleteRevocationRefs;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.OCSPReference;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.CertRevInfoExtractor;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.I18n;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.UniqueCertRevInfo;

public class CompleteRevocationRefsValidator implements Validator {
    private static Logger logger;
    private CertRevInfoExtractor certRevInfoExtractor = new CertRevInfoExtractor();
    private OCSPResponseCriteriaMatcher ocspMatcher = new OCSPResponseCriteriaMatcher();
    private CRLCriteriaMatcher crlMatcher = new CRLCriteriaMatcher();
    private static final String[] messages;

    // Decodes the XOR-encoded message keys one after another.
    static {
        String[] strings = new String[17];
        int i = 0;
        int state = -1;
        String encoded = "";
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int pos = 0;
            int length = chars.length;
            while (true) {
                if (length > pos) {
                    char c = chars[pos];
                    chars[pos] = (char) (c ^ (pos % 5 != 0 ? pos % 5 != 1 ? pos % 5 != 2 ? pos % 5 != 3 ? '|' : '0' : 'Y' : 'o' : '\u0012'));
                    pos++;
                } else {
                    String decoded = new String(chars).intern();
                    switch (state) {
                        case 0:
                            strings[i] = decoded;
                            i = 2;
                            encoded = "";
                            state = 1;
                            continue decode;
                        case 1:
                            strings[i] = decoded;
                            i = 3;
                            encoded = "";
                            state = 2;
                            continue decode;
                        case 2:
                            strings[i] = decoded;
                            i = 4;
                            encoded = "";
                            state = 3;
                            continue decode;
                        case 3:
                            strings[i] = decoded;
                            i = 5;
                            encoded = "";
                            state = 4;
                            continue decode;
                        case 4:
                            strings[i] = decoded;
                            i = 6;
                            encoded = "";
                            state = 5;
                            continue decode;
                        case 5:
                            strings[i] = decoded;
                            i = 7;
                            encoded = "";
                            state = 6;
                            continue decode;
                        case 6:
                            strings[i] = decoded;
                            i = 8;
                            encoded = "";
                            state = 7;
                            continue decode;
                        case 7:
                            strings[i] = decoded;
                            i = 9;
                            encoded = "";
                            state = 8;
                            continue decode;
                        case 8:
                            strings[i] = decoded;
                            i = 10;
                            encoded = "";
                            state = 9;
                            continue decode;
                        case 9:
                            strings[i] = decoded;
                            i = 11;
                            encoded = "";
                            state = 10;
                            continue decode;
                        case 10:
                            strings[i] = decoded;
                            i = 12;
                            encoded = "";
                            state = 11;
                            continue decode;
                        case 11:
                            strings[i] = decoded;
                            i = 13;
                            encoded = "";
                            state = 12;
                            continue decode;
                        case 12:
                            strings[i] = decoded;
                            i = 14;
                            encoded = "";
                            state = 13;
                            continue decode;
                        case 13:
                            strings[i] = decoded;
                            i = 15;
                            encoded = "";
                            state = 14;
                            continue decode;
                        case 14:
                            strings[i] = decoded;
                            i = 16;
                            encoded = "";
                            state = 15;
                            continue decode;
                        case 15:
                            strings[i] = decoded;
                            messages = strings;
                            logger = LoggerFactory.getLogger(CompleteRevocationRefsValidator.class);
                            break decode;
                        default:
                            strings[i] = decoded;
                            i = 1;
                            encoded = "";
                            state = 0;
                            continue decode;
                    }
                }
            }
        }
    }

    @Override // tr.gov.norverix.uekae.esya.api.xmlsignature.validator.Validator
    public ValidationResult validate(XMLSignature aSignature, ECertificate aCertificate) throws XMLSignatureException {
        ValidationResult validationResult;
        ValidationResultType validationResultType;
        UnsignedSignatureProperties unsignedSignatureProperties = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (unsignedSignatureProperties == null) {
            return null;
        }
        CompleteRevocationRefs completeRevocationRefs = unsignedSignatureProperties.getCompleteRevocationRefs();
        if (completeRevocationRefs == null) {
            return null;
        }
        Context context = aSignature.getContext();
        if (context.getConfig().getValidationConfig().isForceStrictReferences()) {
            validationResultType = ValidationResultType.INVALID;
        } else {
            validationResultType = ValidationResultType.WARNING;
        }
        UniqueCertRevInfo revocationInfo = this.certRevInfoExtractor.trace(context.getValidationResult(aSignature));
        Iterator<ECRL> it = revocationInfo.getCrls().iterator();
        while (true) {
            if (it.hasNext()) {
                ECRL crl = it.next();
                if (!matchesAnyCrlReference(completeRevocationRefs, crl)) {
                    logger.info(I18n.translate(messages[9]));
                    logger.info(crl.toString());
                    validationResult = new ValidationResult(validationResultType, I18n.translate(messages[12]), I18n.translate(messages[6], messages[7]), crl.toString(), getClass());
                    break;
                }
            } else {
                for (EOCSPResponse ocspResponse : revocationInfo.getOcspResponses()) {
                    System.out.println(messages[16] + ocspResponse);
                    if (!matchesAnyOcspReference(completeRevocationRefs, ocspResponse)) {
                        logger.info(I18n.translate(messages[10]));
                        logger.info(ocspResponse.toString());
                        return new ValidationResult(validationResultType, I18n.translate(messages[11]), I18n.translate(messages[8], messages[0]), ocspResponse.toString(), getClass());
                    }
                }
                int i = 0;
                while (i < completeRevocationRefs.getOCSPReferenceCount()) {
                    OCSPReference ocspReference = completeRevocationRefs.getOCSPReference(i);
                    if (containsOcspReferenceMatch(revocationInfo.getOcspResponses(), ocspReference) || foundOcspInTimestamps(context.getTimestampValidationResults(aSignature), ocspReference)) {
                        i++;
                    } else {
                        logger.info(I18n.translate(messages[4]));
                        logger.info(ocspReference.toString());
                        return new ValidationResult(validationResultType, I18n.translate(messages[13]), I18n.translate(messages[2]), ocspReference.toString(), getClass());
                    }
                }
                int i2 = 0;
                while (i2 < completeRevocationRefs.getCRLReferenceCount()) {
                    CRLReference crlReference = completeRevocationRefs.getCRLReference(i2);
                    if (containsCrlReferenceMatch(revocationInfo.getCrls(), crlReference) || foundCrlInTimestamps(context.getTimestampValidationResults(aSignature), crlReference)) {
                        i2++;
                    } else {
                        logger.info(I18n.translate(messages[5]));
                        logger.info(crlReference.toString());
                        return new ValidationResult(validationResultType, I18n.translate(messages[1]), I18n.translate(messages[15]), crlReference.toString(), getClass());
                    }
                }
                validationResult = new ValidationResult(ValidationResultType.VALID, I18n.translate(messages[3]), I18n.translate(messages[14]), null, getClass());
                break;
            }
        }
        return validationResult;
    }

    private boolean matchesAnyCrlReference(CompleteRevocationRefs completeRevocationRefs, ECRL ecrl) {
        for (int i = 0; i < completeRevocationRefs.getCRLReferenceCount(); i++) {
            if (this.crlMatcher.match(completeRevocationRefs.getCRLReference(i).toSearchCriteria(), ecrl)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesAnyOcspReference(CompleteRevocationRefs completeRevocationRefs, EOCSPResponse ocspResponse) {
        for (int i = 0; i < completeRevocationRefs.getOCSPReferenceCount(); i++) {
            if (this.ocspMatcher.match(completeRevocationRefs.getOCSPReference(i).toSearchCriteria(), ocspResponse)) {
                return true;
            }
        }
        return false;
    }

    private boolean containsOcspReferenceMatch(List<EOCSPResponse> list, OCSPReference ocspReference) {
        OCSPSearchCriteria searchCriteria = ocspReference.toSearchCriteria();
        for (EOCSPResponse ocspResponse : list) {
            if (this.ocspMatcher.match(searchCriteria, ocspResponse)) {
                return true;
            }
        }
        return false;
    }

    private boolean containsCrlReferenceMatch(List<ECRL> list, CRLReference crlReference) {
        CRLSearchCriteria searchCriteria = crlReference.toSearchCriteria();
        for (ECRL ecrl : list) {
            if (this.crlMatcher.match(searchCriteria, ecrl)) {
                return true;
            }
        }
        return false;
    }

    private boolean foundOcspInTimestamps(List<SignedDataValidationResult> list, OCSPReference ocspReference) {
        for (SignedDataValidationResult signedDataValidationResult : list) {
            if (containsOcspReferenceMatch(this.certRevInfoExtractor.trace(signedDataValidationResult).getOcspResponses(), ocspReference)) {
                return true;
            }
        }
        return false;
    }

    private boolean foundCrlInTimestamps(List<SignedDataValidationResult> list, CRLReference crlReference) {
        for (SignedDataValidationResult signedDataValidationResult : list) {
            if (containsCrlReferenceMatch(this.certRevInfoExtractor.trace(signedDataValidationResult).getCrls(), crlReference)) {
                return true;
            }
        }
        return false;
    }

    @Override // tr.gov.norverix.uekae.esya.api.xmlsignature.validator.Validator
    public String getName() {
        return getClass().getSimpleName();
    }
}
