package com.pelnovia.ocsp;

import com.pelnovia.asn1.Boolean;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.x509.Extension;

/**
 * <pre>
 * id-pkix-ocsp-nonce OBJECT IDENTIFIER ::= { id-pkix-ocsp 2 }
 * Nonce ::= OCTET STRING   -- extnValue holds the DER of this OCTET STRING
 * </pre>
 */
public class Nonce extends Extension {

    public Nonce(String name, boolean critical, byte[] nonce) {
        super(name);
        setextnID(new ObjectID("extnID", "1.3.6.1.5.5.7.48.1.2"));
        if (critical)
            setcritical(new Boolean("critical", java.lang.Boolean.TRUE));
        setextnValue(new OctetString("extnValue", new OctetString("nonce", nonce).getEncoded()));
        commitElementUpdate();
    }
}
