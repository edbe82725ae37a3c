package tr.gov.norverix.uekae.esya.api.crypto;

import tr.gov.norverix.uekae.esya.api.crypto.alg.CipherAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.WrapAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.provider.gnu.GNUAsymmetricEncryptor;
import tr.gov.norverix.uekae.esya.api.crypto.provider.nss.NSSWrapper;
import tr.gov.norverix.uekae.esya.api.crypto.provider.sun.SUNVerifier;
import tr.gov.norverix.uekae.esya.api.crypto.provider.sun.SUNWrapper;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;

/** Kripto nesnelerini saglayicilardan (JCA, GNU, PKCS#11 kart) olusturur. */
public class Crypto {

    public static Verifier getVerifier(SignatureAlg aAlg) throws CryptoException {
        return new SUNVerifier(aAlg);
    }

    public static Cipher getEncryptor(CipherAlg aAlg) throws CryptoException {
        return new GNUAsymmetricEncryptor(aAlg);
    }

    public static Wrapper getWrapper(WrapAlg aAlg, boolean aWrapMode) throws CryptoException {
        return new SUNWrapper(aAlg, null, aWrapMode);
    }

    public static Wrapper getWrapper(WrapAlg aAlg, boolean aWrapMode, SmartCard aCard, long aSessionId) throws CryptoException {
        return new NSSWrapper(aAlg, aWrapMode, aCard, aSessionId);
    }
}
