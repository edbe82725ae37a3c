package tr.gov.norverix.uekae.esya.api.infra.certstore;

/**
 * Sertifika deposu hatasi (ESYAException'dan ayri: bulucular ikisini ayri yakalar).
 */
public class CertStoreException extends Exception {
    public CertStoreException(String aMessage) {
        super(aMessage);
    }

    public CertStoreException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }
}
