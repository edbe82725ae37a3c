package com.pelnovia.x509;

import com.pelnovia.asn1.DecodeException;
import com.pelnovia.asn1.SequenceOf;

import java.util.Vector;

/**
 * <pre>
 * AuthorityInfoAccessSyntax ::= SEQUENCE SIZE (1..MAX) OF AccessDescription
 * </pre>
 */
public class AuthorityInfoAccessSyntax extends SequenceOf {

    public AuthorityInfoAccessSyntax() {
        super("default_AuthorityInfoAccessSyntax", AccessDescription.class);
    }

    /**
     * Decodes the DER held in the extension's extnValue OCTET STRING.
     */
    public void decodeExtVal(byte[] extnValue) throws DecodeException {
        decode(extnValue);
    }

    public Vector getAccessDescriptions() {
        return (Vector)getValue();
    }
}
