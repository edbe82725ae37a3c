package com.pelnovia.x509;

import com.pelnovia.asn1.BitString;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * SubjectPublicKeyInfo ::= SEQUENCE {
 *     algorithm         AlgorithmIdentifier,
 *     subjectPublicKey  BIT STRING
 * }
 * </pre>
 */
public class SubjectPublicKeyInfo extends Sequence {
    private AlgorithmIdentifier algorithm = new AlgorithmIdentifier("algorithm");
    private BitString subjectPublicKey = new BitString("subjectPublicKey");

    public SubjectPublicKeyInfo(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(algorithm);
        super.addElement(subjectPublicKey);
    }

    public BitString getsubjectPublicKey() {
        return this.subjectPublicKey;
    }

}
