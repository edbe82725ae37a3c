package com.pelnovia.x509;

import com.pelnovia.asn1.SetOf;

/**
 * <pre>
 * RelativeDistinguishedName ::= SET SIZE (1..MAX) OF AttributeTypeAndValue
 * </pre>
 */
public class RelativeDistinguishedName extends SetOf {

    public RelativeDistinguishedName() {
        super("default_RelativeDistinguishedName", AttributeTypeAndValue.class);
    }
}
