package tr.gov.norverix.uekae.esya.api.infra.ocsp.configuration.creator;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.infra.ocsp.configuration.element.IOcspConfigElement;

public interface IOcspConfigHolder {
    List<ECertificate> getSigningCertificates();

    String getUrl();

    String getDefaultSigningAlgorithm();

    List<String> getSupportedSigningAlgorithms();

    List<IOcspConfigElement> getSigners();

    List<IOcspConfigElement> getResponsibleCas();

    ECertificate getEncryptionCertificate();
}
