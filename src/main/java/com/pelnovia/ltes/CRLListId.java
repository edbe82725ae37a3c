package com.pelnovia.ltes;

import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.SequenceOf;
import java.util.Vector;

/**
 * <pre>
 * CRLListID ::= SEQUENCE {
 *     crls  SEQUENCE OF CrlValidatedID
 * }
 * </pre>
 */
public class CRLListId extends Sequence {
    private SequenceOf crls = new SequenceOf("crls", CRLValidatedId.class);

    public CRLListId() {
        this("default_CRLListId");
    }

    public CRLListId(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(crls);
    }

    public void addCRLValId(CRLValidatedId value) {
        this.crls.addElement(value);
    }

    public Vector getCRLValIds() {
        return (Vector)this.crls.getValue();
    }

    /** An empty optional list is left out. */
    public byte[] getContentEncoding() {
        return (isOptional() && getCRLValIds().size() == 0) ? null : super.getContentEncoding();
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
