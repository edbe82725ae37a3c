package tr.gov.norverix.uekae.esya.api.infra.certstore.model;

public class DepoKokSertifika extends DepoSertifika {
    private final Long mKokGuvenSeviyesi;

    public DepoKokSertifika(byte[] aValue, Long aKokGuvenSeviyesi) {
        super(aValue);
        mKokGuvenSeviyesi = aKokGuvenSeviyesi;
    }

    public Long getKokGuvenSeviyesi() {
        return mKokGuvenSeviyesi;
    }
}
