package tr.gov.norverix.uekae.esya.api.infra.certstore.model;

public class DepoSertifika {
    private final byte[] mValue;

    public DepoSertifika(byte[] aValue) {
        mValue = aValue;
    }

    public byte[] getValue() {
        return mValue;
    }
}
