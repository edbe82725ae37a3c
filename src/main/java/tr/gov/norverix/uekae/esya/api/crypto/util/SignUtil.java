package tr.gov.norverix.uekae.esya.api.crypto.util;

import java.security.PublicKey;

import tr.gov.norverix.uekae.esya.api.crypto.Verifier;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;
import tr.gov.norverix.uekae.esya.api.crypto.provider.sun.SUNVerifier;

public class SignUtil {

    public static boolean verify(SignatureAlg aAlg, AlgorithmParams aParams, byte[] aData, byte[] aSignature, PublicKey aKey) throws CryptoException {
        Verifier verifier = new SUNVerifier(aAlg);
        verifier.init(aKey, aParams);
        verifier.update(aData);
        return verifier.verifySignature(aSignature);
    }
}
