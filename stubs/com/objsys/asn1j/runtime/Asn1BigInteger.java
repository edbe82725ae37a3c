// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

import java.math.BigInteger;

public class Asn1BigInteger extends Asn1Type {
    public static final Asn1Tag TAG = Asn1Integer.TAG;
    public BigInteger value;

    public Asn1BigInteger() { }

    public Asn1BigInteger(BigInteger value) { this.value = value; }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        byte[] b = buf.readBytes(explicit ? matchTag(buf, TAG) : implicitLength);
        if (b.length == 0) throw new Asn1InvalidLengthException();
        value = new BigInteger(b);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        byte[] b = value.toByteArray();
        buf.copy(b);
        return explicit ? b.length + buf.encodeTagAndLength(TAG, b.length) : b.length;
    }

    public boolean equals(Object o) { return o instanceof Asn1BigInteger && java.util.Objects.equals(((Asn1BigInteger) o).value, value); }

    public int hashCode() { return value == null ? 0 : value.hashCode(); }

    public String toString() { return String.valueOf(value); }
}
