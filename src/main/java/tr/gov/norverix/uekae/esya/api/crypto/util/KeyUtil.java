package tr.gov.norverix.uekae.esya.api.crypto.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;

import tr.gov.norverix.uekae.esya.api.crypto.alg.CipherAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo;

public class KeyUtil {

    /** Anahtar uzunlugu (bit). */
    public static int getKeyLength(CipherAlg aAlg) {
        return aAlg.getKeyLength();
    }

    public static PublicKey decodePublicKey(SubjectPublicKeyInfo aSpki) throws CryptoException {
        try {
            Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
            aSpki.encode(buffer);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(buffer.getMsgCopy()));
        } catch (Exception e) {
            throw new CryptoException("public key", e);
        }
    }
}
