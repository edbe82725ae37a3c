package tr.gov.norverix.uekae.esya.api.certificate.validation.find.crl;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.Finder;

public abstract class CRLFinder extends Finder {

    public List<ECRL> findCRL(ECertificate aCertificate) {
        return _findCRL(aCertificate);
    }

    protected abstract List<ECRL> _findCRL(ECertificate aCertificate);
}
