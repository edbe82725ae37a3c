package tr.gov.norverix.uekae.esya.api.crypto.provider.gnu;

import gnu.crypto.sig.rsa.EME_OAEP;
import gnu.crypto.sig.rsa.EME_PKCS1_V1_5;
import gnu.crypto.sig.rsa.RSA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.Key;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.api.crypto.Cipher;
import tr.gov.norverix.uekae.esya.api.crypto.alg.AsymmetricAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.CipherAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.MGF;
import tr.gov.norverix.uekae.esya.api.crypto.alg.OAEPPadding;
import tr.gov.norverix.uekae.esya.api.crypto.alg.Padding;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.ArgErrorException;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

public class GNUAsymmetricEncryptor extends Cipher
{
    private CipherAlg cipherAlg;
    private ByteArrayOutputStream buffer;
    private RSAPublicKey publicKey;
    private AlgorithmParams params;

    public GNUAsymmetricEncryptor(CipherAlg cipherAlg) throws CryptoException {
        this.cipherAlg = cipherAlg;

        Padding padding = cipherAlg.getPadding();
        if (padding == Padding.PKCS1)
            ;
        else
        if (padding instanceof OAEPPadding)
        {
            MGF mgf = ((OAEPPadding) padding).getMaskGenerationFunction();
            if (mgf != MGF.MGF1)
                throw new ArgErrorException(messages[2] + mgf);
            // OAEP is rejected when the key factory flag is set
            if (GNUKeyFactory.oaepDisabled)
                throw new ArgErrorException(messages[1] + padding);
        }
        else
            throw new ArgErrorException(messages[1] + padding);

        buffer = new ByteArrayOutputStream();
    }

    @Override
    public void init(Key key, AlgorithmParams params) throws CryptoException {
        if (!(key instanceof PublicKey))
            throw new ArgErrorException(messages[3]);
        publicKey = (RSAPublicKey) key;
    }

    @Override
    public void init(byte[] keyencoding, AlgorithmParams params) throws CryptoException {
        PublicKey pub = new GNUKeyFactory().decodePublicKey(AsymmetricAlg.RSA, keyencoding);
        init(pub, params);
    }

    @Override
    public void reset() throws CryptoException {
        buffer = new ByteArrayOutputStream();
        init(publicKey, params);
    }

    @Override
    public byte[] process(byte[] data) throws CryptoException {
        try {
            buffer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] doFinal(byte[] lastbit) throws CryptoException {
        try {
            buffer.write(lastbit);
            byte[] input = buffer.toByteArray();
            buffer.reset();
            byte[] dummy = new byte[input.length];
            Arrays.fill(dummy,(byte) 0xcc);
            buffer.write(dummy);
            buffer = null;

            Padding padding = cipherAlg.getPadding();
            if (padding == Padding.PKCS1) {
                EME_PKCS1_V1_5 gnuPadding = EME_PKCS1_V1_5.getInstance(publicKey);
                byte[] padded = gnuPadding.encode(input);
                BigInteger m = new BigInteger(padded);
                BigInteger en = RSA.encrypt(publicKey, m);
                return RSA.I2OSP(en, (publicKey.getModulus().bitLength() + 7) / 8);
            }
            else if (padding instanceof OAEPPadding)
            {
                int keylen = (publicKey.getModulus().bitLength() + 7) /8;

                OAEPPadding param = (OAEPPadding) padding;

                EME_OAEP gnuPadding = EME_OAEP.getInstance(GNUDigestConverter.toGNUDigest(param.getDigestAlg()), keylen);

                byte[] padded = gnuPadding.encode(input);
                BigInteger m = new BigInteger(padded);
                BigInteger en = RSA.encrypt(publicKey, m);
                return RSA.I2OSP(en, keylen);
            }

        } catch (Exception x) {
            throw new CryptoException(messages[0], x);
        }
        return new byte[0];
    }

    @Override
    public int getBlockSize() {
        return 0;
    }

    @Override
    public boolean isEncryptor() {
        return true;
    }

    @Override
    public CipherAlg getCipherAlgorithm() {
        return cipherAlg;
    }

    // reverses the XOR encoding of the stored message texts
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] messages = {
        decode(""), decode(""),
            decode(""),
            decode("")
    };
}
