package com.pelnovia.timestamp;

import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.x509.AlgorithmIdentifier;

/**
 * <pre>
 * MessageImprint ::= SEQUENCE {
 *     hashAlgorithm  AlgorithmIdentifier,
 *     hashedMessage  OCTET STRING
 * }
 * </pre>
 */
public class MessageImprint extends Sequence {
    private AlgorithmIdentifier hashAlgorithm = new AlgorithmIdentifier("hashAlgorithm");
    private OctetString hashedMessage = new OctetString("hashedMessage");

    public MessageImprint() {
        this("default_MessageImprint");
    }

    public MessageImprint(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(hashAlgorithm);
        super.addElement(hashedMessage);
    }

    public void setHashAlgorithm(AlgorithmIdentifier value) {
        this.hashAlgorithm = value;
    }

    public AlgorithmIdentifier getHashAlgorithm() {
        return this.hashAlgorithm;
    }

    public void setHashedMessage(OctetString value) {
        this.hashedMessage = value;
    }

    public OctetString getHashedMessage() {
        return this.hashedMessage;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
