package tr.gov.norverix.uekae.esya.api.crypto;

import java.security.Key;

import tr.gov.norverix.uekae.esya.api.crypto.alg.CipherAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

public abstract class Cipher {

    public abstract void init(Key aKey, AlgorithmParams aParams) throws CryptoException;

    public abstract void init(byte[] aKeyEncoding, AlgorithmParams aParams) throws CryptoException;

    public abstract void reset() throws CryptoException;

    public abstract byte[] process(byte[] aData) throws CryptoException;

    public abstract byte[] doFinal(byte[] aData) throws CryptoException;

    public abstract int getBlockSize();

    public abstract boolean isEncryptor();

    public abstract CipherAlg getCipherAlgorithm();
}
