package com.pelnovia.ltes;

import com.pelnovia.asn1.SequenceOf;

/**
 * <pre>
 * CompleteRevocationRefs ::= SEQUENCE OF CrlOcspRef
 * </pre>
 */
public class CompleteRevocationRefs extends SequenceOf {

    public CompleteRevocationRefs() {
        this("default_CompleteRevocationRefs");
    }

    public CompleteRevocationRefs(String name) {
        super(name, CrlOcspRef.class);
    }
}
