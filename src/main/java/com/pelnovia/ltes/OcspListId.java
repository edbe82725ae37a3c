package com.pelnovia.ltes;

import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.SequenceOf;
import java.util.Vector;

/**
 * <pre>
 * OcspListID ::= SEQUENCE {
 *     ocspResponses  SEQUENCE OF OcspResponsesID
 * }
 * </pre>
 */
public class OcspListId extends Sequence {
    private SequenceOf ocspResponses = new SequenceOf("ocspResponses", OcspResponsesId.class);

    public OcspListId() {
        this("default_OcspListId");
    }

    public OcspListId(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(ocspResponses);
    }

    public void addOcspResponsesId(OcspResponsesId value) {
        this.ocspResponses.addElement(value);
    }

    public Vector getOcspResponsesIds() {
        return (Vector)this.ocspResponses.getValue();
    }

    /** An empty optional list is left out. */
    public byte[] getContentEncoding() {
        return (isOptional() && getOcspResponsesIds().size() == 0) ? null : super.getContentEncoding();
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
