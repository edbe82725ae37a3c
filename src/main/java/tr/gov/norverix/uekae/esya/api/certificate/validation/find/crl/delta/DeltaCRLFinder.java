package tr.gov.norverix.uekae.esya.api.certificate.validation.find.crl.delta;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.Finder;

public abstract class DeltaCRLFinder extends Finder {

    public List<ECRL> findDeltaCRL(ECRL aBaseCRL) {
        return _findDeltaCRL(aBaseCRL);
    }

    protected abstract List<ECRL> _findDeltaCRL(ECRL aBaseCRL);

    protected abstract List<ECRL> _findDeltaCRL(ECertificate aCertificate);
}
