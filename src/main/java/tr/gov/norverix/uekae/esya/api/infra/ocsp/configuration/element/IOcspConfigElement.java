package tr.gov.norverix.uekae.esya.api.infra.ocsp.configuration.element;

/**
 * OCSP hizmet yapilandirmasinin bir ogesi (imzaci ya da sorumlu SM).
 */
public interface IOcspConfigElement {
}
