package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

/**
 * Yayinci sertifikasini, sertifikanin AIA eklentisindeki adreslerden indirir.
 */
public abstract class CertificateFinderFromAIA extends CertificateFinder {

    protected abstract List<String> _getAddresses(ECertificate aCertificate);

    protected abstract ECertificate _getCertificate(String aAddress);

    @Override
    protected List<ECertificate> _findCertificate() {
        return new ArrayList<ECertificate>();
    }

    @Override
    protected List<ECertificate> _findCertificate(ECertificate aCertificate) {
        List<ECertificate> result = new ArrayList<ECertificate>();
        List<String> addresses = _getAddresses(aCertificate);
        if (addresses != null)
            for (String address : addresses) {
                ECertificate cert = _getCertificate(address);
                if (cert != null)
                    result.add(cert);
            }
        return result;
    }
}
