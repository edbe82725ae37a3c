package com.pelnovia.ltes;

import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * OcspResponsesID ::= SEQUENCE {
 *     ocspIdentifier  OcspIdentifier,
 *     ocspRepHash     OtherHash OPTIONAL
 * }
 * </pre>
 */
public class OcspResponsesId extends Sequence {
    private OcspIdentifier ocspIdentifier = new OcspIdentifier("ocspIdentifier");
    private OtherHash ocspRepHash = new OtherHash("ocspRepHash");

    public OcspResponsesId() {
        this("default_OcspResponsesId");
    }

    public OcspResponsesId(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(ocspIdentifier);
        ocspRepHash.setOptional(true);
        super.addElement(ocspRepHash);
    }

    public void setOcspIdentifier(OcspIdentifier value) {
        this.ocspIdentifier = value;
    }

    public OcspIdentifier getOcspIdentifier() {
        return this.ocspIdentifier;
    }

    public void setOcspRespHash(OtherHash value) {
        this.ocspRepHash = value;
    }

    /** Null when the reference carries no hash. */
    public OtherHash getOcspRespHash() {
        return (this.ocspRepHash.getValue() == null) ? null : this.ocspRepHash;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
