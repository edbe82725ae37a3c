package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertificateSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.match.CertificateCriteriaMatcher;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResultType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.CertID;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CompleteCertificateRefs;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.CertRevInfoExtractor;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.I18n;

public class CompleteCertificateRefsValidator implements Validator
{
    private CertificateCriteriaMatcher criteriaMatcher = new CertificateCriteriaMatcher();
    private CertRevInfoExtractor revInfoExtractor = new CertRevInfoExtractor();
    private static Logger log = LoggerFactory.getLogger(CompleteCertificateRefsValidator.class);
    private static final String[] STRINGS;

    // strings are kept XOR-encoded and decoded once when the class loads
    static
    {
        String[] encoded = { "", "", "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
            decoded[i] = decode(encoded[i]);
        STRINGS = decoded;
    }

    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public ValidationResult validate(XMLSignature aSignature, ECertificate aCertificate) throws XMLSignatureException
    {
        //**IF** there is a **CompleteCertificateRefs** element in the public part of the **QualifyingProperties** of the
        //validated signature <br/>
        UnsignedSignatureProperties unsignedSignatureProperties = aSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (unsignedSignatureProperties == null) return null;
        CompleteCertificateRefs completeCertificateRefs = unsignedSignatureProperties.getCompleteCertificateRefs();
        //if CompleteCertificateRefs is not present, validation passes, return null
        if (completeCertificateRefs == null) return null;
        //every reference must match a certificate of the signer's chain or of a timestamp's chain, and every
        //certificate of the signer's chain, except the signer's own and a self-issued CA, must be referenced

        Context context = aSignature.getContext();
        CertificateStatusInfo csi = context.getValidationResult(aSignature);
        List<ECertificate> ourSignedDataCertificates = revInfoExtractor.trace(csi).getCertificates();

        for (int i = 0; i < completeCertificateRefs.getCertificateReferenceCount(); i++)
        {
            CertID certId = completeCertificateRefs.getCertificateReference(i);
            if (!(matchesCertificate(ourSignedDataCertificates, certId) ||
                    matchesTimestampCertificate(context.getTimestampValidationResults(aSignature), certId))){
                log.info(I18n.translate(STRINGS[7]));
                log.info(certId + "");
                return new ValidationResult(ValidationResultType.INVALID,
                        I18n.translate(STRINGS[1]),
                        I18n.translate(STRINGS[2]),
                        certId.toString(),
                        getClass());
            }
        }
        for (ECertificate ourSignedDataCertificate : ourSignedDataCertificates)
        {
            if ((!matchesAnyReference(completeCertificateRefs, ourSignedDataCertificate))
                    && (!aCertificate.equals(ourSignedDataCertificate))
                    && (!(ourSignedDataCertificate.isCACertificate() && ourSignedDataCertificate.isSelfIssued()))
            )
            {
                log.info(I18n.translate(STRINGS[5]));
                log.info(ourSignedDataCertificate + "");
                return new ValidationResult(ValidationResultType.INVALID,
                        I18n.translate(STRINGS[0]),
                        I18n.translate(STRINGS[4]),
                        ourSignedDataCertificate.toString(),
                        getClass());
            }
        }

        return new ValidationResult(ValidationResultType.VALID,
                I18n.translate(STRINGS[6]),
                I18n.translate(STRINGS[3]),
                null,
                getClass());
    }

    private boolean matchesTimestampCertificate(List<SignedDataValidationResult> timestampResults, CertID certId)
    {
        for (SignedDataValidationResult sdvr : timestampResults)
        {
            List<ECertificate> tsCerts = revInfoExtractor.trace(sdvr).getCertificates();
            if (matchesCertificate(tsCerts, certId))
                return true;
        }
        return false;
    }

    private boolean matchesCertificate(List<ECertificate> certs, CertID certId)
    {
        CertificateSearchCriteria searchCriteria = certId.toSearchCriteria();
        for (ECertificate cert : certs)
        {
            if (criteriaMatcher.match(searchCriteria, cert))
                return true;
        }
        return false;
    }

    private boolean matchesAnyReference(CompleteCertificateRefs completeCertificateRefs, ECertificate certificate)
    {
        for (int i = 0; i < completeCertificateRefs.getCertificateReferenceCount(); i++)
        {
            if (criteriaMatcher.match(completeCertificateRefs.getCertificateReference(i).toSearchCriteria(), certificate))
                return true;
        }
        return false;
    }

    @Override
    public String getName()
    {
        return this.getClass().getSimpleName();
    }
}
