// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1UTCTime extends Asn1Time {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 23);

    public Asn1UTCTime() { this(false); }

    public Asn1UTCTime(boolean der) { super(null, 23, der); }

    public Asn1UTCTime(String value) { super(value, 23, false); }

    protected int yearDigits() { return 2; }
}
