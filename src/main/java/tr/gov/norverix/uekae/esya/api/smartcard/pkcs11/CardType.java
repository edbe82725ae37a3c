package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.util.Arrays;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.smartcard.config.CardTypeConfig;

/** Desteklenen kart tipleri; PKCS#11 kutuphaneleri smartcard-config.xml'den atanir. */
public enum CardType {
    ALADDIN, AKIS, TKART, GEMPLUS, AKIS_KK, SAFESIGN;

    private String mLibName;

    public String getLibName() {
        return mLibName;
    }

    public static void applyCardTypeConfig(List<CardTypeConfig> aConfigs) {
        for (CardTypeConfig config : aConfigs)
            for (CardType type : values())
                if (type.name().equalsIgnoreCase(config.getName()))
                    type.mLibName = config.getLib();
    }

    public static List<CardType> getCardTypes() {
        return Arrays.asList(values());
    }
}
