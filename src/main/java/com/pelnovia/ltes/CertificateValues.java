package com.pelnovia.ltes;

import com.pelnovia.asn1.SequenceOf;
import com.pelnovia.x509.Certificate;

/**
 * <pre>
 * CertificateValues ::= SEQUENCE OF Certificate
 * </pre>
 */
public class CertificateValues extends SequenceOf {

    public CertificateValues() {
        this("default_CertificateValues");
    }

    public CertificateValues(String name) {
        super(name, Certificate.class);
    }
}
