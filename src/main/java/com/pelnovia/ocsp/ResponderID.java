package com.pelnovia.ocsp;

import com.pelnovia.asn1.Choice;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.x509.Name;

/**
 * <pre>
 * ResponderID ::= CHOICE {
 *     byName  [1] EXPLICIT Name,
 *     byKey   [2] EXPLICIT KeyHash   -- OCTET STRING, SHA-1 of the responder's public key
 * }
 * </pre>
 * getTagNumber() tells the alternative (1 or 2) and getValue() gives the Name or OctetString.
 */
public class ResponderID extends Choice {
    private Name byName = new Name("byName");
    private OctetString byKey = new OctetString("byKey");

    public ResponderID() {
        this("default_ResponderID");
    }

    public ResponderID(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        byName.setTagClass((byte)0x80);
        byName.setTaggingMethod(2);
        byName.setTagNumber(1);
        byKey.setTagClass((byte)0x80);
        byKey.setTaggingMethod(2);
        byKey.setTagNumber(2);
        super.addElement(byName);
        super.addElement(byKey);
    }

    public void setByName(Name value) {
        this.byName = value;
        commitElementUpdate();
        setValue(value);
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
