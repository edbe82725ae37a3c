package tr.gov.norverix.uekae.esya.api.crypto.params;

import tr.gov.norverix.uekae.esya.api.crypto.util.RandomUtil;

/** Parola, rastgele tuz ve tekrar sayisi; anahtar uzunlugu bayt cinsinden. */
public class PBEKeySpec implements AlgorithmParams {

    private final char[] mPassword;
    private final byte[] mSalt = new byte[16];
    private final int mIterationCount = 10000;
    private int mKeyLength;

    public PBEKeySpec(char[] aPassword) {
        mPassword = aPassword.clone();
        RandomUtil.generateRandom(mSalt);
    }

    public char[] getPassword() {
        return mPassword;
    }

    public byte[] getSalt() {
        return mSalt;
    }

    public int getIterationCount() {
        return mIterationCount;
    }

    public int getKeyLength() {
        return mKeyLength;
    }

    public void setKeyLength(int aKeyLength) {
        mKeyLength = aKeyLength;
    }
}
