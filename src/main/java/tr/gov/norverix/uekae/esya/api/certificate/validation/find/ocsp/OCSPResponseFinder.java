package tr.gov.norverix.uekae.esya.api.certificate.validation.find.ocsp;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.Finder;

public abstract class OCSPResponseFinder extends Finder {

    public EOCSPResponse findOCSPResponse(ECertificate aCertificate, ECertificate aIssuerCertificate) {
        return _findOCSPResponse(aCertificate, aIssuerCertificate);
    }

    protected abstract EOCSPResponse _findOCSPResponse(ECertificate aCertificate, ECertificate aIssuerCertificate);
}
