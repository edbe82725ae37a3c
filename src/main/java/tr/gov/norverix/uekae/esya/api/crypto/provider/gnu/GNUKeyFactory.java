package tr.gov.norverix.uekae.esya.api.crypto.provider.gnu;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import tr.gov.norverix.uekae.esya.api.crypto.alg.AsymmetricAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;

public class GNUKeyFactory {

    public static boolean oaepDisabled;

    public PublicKey decodePublicKey(AsymmetricAlg aAlg, byte[] aEncoded) throws CryptoException {
        try {
            return KeyFactory.getInstance(aAlg.getName()).generatePublic(new X509EncodedKeySpec(aEncoded));
        } catch (Exception e) {
            throw new CryptoException("public key", e);
        }
    }
}
