package tr.gov.norverix.uekae.esya.api.infra.certstore.model;

public class DepoSIL {
    private final byte[] mValue;

    public DepoSIL(byte[] aValue) {
        mValue = aValue;
    }

    public byte[] getValue() {
        return mValue;
    }
}
