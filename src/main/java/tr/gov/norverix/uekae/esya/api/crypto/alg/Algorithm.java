package tr.gov.norverix.uekae.esya.api.crypto.alg;

public interface Algorithm {

    String getName();
}
