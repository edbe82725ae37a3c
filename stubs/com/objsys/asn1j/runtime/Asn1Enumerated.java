// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1Enumerated extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 10);
    public int value;

    public Asn1Enumerated() { }

    public Asn1Enumerated(int value) { this.value = value; }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        value = buf.decodeEnumValue(TAG, explicit, implicitLength);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = Asn1Integer.encodeValue(buf, value);
        return explicit ? len + buf.encodeTagAndLength(TAG, len) : len;
    }

    public boolean equals(Object o) { return o instanceof Asn1Enumerated && ((Asn1Enumerated) o).value == value; }

    public int hashCode() { return value; }

    public String toString() { return Integer.toString(value); }
}
