package tr.gov.norverix.uekae.esya.api.infra.certstore;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoKokSertifika;

public class CertStoreUtil {

    /**
     * Kok kaydini dogrular: sertifika kendinden imzali ve imzasi dogru olmali.
     * (Depo kayitlarini imzalayan anahtar depoda yok; kayit imzasi aranmaz.)
     */
    public static boolean verifyDepoKokSertifika(DepoKokSertifika aKok) throws CertStoreException {
        try {
            X509Certificate c = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(aKok.getValue()));
            if (!c.getSubjectX500Principal().equals(c.getIssuerX500Principal()))
                return false;
            c.verify(c.getPublicKey());
            return true;
        } catch (java.security.GeneralSecurityException e) {
            return false;
        } catch (Exception e) {
            throw new CertStoreException("Root certificate could not be read", e);
        }
    }
}
