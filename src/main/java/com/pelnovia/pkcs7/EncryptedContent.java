package com.pelnovia.pkcs7;

import com.pelnovia.asn1.OctetString;

/**
 * <pre>
 * encryptedContent [0] IMPLICIT EncryptedContent OPTIONAL
 * EncryptedContent ::= OCTET STRING
 * </pre>
 */
public class EncryptedContent extends OctetString {

    public EncryptedContent() {
        this("default_EncryptedContent");
    }

    public EncryptedContent(String name) {
        super(name);
        setTagClass((byte)0x80);
        setTaggingMethod(1);
        setTagNumber(0);
        setOptional(true);
    }
}
