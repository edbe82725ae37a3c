package com.pelnovia.pkcs1;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * RSAPublicKey ::= SEQUENCE {
 *     modulus         INTEGER,
 *     publicExponent  INTEGER
 * }
 * </pre>
 */
public class RSAPublicKey extends Sequence {
    private ASN1Integer modulus = new ASN1Integer("modulus");
    private ASN1Integer publicExponent = new ASN1Integer("publicExponent");

    public RSAPublicKey(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(modulus);
        super.addElement(publicExponent);
    }

    public ASN1Integer getmodulus() {
        return this.modulus;
    }

}
