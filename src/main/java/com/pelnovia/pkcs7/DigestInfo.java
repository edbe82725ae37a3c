package com.pelnovia.pkcs7;

import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * DigestInfo ::= SEQUENCE {
 *     digestAlgorithm  DigestAlgorithmIdentifier,
 *     digest           Digest
 * }
 * </pre>
 */
public class DigestInfo extends Sequence {
    private DigestAlgorithmIdentifier digestAlgorithm = new DigestAlgorithmIdentifier("digestAlgorithm");
    private Digest digest = new Digest("digest");

    public DigestInfo() {
        this("default_DigestInfo");
    }

    public DigestInfo(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(digestAlgorithm);
        super.addElement(digest);
    }

    public void setdigestAlgorithm(DigestAlgorithmIdentifier value) {
        this.digestAlgorithm = value;
    }

    public void setdigest(Digest value) {
        this.digest = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
