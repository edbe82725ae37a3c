// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1Boolean extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 1);
    public boolean value;

    public Asn1Boolean() { }

    public Asn1Boolean(boolean value) { this.value = value; }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        byte[] b = buf.readBytes(explicit ? matchTag(buf, TAG) : implicitLength);
        if (b.length != 1) throw new Asn1InvalidLengthException();
        value = b[0] != 0;
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        buf.copy((byte) (value ? 0xFF : 0));
        return explicit ? 1 + buf.encodeTagAndLength(TAG, 1) : 1;
    }

    public boolean equals(Object o) { return o instanceof Asn1Boolean && ((Asn1Boolean) o).value == value; }

    public boolean equals(boolean v) { return value == v; }

    public int hashCode() { return value ? 1 : 0; }

    public String toString() { return Boolean.toString(value); }
}
