/*
 * Only when strict references are forced and the signature type is XAdES-X-L or XAdES-A, checks
 * that CertificateValues and CompleteCertificateRefs hold the same number of entries. It also
 * checks that each reference's digest matches the digest of some stored certificate. In every
 * other case it returns VALID without looking at either element. Result texts are picked by index
 * from messageKeys and translated through I18n.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.Arrays;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.SignatureType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResultType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.CertID;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CertificateValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CompleteCertificateRefs;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.I18n;

/**
 * Checks that every certificate reference in CompleteCertificateRefs has a
 * matching certificate in CertificateValues.
*/
public class CertificateValuesValidator implements Validator {

    /**
     * Message keys are used by array index, so their order matters; each one is decoded in the
     * static block by XORing its characters with key[i % 5].
     */
    private static final String[] messageKeys;

    static {
        String[] encoded = {"", "", "", "", "", "", ""};
        int[] key = {13, 33, 4, 75, 47};
        String[] decoded = new String[encoded.length];
        for (int j = 0; j < encoded.length; j++) {
            char[] chars = encoded[j].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ key[i % 5]);
            }
            decoded[j] = new String(chars).intern();
        }
        messageKeys = decoded;
    }

    @Override
    public ValidationResult validate(XMLSignature aSignature,
            ECertificate aCertificate)
            throws XMLSignatureException {
        // The check needs both conditions: strict references in the validation config, and one of
        // the two signature types compared by identity below.
        boolean strict = aSignature.getContext().getConfig().getValidationConfig().isForceStrictReferences();
        SignatureType leastType = aSignature.getSignatureType();
        if (strict && (
                (leastType == SignatureType.XAdES_X_L)
             || (leastType == SignatureType.XAdES_A)) ) {
            // These types require the unsigned signature properties and both elements to be
            // present; a missing one would raise a NullPointerException here or at the count
            // comparison.
            CertificateValues cvs = aSignature.getQualifyingProperties()
                    .getUnsignedSignatureProperties().getCertificateValues();
            CompleteCertificateRefs ccrefs = aSignature.getQualifyingProperties()
                    .getUnsignedSignatureProperties().getCompleteCertificateRefs();
            // A count mismatch returns INVALID before any digest is computed. For example, three
            // values against two references is invalid even if both references match.
            if (cvs.getCertificateCount() != ccrefs.getCertificateReferenceCount()) {
                return new ValidationResult(ValidationResultType.INVALID,
                        I18n.translate(messageKeys[3]),
                        I18n.translate(messageKeys[2]), null,
                        getClass());
            }
            List<ECertificate> certificates = cvs.getAllCertificates();
            // For each reference, every certificate's encoding is hashed with that reference's own
            // digest algorithm, so references may use different algorithms. The first byte-equal
            // match ends the inner loop; the worst case costs references × certificates digests.
            for (int i = 0; i < ccrefs.getCertificateReferenceCount(); i++) {
                CertID certID = ccrefs.getCertificateReference(i);
                boolean found = false;
                for (ECertificate certificate : certificates) {
                    try {
                        byte[] digest = DigestUtil.digest(
                                certID.getDigestMethod().getAlgorithm(),
                                certificate.getEncoded());
                        if (Arrays.equals(certID.getDigestValue(), digest)) {
                            found = true;
                            break;
                        }
                    } catch (CryptoException e) {
                        throw new XMLSignatureException(messageKeys[0], e);
                    }
                }
                // The first reference without a match returns INVALID with the CertID text as
                // detail; later references are not examined.
                if (!found) {
                    return new ValidationResult(ValidationResultType.INVALID,
                            I18n.translate(messageKeys[6]),
                            I18n.translate(messageKeys[4]), certID.toString(),
                            getClass());
                }
            }
        }
        // VALID is returned both when all checks pass and when the checks were skipped.
        return new ValidationResult(ValidationResultType.VALID,
                I18n.translate(messageKeys[5]),
                I18n.translate(messageKeys[1]),
                null,
                getClass());
    }

    @Override
    public String getName() {
        // Uses the runtime class, so a subclass reports its own name.
        return this.getClass().getName();
    }
}
