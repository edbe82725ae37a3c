package tr.gov.norverix.uekae.esya.api.crypto.alg;

public enum MGF {
    MGF1
}
