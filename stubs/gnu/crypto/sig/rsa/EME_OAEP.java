// Stand-in for GNU Crypto's EME_OAEP (RSAES-OAEP encoding, RFC 8017 7.1.1, empty label, MGF1), absent from gnu-crypto 2.0.1.
package gnu.crypto.sig.rsa;

import java.security.SecureRandom;

import gnu.crypto.hash.IMessageDigest;

public class EME_OAEP {

    private final IMessageDigest hash;
    private final int k;

    private EME_OAEP(IMessageDigest hash, int k) {
        this.hash = hash;
        this.k = k;
    }

    public static EME_OAEP getInstance(IMessageDigest hash, int k) {
        return new EME_OAEP(hash, k);
    }

    public byte[] encode(byte[] m) {
        int hLen = hash.hashSize();
        if (m.length > k - 2 * hLen - 2)
            throw new IllegalArgumentException("message too long");
        byte[] db = new byte[k - hLen - 1];
        hash.reset();
        System.arraycopy(hash.digest(), 0, db, 0, hLen);
        db[db.length - m.length - 1] = 1;
        System.arraycopy(m, 0, db, db.length - m.length, m.length);
        byte[] seed = new byte[hLen];
        new SecureRandom().nextBytes(seed);
        xor(db, mgf1(seed, db.length));
        xor(seed, mgf1(db, hLen));
        byte[] em = new byte[k];
        System.arraycopy(seed, 0, em, 1, hLen);
        System.arraycopy(db, 0, em, 1 + hLen, db.length);
        return em;
    }

    private byte[] mgf1(byte[] seed, int len) {
        byte[] out = new byte[len];
        for (int c = 0, pos = 0; pos < len; c++) {
            hash.reset();
            hash.update(seed, 0, seed.length);
            hash.update(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
            byte[] h = hash.digest();
            int n = Math.min(h.length, len - pos);
            System.arraycopy(h, 0, out, pos, n);
            pos += n;
        }
        return out;
    }

    private static void xor(byte[] a, byte[] b) {
        for (int i = 0; i < a.length; i++)
            a[i] ^= b[i];
    }
}
