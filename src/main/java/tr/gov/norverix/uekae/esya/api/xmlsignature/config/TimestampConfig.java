package tr.gov.norverix.uekae.esya.api.xmlsignature.config;

import tr.gov.norverix.uekae.esya.api.xmlsignature.DigestMethod;

public class TimestampConfig {

    /** Damgalanacak icerigin ozet yontemi. */
    public DigestMethod getDigestMethod() {
        return DigestMethod.SHA_256;
    }
}
