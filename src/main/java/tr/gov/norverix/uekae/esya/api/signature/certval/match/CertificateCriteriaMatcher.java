package tr.gov.norverix.uekae.esya.api.signature.certval.match;

import java.util.Arrays;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertificateSearchCriteria;

/** Sertifikanin referanstaki seri no, SKI ve ozet olcutlerine uyup uymadigini denetler. */
public class CertificateCriteriaMatcher {

    public boolean match(CertificateSearchCriteria aCriteria, ECertificate aCertificate) {
        try {
            if (aCriteria.getSerial() != null && !aCriteria.getSerial().equals(aCertificate.getSerialNumber()))
                return false;
            if (aCriteria.getSubjectKeyIdentifier() != null) {
                byte[] ext = aCertificate.asX509Certificate().getExtensionValue(Extension.subjectKeyIdentifier.getId());
                if (ext == null || !Arrays.equals(aCriteria.getSubjectKeyIdentifier(),
                        SubjectKeyIdentifier.getInstance(JcaX509ExtensionUtils.parseExtensionValue(ext)).getKeyIdentifier()))
                    return false;
            }
            return aCriteria.getDigestValue() == null
                    || Arrays.equals(aCriteria.getDigestValue(), DigestUtil.digest(aCriteria.getDigestAlg(), aCertificate.getEncoded()));
        } catch (Exception e) {
            return false;
        }
    }
}
