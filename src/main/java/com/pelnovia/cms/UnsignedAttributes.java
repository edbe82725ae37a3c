package com.pelnovia.cms;

import com.pelnovia.asn1.SetOf;
import com.pelnovia.x509.Attribute;

/**
 * <pre>
 * unsignedAttrs [1] IMPLICIT UnsignedAttributes OPTIONAL
 * UnsignedAttributes ::= SET SIZE (1..MAX) OF Attribute
 * </pre>
 */
public class UnsignedAttributes extends SetOf {

    public UnsignedAttributes() {
        this("default_UnsignedAttributes");
    }

    public UnsignedAttributes(String name) {
        super(name, Attribute.class);
        setTagClass((byte)0x80);
        setTaggingMethod(1);
        setForcedTagMethod(1);
        setTagNumber(1);
        setOptional(true);
    }
}
