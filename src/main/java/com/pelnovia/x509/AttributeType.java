package com.pelnovia.x509;

import com.pelnovia.asn1.ObjectID;

/**
 * <pre>
 * AttributeType ::= OBJECT IDENTIFIER
 * </pre>
 */
public class AttributeType extends ObjectID {
    public AttributeType(String name) {
        super(name);
    }
}
