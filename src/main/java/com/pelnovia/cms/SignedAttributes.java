package com.pelnovia.cms;

import com.pelnovia.asn1.SetOf;
import com.pelnovia.x509.Attribute;

/**
 * <pre>
 * SignedAttributes ::= SET SIZE (1..MAX) OF Attribute
 * (SignerInfo carries it as [0] IMPLICIT; the digest is taken over this SET form)
 * </pre>
 */
public class SignedAttributes extends SetOf {

    public SignedAttributes() {
        this("default_SignedAttributes");
    }

    public SignedAttributes(String name) {
        super(name, Attribute.class);
    }
}
