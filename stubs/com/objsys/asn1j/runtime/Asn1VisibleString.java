// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1VisibleString extends Asn1CharString {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 26);

    public Asn1VisibleString() { this(null); }

    public Asn1VisibleString(String value) { super(value, 26); }
}
