package com.pelnovia.pkcs12;

import com.pelnovia.asn1.SequenceOf;
import com.pelnovia.pkcs7.ContentInfo;

/**
 * <pre>
 * AuthenticatedSafe ::= SEQUENCE OF ContentInfo
 * </pre>
 */
public class AuthenticatedSafe extends SequenceOf {
    public AuthenticatedSafe(String name) {
        super(name, ContentInfo.class);
    }
}
