package tr.gov.norverix.uekae.esya.api.asic.core.impl;

import java.util.Collections;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asic.model.asicmanifest.ASiCManifest;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.signature.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.signature.ValidationResultDetail;
import tr.gov.norverix.uekae.esya.api.signature.ValidationResultType;

class InvalidManifestValidationResult implements SignatureValidationResult {

    @Override
    public CertificateStatusInfo getCertificateStatusInfo() {
        return null;
    }

    @Override
    public ValidationResultType getResultType() {
        return ValidationResultType.INVALID;
    }

    @Override
    public String getCheckMessage() {
        return messages[2];
    }

    @Override
    public String getCheckResult() {
        return messages[0] + manifest.getSignatureReference().getUri() + messages[1];
    }

    @Override
    public List<ValidationResultDetail> getDetails() {
        return Collections.emptyList();
    }

    @Override
    public List<SignatureValidationResult> getCounterSignatureValidationResults() {
        return Collections.emptyList();
    }

    final ASiCManifest manifest;
    final ASiCECAdESPackage asicECAdESPackage;

    InvalidManifestValidationResult(ASiCECAdESPackage asicECAdESPackage, ASiCManifest manifest) {
        this.asicECAdESPackage = asicECAdESPackage;
        this.manifest = manifest;
    }

    private static final String[] messages;

    static {
        String[] decoded = new String[3];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        messages = decoded;
    }

    // Each character is XORed with a repeating five-value sequence selected by its position.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 62;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 99;
                    break;
                default:
                    mask = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
