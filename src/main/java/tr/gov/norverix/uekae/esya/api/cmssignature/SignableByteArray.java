package tr.gov.norverix.uekae.esya.api.cmssignature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;

public class SignableByteArray implements ISignable {

    private final byte[] mData;

    public SignableByteArray(byte[] aData) {
        mData = aData;
    }

    public byte[] getContentData() {
        return mData;
    }

    public byte[] getMessageDigest(DigestAlg aDigestAlg) throws CryptoException {
        return DigestUtil.digest(aDigestAlg, mData);
    }

    public InputStream getAsInputStream() {
        return new ByteArrayInputStream(mData);
    }
}
