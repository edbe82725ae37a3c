package tr.gov.norverix.uekae.esya.api.crypto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.crypto.alg.CipherAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.WrapAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.PBEAlg;
import tr.gov.norverix.uekae.esya.api.crypto.params.PBEKeySpec;
import tr.gov.norverix.uekae.esya.api.crypto.params.ParamsWithIV;
import tr.gov.norverix.uekae.esya.api.crypto.provider.gnu.GNUAsymmetricEncryptor;
import tr.gov.norverix.uekae.esya.api.crypto.provider.sun.SUNVerifier;
import tr.gov.norverix.uekae.esya.api.crypto.provider.sun.SUNWrapper;
import tr.gov.norverix.uekae.esya.api.crypto.util.CipherUtil;
import tr.gov.norverix.uekae.esya.api.crypto.util.KeyUtil;

public class CryptoProvidersTest {

    static KeyPair rsa;
    static final byte[] DATA = "imzalanacak veri".getBytes(StandardCharsets.UTF_8);

    @BeforeAll
    static void anahtar() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        rsa = g.generateKeyPair();
    }

    @Test
    public void sunVerifierDogrular() throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(rsa.getPrivate());
        s.update(DATA);
        byte[] sig = s.sign();
        Verifier v = new SUNVerifier(SignatureAlg.RSA_SHA256);
        v.init(rsa.getPublic());
        v.update(DATA, 1, 3);
        v.reset();
        v.update(DATA);
        assertTrue(v.verifySignature(sig));
        v.update(DATA, 1, 3);
        assertFalse(v.verifySignature(sig));
    }

    static byte[] sarVeAc(WrapAlg aAlg, Key aWrapKey, Key aUnwrapKey, ParamsWithIV aParams, Key aKey) throws Exception {
        Wrapper w = new SUNWrapper(aAlg, true);
        Wrapper u = new SUNWrapper(aAlg, null, false);
        if (aParams == null) {
            w.init(aWrapKey);
            u.init(aUnwrapKey);
        } else {
            w.init(aWrapKey, aParams);
            u.init(aUnwrapKey, aParams);
        }
        assertTrue(w.isWrapper());
        return u.unwrap(w.wrap(aKey)).getEncoded();
    }

    @Test
    public void sunWrapperSararVeAcar() throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        kg.init(256);
        SecretKey key = kg.generateKey();
        SecretKey kek = kg.generateKey();
        assertArrayEquals(key.getEncoded(), sarVeAc(WrapAlg.RSA_PKCS1, rsa.getPublic(), rsa.getPrivate(), null, key));
        assertArrayEquals(key.getEncoded(), sarVeAc(WrapAlg.AES256_CBC, kek, kek, new ParamsWithIV(new byte[16]), key));
    }

    @Test
    public void gnuSifreleyiciJdkIleAcilir() throws Exception {
        Object[][] cases = {{CipherAlg.RSA_PKCS1, "RSA/ECB/PKCS1Padding"}, {CipherAlg.RSA_OAEP, "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"}};
        for (Object[] c : cases) {
            javax.crypto.Cipher jdk = javax.crypto.Cipher.getInstance((String) c[1]);
            jdk.init(javax.crypto.Cipher.DECRYPT_MODE, rsa.getPrivate());
            for (int i = 0; i < 300; i++) {
                Cipher enc = new GNUAsymmetricEncryptor((CipherAlg) c[0]);
                enc.init(rsa.getPublic().getEncoded(), null);
                enc.process(DATA);
                byte[] encrypted = enc.doFinal(new byte[]{(byte) i});
                assertEquals(256, encrypted.length);
                assertArrayEquals(DATA, java.util.Arrays.copyOf(jdk.doFinal(encrypted), DATA.length));
            }
        }
    }

    @Test
    public void pbeSifresiJdkIleAcilir() throws Exception {
        PBEKeySpec spec = new PBEKeySpec("parola".toCharArray());
        spec.setKeyLength(KeyUtil.getKeyLength(PBEAlg.PBE_AES256_SHA256.getCipherAlg()) / 8);
        byte[] iv = new byte[16];
        byte[] enc = CipherUtil.encrypt(PBEAlg.PBE_AES256_SHA256, new ParamsWithIV(iv), spec, DATA);
        byte[] key = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(
                new javax.crypto.spec.PBEKeySpec("parola".toCharArray(), spec.getSalt(), spec.getIterationCount(), 256)).getEncoded();
        javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(iv));
        assertArrayEquals(DATA, aes.doFinal(enc));
    }
}
