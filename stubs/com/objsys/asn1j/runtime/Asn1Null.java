// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1Null extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 5);
    public static final Asn1Null NULL_VALUE = new Asn1Null();

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        if (buf.readBytes(explicit ? matchTag(buf, TAG) : implicitLength).length != 0) throw new Asn1InvalidLengthException();
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        return explicit ? buf.encodeTagAndLength(TAG, 0) : 0;
    }

    public boolean equals(Object o) { return o instanceof Asn1Null; }

    public int hashCode() { return 5; }

    public String toString() { return "NULL"; }
}
