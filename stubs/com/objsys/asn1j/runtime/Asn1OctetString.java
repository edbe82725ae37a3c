// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1OctetString extends Asn1Type implements Comparable<Asn1OctetString> {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4);
    public byte[] value;

    public Asn1OctetString() { }

    public Asn1OctetString(byte[] value) { this.value = value; }

    public Asn1OctetString(byte[] data, int offset, int len) { value = java.util.Arrays.copyOfRange(data, offset, offset + len); }

    /** Value notation: hex digits, optionally as 'hex'H. */
    public Asn1OctetString(String hex) {
        try {
            value = java.util.HexFormat.of().parseHex(hex.replaceAll("^'|'H$|\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new Asn1ValueParseException("invalid octet string value " + hex);
        }
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        value = buf.readString(explicit ? matchTag(buf, TAG) : implicitLength, false, null);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        buf.copy(value);
        return explicit ? value.length + buf.encodeTagAndLength(TAG, value.length) : value.length;
    }

    public int getLength() { return value == null ? 0 : value.length; }

    public int compareTo(Asn1OctetString o) { return java.util.Arrays.compareUnsigned(value, o.value); }

    public boolean equals(Object o) { return o instanceof Asn1OctetString && java.util.Arrays.equals(((Asn1OctetString) o).value, value); }

    public int hashCode() { return java.util.Arrays.hashCode(value); }

    public String toString() { return value == null ? "null" : java.util.HexFormat.of().formatHex(value); }
}
