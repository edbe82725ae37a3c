package tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci;

/**
 * Kok sertifika guven seviyesi (asn.depo.KOKGuvenSeviyesi degerleri).
 */
public enum GuvenlikSeviyesi {
    KANUNI(1), KURUMSAL(2), KISISEL(3);

    private final long mValue;

    GuvenlikSeviyesi(long aValue) {
        mValue = aValue;
    }

    public long getValue() {
        return mValue;
    }
}
