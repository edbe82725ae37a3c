package com.pelnovia.ocsp;

import com.pelnovia.asn1.Boolean;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.x509.Extension;

/**
 * The nonce extension (id-pkix-ocsp-nonce) with the nonce bytes put in extnValue directly,
 * without the inner OCTET STRING, as some responders send it.
 */
public class AlternativeNonce extends Extension {

    public AlternativeNonce(String name, boolean critical, byte[] nonce) {
        super(name);
        setextnID(new ObjectID("extnID", "1.3.6.1.5.5.7.48.1.2"));
        if (critical)
            setcritical(new Boolean("critical", java.lang.Boolean.TRUE));
        setextnValue(new OctetString("extnValue", nonce));
        commitElementUpdate();
    }
}
