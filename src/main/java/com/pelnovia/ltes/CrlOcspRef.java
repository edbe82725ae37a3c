package com.pelnovia.ltes;

import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * CrlOcspRef ::= SEQUENCE {
 *     crlids    [0] CRLListID OPTIONAL,
 *     ocspids   [1] OcspListID OPTIONAL,
 *     otherRev  [2] OtherRevRefs OPTIONAL   -- not supported
 * }
 * </pre>
 */
public class CrlOcspRef extends Sequence {
    private CRLListId crlids = new CRLListId("crlids");
    private OcspListId ocspids = new OcspListId("ocspids");

    public CrlOcspRef() {
        this("default_CrlOcspRef");
    }

    public CrlOcspRef(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        crlids.setTagClass((byte)0x80);
        crlids.setTaggingMethod(2);
        crlids.setTagNumber(0);
        crlids.setOptional(true);
        super.addElement(crlids);
        ocspids.setTagClass((byte)0x80);
        ocspids.setTaggingMethod(2);
        ocspids.setTagNumber(1);
        ocspids.setOptional(true);
        super.addElement(ocspids);
    }

    public void setCrlIds(CRLListId value) {
        this.crlids = value;
    }

    public CRLListId getCrlIds() {
        return this.crlids;
    }

    public void setOcspIds(OcspListId value) {
        this.ocspids = value;
    }

    public OcspListId getOcspIds() {
        return this.ocspids;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
