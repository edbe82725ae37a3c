package tr.gov.norverix.uekae.esya.api.crypto;

import java.security.Key;

import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

public interface Wrapper {

    void init(Key aKey) throws CryptoException;

    void init(Key aKey, AlgorithmParams aParams) throws CryptoException;

    byte[] wrap(Key aKey) throws CryptoException;

    Key unwrap(byte[] aWrappedKey) throws CryptoException;

    /** aKeyTemplate: karttaki acilan anahtarin sablonu (PKCS#11 saglayicilari icin). */
    Key unwrap(byte[] aWrappedKey, Object aKeyTemplate) throws CryptoException;

    boolean isWrapper();
}
