package com.pelnovia.pkcs12;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * CertBag ::= SEQUENCE {
 *     certId     BAG-TYPE.&id   ({CertTypes}),
 *     certValue  [0] EXPLICIT BAG-TYPE.&Type ({CertTypes}{@certId})
 * }
 * </pre>
 */
public class CertBag extends Sequence {
    private ObjectID certId = new ObjectID("certId");
    private Any certValue = new Any("certValue");

    public CertBag(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        certValue.setTaggingMethod(2);
        certValue.setTagClass((byte)-128);
        certValue.setTagNumber(0);
        super.addElement(certId);
        super.addElement(certValue);
    }

    public void setcertId(ObjectID value) {
        this.certId = value;
    }

    public void setcertValue(Any value) {
        this.certValue = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
