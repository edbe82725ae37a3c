// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1BMPString extends Asn1CharString {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 30);

    public Asn1BMPString() { this(null); }

    public Asn1BMPString(String value) { super(value, 30); }
}
