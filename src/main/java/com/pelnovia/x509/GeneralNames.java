package com.pelnovia.x509;

import com.pelnovia.asn1.SequenceOf;

/**
 * <pre>
 * GeneralNames ::= SEQUENCE SIZE (1..MAX) OF GeneralName
 * </pre>
 */
public class GeneralNames extends SequenceOf {
    public GeneralNames(String name) {
        super(name, GeneralName.class);
    }
}
