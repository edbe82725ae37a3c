package com.pelnovia.pkcs5;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * PBEParameter ::= SEQUENCE {
 *     salt            OCTET STRING,
 *     iterationCount  INTEGER
 * }
 * </pre>
 */
public class PBEParameter extends Sequence {
    private OctetString salt = new OctetString("salt");
    private ASN1Integer iterationCount = new ASN1Integer("iterationCount");

    public PBEParameter(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(salt);
        super.addElement(iterationCount);
    }

    public void setsalt(OctetString value) {
        this.salt = value;
    }

    public void setiterationCount(ASN1Integer value) {
        this.iterationCount = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
