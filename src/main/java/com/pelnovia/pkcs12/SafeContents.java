package com.pelnovia.pkcs12;

import com.pelnovia.asn1.SequenceOf;

/**
 * <pre>
 * SafeContents ::= SEQUENCE OF SafeBag
 * </pre>
 */
public class SafeContents extends SequenceOf {
    public SafeContents(String name) {
        super(name, SafeBag.class);
    }
}
