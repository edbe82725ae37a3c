package com.pelnovia.x509;

import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * AccessDescription ::= SEQUENCE {
 *     accessMethod    OBJECT IDENTIFIER,
 *     accessLocation  GeneralName
 * }
 * </pre>
 */
public class AccessDescription extends Sequence {
    private ObjectID accessMethod = new ObjectID("accessMethod");
    private GeneralName accessLocation = new GeneralName("accessLocation");

    public AccessDescription() {
        super("default_AccessDescription");
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(accessMethod);
        super.addElement(accessLocation);
    }

    public ObjectID getAccessMethod() {
        return this.accessMethod;
    }

    public GeneralName getAccessLocation() {
        return this.accessLocation;
    }

}
