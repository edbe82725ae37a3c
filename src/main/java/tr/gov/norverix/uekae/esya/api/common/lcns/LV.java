package tr.gov.norverix.uekae.esya.api.common.lcns;

/**
 * Lisans dogrulayici. Bu kurulumda lisans dosyasi ve anahtari yoktur: her urun icin kontrol reddedilir.
 */
public class LV {

    public enum Urunler { MOBILIMZA }

    private static final LV instance = new LV();

    public static LV getInstance() {
        return instance;
    }

    public void checkLD(Urunler aUrun) throws LE {
        throw new LE("no valid licence for " + aUrun);
    }
}
