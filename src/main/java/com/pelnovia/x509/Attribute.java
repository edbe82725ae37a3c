package com.pelnovia.x509;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.SetOf;

/**
 * <pre>
 * Attribute ::= SEQUENCE {
 *     type    AttributeType,
 *     values  SET OF AttributeValue
 * }
 * </pre>
 */
public class Attribute extends Sequence {
    private AttributeType type = new AttributeType("type");
    private SetOf values = new SetOf("values", Any.class);

    public Attribute() {
        super("default_Attribute");
        setUpElements();
    }

    public Attribute(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(type);
        super.addElement(values);
    }

    public void settype(AttributeType value) {
        this.type = value;
    }

    public AttributeType gettype() {
        return this.type;
    }

    public void setvalues(SetOf value) {
        this.values = value;
    }

    public SetOf getvalues() {
        return this.values;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
