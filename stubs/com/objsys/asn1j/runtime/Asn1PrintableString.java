// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1PrintableString extends Asn1CharString {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 19);

    public Asn1PrintableString() { this(null); }

    public Asn1PrintableString(String value) { super(value, 19); }
}
