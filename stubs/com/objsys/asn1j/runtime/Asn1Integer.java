// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1Integer extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2);
    public long value;

    public Asn1Integer() { }

    public Asn1Integer(long value) { this.value = value; }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        value = toLong(buf.readBytes(explicit ? matchTag(buf, TAG) : implicitLength));
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int len = encodeValue(buf, value);
        return explicit ? len + buf.encodeTagAndLength(TAG, len) : len;
    }

    static long toLong(byte[] b) {
        if (b.length == 0 || b.length > 8) throw new Asn1InvalidLengthException();
        long v = b[0];
        for (int i = 1; i < b.length; i++) v = (v << 8) | (b[i] & 0xFF);
        return v;
    }

    static int encodeValue(Asn1BerEncodeBuffer buf, long v) {
        int n = 0;
        while (true) {
            byte b = (byte) v;
            buf.copy(b);
            n++;
            v >>= 8;
            if ((v == 0 && b >= 0) || (v == -1 && b < 0)) return n;
        }
    }

    public boolean equals(Object o) { return o instanceof Asn1Integer && ((Asn1Integer) o).value == value; }

    public boolean equals(long v) { return value == v; }

    public int hashCode() { return Long.hashCode(value); }

    public String toString() { return Long.toString(value); }
}
