package com.pelnovia.cms;

import com.pelnovia.asn1.SetOf;
import com.pelnovia.x509.Attribute;
import java.util.Vector;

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

    /** An empty optional set is left out. */
    protected byte[] getContentEncoding() {
        return (isOptional() && ((Vector)getValue()).size() == 0) ? null : super.getContentEncoding();
    }
}
