package tr.gov.norverix.uekae.esya.api.cmssignature;

import java.io.IOException;
import java.io.InputStream;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;

/** Imzalanacak icerik. */
public interface ISignable {

    byte[] getContentData();

    byte[] getMessageDigest(DigestAlg aDigestAlg) throws CryptoException, IOException;

    InputStream getAsInputStream() throws IOException;
}
