package com.pelnovia.ltes;

import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * CrlValidatedID ::= SEQUENCE {
 *     crlHash        OtherHash,
 *     crlIdentifier  CrlIdentifier OPTIONAL
 * }
 * </pre>
 */
public class CRLValidatedId extends Sequence {
    private OtherHash crlHash = new OtherHash("crlHash");
    private CRLIdentifier crlIdentifier = new CRLIdentifier("crlIdentifier");

    public CRLValidatedId() {
        this("default_CRLValidatedId");
    }

    public CRLValidatedId(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(crlHash);
        crlIdentifier.setOptional(true);
        super.addElement(crlIdentifier);
    }

    public void setCRLHash(OtherHash value) {
        this.crlHash = value;
    }

    public OtherHash getCRLHash() {
        return this.crlHash;
    }

    public void setCRLIdentifier(CRLIdentifier value) {
        this.crlIdentifier = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
