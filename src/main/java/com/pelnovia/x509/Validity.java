package com.pelnovia.x509;

import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * Validity ::= SEQUENCE {
 *     notBefore  Time,
 *     notAfter   Time
 * }
 * </pre>
 */
public class Validity extends Sequence {
    private Time notBefore = new Time("notBefore");
    private Time notAfter = new Time("notAfter");

    public Validity(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(notBefore);
        super.addElement(notAfter);
    }

    public Time getnotBefore() {
        return this.notBefore;
    }

    public Time getnotAfter() {
        return this.notAfter;
    }

}
