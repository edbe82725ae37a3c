package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.KeyTemplate;

/** Asimetrik (acik ya da ozel) anahtar sablonu. */
public class AsymmKeyTemplate extends KeyTemplate {

    public AsymmKeyTemplate(String aLabel, long aKeyClass, long aKeyType, String aAlgorithm) {
        super(aLabel, aKeyClass, aKeyType, aAlgorithm);
    }
}
