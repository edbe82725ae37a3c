package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKK_AES;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKK_RSA;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKO_PRIVATE_KEY;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKO_SECRET_KEY;

import java.security.Key;
import java.security.PrivateKey;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.AsymmKeyTemplate;

public class KeyTemplateFactory {

    /** Karttaki bir RSA ozel ya da AES gizli anahtari icin sablon. */
    public static KeyTemplate getKeyTemplate(String aLabel, Key aKey) {
        if (aKey instanceof PrivateKey)
            return new AsymmKeyTemplate(aLabel, CKO_PRIVATE_KEY, CKK_RSA, aKey.getAlgorithm());
        return new KeyTemplate(aLabel, CKO_SECRET_KEY, CKK_AES, aKey.getAlgorithm());
    }
}
