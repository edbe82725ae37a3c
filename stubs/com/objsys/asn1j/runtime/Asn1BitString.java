// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1BitString extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 3);
    public int numbits;
    public byte[] value;

    public Asn1BitString() { }

    public Asn1BitString(int numbits, byte[] value) {
        this.numbits = numbits;
        this.value = value;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        IntHolder unused = new IntHolder();
        value = buf.readString(explicit ? matchTag(buf, TAG) : implicitLength, true, unused);
        numbits = value.length * 8 - unused.value;
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int n = (numbits + 7) / 8;
        if (value == null || value.length < n) throw new Asn1InvalidLengthException();
        buf.copy(value, 0, n);
        buf.copy((byte) (n * 8 - numbits));
        return explicit ? n + 1 + buf.encodeTagAndLength(TAG, n + 1) : n + 1;
    }

    public void set(int bit) { set(bit, true); }

    public void set(int bit, boolean on) {
        if (bit >= numbits) numbits = bit + 1;
        int n = (numbits + 7) / 8;
        if (value == null || value.length < n) value = java.util.Arrays.copyOf(value == null ? new byte[0] : value, n);
        if (on) value[bit / 8] |= (byte) (0x80 >> (bit % 8));
        else value[bit / 8] &= (byte) ~(0x80 >> (bit % 8));
    }

    public boolean isSet(int bit) { return bit < numbits && (value[bit / 8] & (0x80 >> (bit % 8))) != 0; }

    public int getLength() { return numbits; }

    public boolean equals(Object o) {
        if (!(o instanceof Asn1BitString) || ((Asn1BitString) o).numbits != numbits) return false;
        for (int i = 0; i < numbits; i++) if (isSet(i) != ((Asn1BitString) o).isSet(i)) return false;
        return true;
    }

    public int hashCode() { return numbits * 31 + java.util.Arrays.hashCode(value == null ? null : java.util.Arrays.copyOf(value, (numbits + 7) / 8)); }

    public String toString() {
        StringBuilder s = new StringBuilder("'");
        for (int i = 0; i < numbits; i++) s.append(isSet(i) ? 1 : 0);
        return s.append("'B").toString();
    }
}
