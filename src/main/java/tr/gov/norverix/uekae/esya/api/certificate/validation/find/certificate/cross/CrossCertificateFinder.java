package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate.cross;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.Finder;

public abstract class CrossCertificateFinder extends Finder {
    public static int controlCounter = 0;

    public List<ECertificate> findCrossCertificate() {
        return _findCrossCertificate();
    }

    protected abstract List<ECertificate> _findCrossCertificate();
}
