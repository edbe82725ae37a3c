package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.rsa;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.AsymmKeyTemplate;

/** Karta yuklenecek RSA anahtar cifti; ozel anahtar sablonu bos (null) olabilir. */
public class RSAKeyPairTemplate {

    private final RSAPublicKeyTemplate mPublicKey;
    private final AsymmKeyTemplate mPrivateKey;

    public RSAKeyPairTemplate(RSAPublicKeyTemplate aPublicKey, AsymmKeyTemplate aPrivateKey) {
        mPublicKey = aPublicKey;
        mPrivateKey = aPrivateKey;
    }

    public RSAPublicKeyTemplate getPublicKeyTemplate() {
        return mPublicKey;
    }

    public AsymmKeyTemplate getPrivateKeyTemplate() {
        return mPrivateKey;
    }
}
