package tr.gov.norverix.uekae.esya.api.crypto.util;

import java.security.MessageDigest;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;

public class DigestUtil {

    public static byte[] digest(DigestAlg aAlg, byte[] aData) throws CryptoException {
        try {
            return MessageDigest.getInstance(aAlg.getName()).digest(aData);
        } catch (Exception e) {
            throw new CryptoException("digest " + aAlg, e);
        }
    }
}
