package com.pelnovia.ltes;

import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.AlgorithmIdentifier;

/**
 * <pre>
 * OtherHashAlgAndValue ::= SEQUENCE {
 *     hashAlgorithm  AlgorithmIdentifier,
 *     hashValue      OtherHashValue   -- OCTET STRING
 * }
 * </pre>
 */
public class OtherHashAlgAndValue extends Sequence {
    private AlgorithmIdentifier hashAlgorithm = new AlgorithmIdentifier("hashAlgorithm");
    private OctetString hashValue = new OctetString("hashValue");

    public OtherHashAlgAndValue() {
        this("default_OtherHashAlgAndValue");
    }

    public OtherHashAlgAndValue(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(hashAlgorithm);
        super.addElement(hashValue);
    }

    public void setHashAlgorithm(AlgorithmIdentifier value) {
        this.hashAlgorithm = value;
    }

    public AlgorithmIdentifier getHashAlgorithm() {
        return this.hashAlgorithm;
    }

    public void setHashValue(OctetString value) {
        this.hashValue = value;
    }

    public OctetString getHashValue() {
        return this.hashValue;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
