// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1GeneralizedTime extends Asn1Time {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 24);

    public Asn1GeneralizedTime() { this(false); }

    public Asn1GeneralizedTime(boolean der) { super(null, 24, der); }

    public Asn1GeneralizedTime(String value) { super(value, 24, false); }

    protected int yearDigits() { return 4; }
}
