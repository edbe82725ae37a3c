package com.pelnovia.pkcs7;

import com.pelnovia.asn1.OctetString;

/**
 * <pre>
 * Digest ::= OCTET STRING
 * </pre>
 */
public class Digest extends OctetString {

    public Digest() {
        super("default_Digest");
    }

    public Digest(String name) {
        super(name);
    }
}
