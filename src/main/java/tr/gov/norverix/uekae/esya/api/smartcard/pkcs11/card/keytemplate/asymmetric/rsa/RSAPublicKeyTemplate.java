package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.rsa;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_MODULUS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_PUBLIC_EXPONENT;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_TOKEN;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_WRAP;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKK_RSA;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKO_PUBLIC_KEY;

import java.security.interfaces.RSAPublicKey;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.AsymmKeyTemplate;

/** Sarmalama icin karta yuklenen RSA acik anahtari; oturum nesnesidir, kartta kalmaz. */
public class RSAPublicKeyTemplate extends AsymmKeyTemplate {

    public RSAPublicKeyTemplate(String aLabel, RSAPublicKey aKey) {
        super(aLabel, CKO_PUBLIC_KEY, CKK_RSA, aKey.getAlgorithm());
        mAttributes.add(new CK_ATTRIBUTE(CKA_TOKEN, false));
        mAttributes.add(new CK_ATTRIBUTE(CKA_WRAP, true));
        mAttributes.add(new CK_ATTRIBUTE(CKA_MODULUS, aKey.getModulus()));
        mAttributes.add(new CK_ATTRIBUTE(CKA_PUBLIC_EXPONENT, aKey.getPublicExponent()));
    }
}
