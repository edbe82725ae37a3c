package com.pelnovia.x509;

import com.pelnovia.asn1.ASN1String;
import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.BMPString;
import com.pelnovia.asn1.IA5String;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.PrintableString;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.TeletexString;
import com.pelnovia.asn1.UTF8String;
import com.pelnovia.asn1.UniversalString;

/**
 * <pre>
 * AttributeTypeAndValue ::= SEQUENCE {
 *     type   AttributeType,
 *     value  AttributeValue
 * }
 * </pre>
 */
public class AttributeTypeAndValue extends Sequence {
    private ObjectID type = new ObjectID("type");
    private Any value = new Any("value");

    public AttributeTypeAndValue() {
        super("default_AttributeTypeAndValue");
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(type);
        super.addElement(value);
    }

    public ObjectID gettype() {
        return this.type;
    }

    /**
     * The value as text, read as whichever string type it is encoded with; null for other types.
     */
    public String getText() {
        ASN1String[] types = { new UTF8String(), new PrintableString(), new TeletexString(), new IA5String(), new UniversalString(), new BMPString() };
        for (int i = 0; i < types.length; i++) {
            try {
                types[i].decode((byte[])value.getValue());
                return (String)types[i].getValue();
            } catch (Exception exc) {
            }
        }
        return null;
    }

}
