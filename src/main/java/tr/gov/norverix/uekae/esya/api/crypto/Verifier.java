package tr.gov.norverix.uekae.esya.api.crypto;

import java.security.PublicKey;

import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

public interface Verifier {

    void init(PublicKey aPublicKey) throws CryptoException;

    void init(PublicKey aPublicKey, AlgorithmParams aParams) throws CryptoException;

    void reset() throws CryptoException;

    void update(byte[] aData);

    void update(byte[] aData, int aOffset, int aLength);

    boolean verifySignature(byte[] aSignature);
}
