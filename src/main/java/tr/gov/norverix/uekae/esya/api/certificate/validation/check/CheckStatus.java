package tr.gov.norverix.uekae.esya.api.certificate.validation.check;

/**
 * Bir kontrolun sonuc durumu.
 */
public interface CheckStatus {
    default String getText() {
        return toString();
    }
}
