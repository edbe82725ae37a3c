package com.pelnovia.x509;

import com.pelnovia.asn1.Choice;
import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.UTCTime;

/**
 * <pre>
 * Time ::= CHOICE {
 *     utcTime      UTCTime,
 *     generalTime  GeneralizedTime
 * }
 * </pre>
 * getValue() gives the chosen UTCTime or GeneralizedTime.
 */
public class Time extends Choice {
    private UTCTime utcTime = new UTCTime("utcTime");
    private GeneralizedTime generalTime = new GeneralizedTime("generalTime");

    public Time() {
        super("default_Time");
        setUpElements();
    }

    public Time(String name) {
        super(name);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(utcTime);
        super.addElement(generalTime);
    }
}
