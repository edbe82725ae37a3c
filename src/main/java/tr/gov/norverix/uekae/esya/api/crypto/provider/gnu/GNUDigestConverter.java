package tr.gov.norverix.uekae.esya.api.crypto.provider.gnu;

import gnu.crypto.hash.HashFactory;
import gnu.crypto.hash.IMessageDigest;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

public class GNUDigestConverter {

    /** GNU adlari JCA adlarinin kucuk harflisidir ("sha-1", "sha-256", "md5"). */
    public static IMessageDigest toGNUDigest(DigestAlg aAlg) {
        return HashFactory.getInstance(aAlg.getName().toLowerCase());
    }
}
