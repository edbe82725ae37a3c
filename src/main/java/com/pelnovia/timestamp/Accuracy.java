package com.pelnovia.timestamp;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Sequence;

/**
 * <pre>
 * Accuracy ::= SEQUENCE {
 *     seconds  INTEGER OPTIONAL,
 *     millis   [0] IMPLICIT INTEGER (1..999) OPTIONAL,
 *     micros   [1] IMPLICIT INTEGER (1..999) OPTIONAL
 * }
 * </pre>
 */
public class Accuracy extends Sequence {
    private ASN1Integer seconds = new ASN1Integer("seconds");
    private ASN1Integer millis = new ASN1Integer("millis");
    private ASN1Integer micros = new ASN1Integer("micros");

    public Accuracy() {
        this("default_Accuracy");
    }

    public Accuracy(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        seconds.setOptional(true);
        super.addElement(seconds);
        millis.setTagClass((byte)0x80);
        millis.setTaggingMethod(1);
        millis.setTagNumber(0);
        millis.setOptional(true);
        super.addElement(millis);
        micros.setTagClass((byte)0x80);
        micros.setTaggingMethod(1);
        micros.setTagNumber(1);
        micros.setOptional(true);
        super.addElement(micros);
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
