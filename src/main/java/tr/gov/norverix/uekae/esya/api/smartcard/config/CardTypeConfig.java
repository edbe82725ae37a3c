package tr.gov.norverix.uekae.esya.api.smartcard.config;

/** smartcard-config.xml'deki bir kart tipi: adi ve PKCS#11 kutuphanesi. */
public class CardTypeConfig {

    private final String mName;
    private final String mLib;

    public CardTypeConfig(String aName, String aLib) {
        mName = aName;
        mLib = aLib;
    }

    public String getName() {
        return mName;
    }

    public String getLib() {
        return mLib;
    }
}
