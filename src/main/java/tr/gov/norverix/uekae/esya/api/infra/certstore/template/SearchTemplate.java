package tr.gov.norverix.uekae.esya.api.infra.certstore.template;

import java.util.Arrays;

import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.OzetTipi;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;

/**
 * Arama sablonlarinin ozet olcutu: ozet tipi ve degeri verilmisse kayit degerinin ozetiyle karsilastirilir.
 */
public abstract class SearchTemplate {
    protected OzetTipi mHashType;
    protected byte[] mHash;

    public void setHashType(OzetTipi aHashType) {
        mHashType = aHashType;
    }

    public void setHash(byte[] aHash) {
        mHash = aHash;
    }

    public boolean hashMatches(byte[]... aValues) {
        if (mHashType == null || mHash == null)
            return true;
        try {
            for (byte[] v : aValues)
                if (Arrays.equals(DigestUtil.digest(mHashType.getDigestAlg(), v), mHash))
                    return true;
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
