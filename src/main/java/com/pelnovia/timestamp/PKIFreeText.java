package com.pelnovia.timestamp;

import com.pelnovia.asn1.SequenceOf;
import com.pelnovia.asn1.UTF8String;

/**
 * <pre>
 * PKIFreeText ::= SEQUENCE SIZE (1..MAX) OF UTF8String
 * </pre>
 */
public class PKIFreeText extends SequenceOf {

    public PKIFreeText() {
        this("default_PKIFreeText");
    }

    public PKIFreeText(String name) {
        super(name, UTF8String.class);
    }
}
