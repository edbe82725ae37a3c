package tr.gov.norverix.uekae.esya.api.infra.ocsp.configuration.creator;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.infra.ocsp.configuration.element.IOcspConfigElement;

final class StaticOcspConfigHolder implements IOcspConfigHolder {

    final List certificates;

    final List preferredSignAlgs;

    final List signerElements;

    final List responsibleCAs;

    final ECertificate certificate;

    StaticOcspConfigHolder(List certificates, List preferredSignAlgs, List elements, List responsibleCAs, ECertificate encCert) {
        this.certificates = certificates;
        this.preferredSignAlgs = preferredSignAlgs;
        this.signerElements = elements;
        this.responsibleCAs = responsibleCAs;
        this.certificate = encCert;
    }

    @Override
    public List<ECertificate> getSigningCertificates() {
        return certificates;
    }

    @Override
    public String getUrl() {
        return strings[1];
    }

    @Override
    public String getDefaultSigningAlgorithm() {
        return strings[0];
    }

    @Override
    public List<String> getSupportedSigningAlgorithms() {
        return preferredSignAlgs;
    }

    @Override
    public List<IOcspConfigElement> getSigners() {
        return signerElements;
    }

    @Override
    public List<IOcspConfigElement> getResponsibleCas() {
        return responsibleCAs;
    }

    @Override
    public ECertificate getEncryptionCertificate() {
        return certificate;
    }

    private static final String[] strings = {
            "",
            ""
    };

}
