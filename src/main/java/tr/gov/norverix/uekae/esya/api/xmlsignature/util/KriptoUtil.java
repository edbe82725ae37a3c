package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.DigestMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class KriptoUtil {

    public static byte[] digest(byte[] aData, DigestMethod aDigestMethod) throws XMLSignatureException {
        try {
            return DigestUtil.digest(aDigestMethod.getAlgorithm(), aData);
        } catch (Exception e) {
            throw new XMLSignatureException("Digest failed", e);
        }
    }
}
