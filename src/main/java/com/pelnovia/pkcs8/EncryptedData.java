package com.pelnovia.pkcs8;

import com.pelnovia.asn1.OctetString;

/**
 * <pre>
 * EncryptedData ::= OCTET STRING
 * </pre>
 */
public class EncryptedData extends OctetString {
    public EncryptedData(String name) {
        super(name);
    }
}
