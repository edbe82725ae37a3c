package tr.gov.norverix.uekae.esya.api.crypto.util;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

import tr.gov.norverix.uekae.esya.api.crypto.alg.PBEAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.PBEKeySpec;
import tr.gov.norverix.uekae.esya.api.crypto.params.ParamsWithIV;

public class CipherUtil {

    /** Paroladan anahtar turetir (PBKDF2) ve veriyi algoritmanin simetrik sifresiyle sifreler. */
    public static byte[] encrypt(PBEAlg aAlg, ParamsWithIV aParams, PBEKeySpec aKeySpec, byte[] aData) throws CryptoException {
        try {
            javax.crypto.spec.PBEKeySpec spec = new javax.crypto.spec.PBEKeySpec(aKeySpec.getPassword(), aKeySpec.getSalt(),
                    aKeySpec.getIterationCount(), aKeySpec.getKeyLength() * 8);
            byte[] key = SecretKeyFactory.getInstance(aAlg.getName()).generateSecret(spec).getEncoded();
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(aAlg.getCipherAlg().getName());
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), aParams);
            return cipher.doFinal(aData);
        } catch (Exception e) {
            throw new CryptoException("PBE encrypt", e);
        }
    }
}
