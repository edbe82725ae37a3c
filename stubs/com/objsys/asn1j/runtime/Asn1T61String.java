// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1T61String extends Asn1CharString {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 20);

    public Asn1T61String() { this(null); }

    public Asn1T61String(String value) { super(value, 20); }
}
