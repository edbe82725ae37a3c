package com.pelnovia.pkcs12;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.SetOf;
import com.pelnovia.x509.Attribute;

/**
 * <pre>
 * SafeBag ::= SEQUENCE {
 *     bagId          BAG-TYPE.&id ({PKCS12BagSet}),
 *     bagValue       [0] EXPLICIT BAG-TYPE.&Type({PKCS12BagSet}{@bagId}),
 *     bagAttributes  SET OF PKCS12Attribute OPTIONAL
 * }
 * </pre>
 */
public class SafeBag extends Sequence {
    private ObjectID bagId = new ObjectID("bagId");
    private Any bagValue = new Any("bagValue");
    private SetOf bagAttributes = new SetOf("bagAttributes", Attribute.class);

    public SafeBag(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        bagValue.setTaggingMethod(2);
        bagValue.setTagClass((byte)-128);
        bagValue.setTagNumber(0);
        bagAttributes.setOptional(true);
        super.addElement(bagId);
        super.addElement(bagValue);
        super.addElement(bagAttributes);
    }

    public void setbagId(ObjectID value) {
        this.bagId = value;
    }

    public void setbagValue(Any value) {
        this.bagValue = value;
    }

    public void setbagAttributes(SetOf value) {
        this.bagAttributes = value;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
