package com.pelnovia.cms;

import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * EncapsulatedContentInfo ::= SEQUENCE {
 *     eContentType  ContentType,
 *     eContent      [0] EXPLICIT OCTET STRING OPTIONAL
 * }
 * </pre>
 */
public class EncapsulatedContentInfo extends Sequence {
    private ObjectID eContentType = new ObjectID("eContentType");
    private OctetString eContent = new OctetString("eContent");

    public EncapsulatedContentInfo() {
        this("default_EncapsulatedContentInfo");
    }

    public EncapsulatedContentInfo(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(eContentType);
        eContent.setTagClass((byte)0x80);
        eContent.setTaggingMethod(2);
        eContent.setTagNumber(0);
        eContent.setOptional(true);
        super.addElement(eContent);
    }

    public void setEncapsulatedContentType(ObjectID value) {
        this.eContentType = value;
    }

    public void setEncapsulatedContent(OctetString value) {
        this.eContent = value;
    }

    public OctetString getEncapsulatedContent() {
        return this.eContent;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
