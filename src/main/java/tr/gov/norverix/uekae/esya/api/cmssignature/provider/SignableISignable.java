package tr.gov.norverix.uekae.esya.api.cmssignature.provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.signature.Signable;

/** Genel API'nin Signable'ini CMS'in ISignable'i olarak sunar. */
public class SignableISignable implements ISignable {

    private final Signable mSignable;

    public SignableISignable(Signable aSignable) {
        mSignable = aSignable;
    }

    public byte[] getContentData() {
        try {
            return mSignable.getContentData();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] getMessageDigest(DigestAlg aDigestAlg) throws CryptoException, IOException {
        return DigestUtil.digest(aDigestAlg, mSignable.getContentData());
    }

    public InputStream getAsInputStream() throws IOException {
        return mSignable.getContent();
    }
}
