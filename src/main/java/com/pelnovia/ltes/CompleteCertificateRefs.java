package com.pelnovia.ltes;

import com.pelnovia.asn1.SequenceOf;

/**
 * <pre>
 * CompleteCertificateRefs ::= SEQUENCE OF OtherCertID
 * </pre>
 */
public class CompleteCertificateRefs extends SequenceOf {

    public CompleteCertificateRefs() {
        this("default_CompleteCertificateRefs");
    }

    public CompleteCertificateRefs(String name) {
        super(name, OtherCertId.class);
    }
}
