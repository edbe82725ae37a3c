package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.Finder;

/**
 * Verilen sertifikanin yayincisi olabilecek sertifikalari bulur (konusu sertifikanin yayincisi olanlar).
 */
public abstract class CertificateFinder extends Finder {
    public static boolean controlFlag = false;
    protected static boolean checkStatus = false;

    public List<ECertificate> findCertificate(ECertificate aCertificate) {
        return aCertificate == null ? _findCertificate() : _findCertificate(aCertificate);
    }

    protected abstract List<ECertificate> _findCertificate();

    protected abstract List<ECertificate> _findCertificate(ECertificate aCertificate);
}
