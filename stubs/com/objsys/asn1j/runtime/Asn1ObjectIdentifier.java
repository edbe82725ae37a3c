// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1ObjectIdentifier extends Asn1Type {
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6);
    public int[] value;

    public Asn1ObjectIdentifier() { }

    public Asn1ObjectIdentifier(int[] value) { this.value = value; }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        byte[] b = buf.readBytes(explicit ? matchTag(buf, TAG) : implicitLength);
        if (b.length == 0 || (b[b.length - 1] & 0x80) != 0) throw new Asn1InvalidLengthException();
        java.util.List<Long> arcs = new java.util.ArrayList<Long>();
        long v = 0;
        for (byte x : b) {
            v = (v << 7) | (x & 0x7F);
            if (v > 0xFFFFFFFFL + 80) throw new Asn1ValueParseException("object identifier arc too large");
            if ((x & 0x80) == 0) {
                if (arcs.isEmpty()) {
                    int first = (int) Math.min(v / 40, 2);
                    arcs.add((long) first);
                    v -= first * 40L;
                }
                arcs.add(v);
                v = 0;
            }
        }
        value = new int[arcs.size()];
        for (int i = 0; i < value.length; i++) value[i] = (int) (long) arcs.get(i);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        if (value == null || value.length < 2) throw new Asn1ValueParseException("invalid object identifier");
        int len = 0;
        for (int i = value.length - 1; i >= 1; i--) {
            long arc = i == 1 ? value[0] * 40L + value[1] : value[i] & 0xFFFFFFFFL;
            boolean last = true;
            do {
                buf.copy((byte) ((arc & 0x7F) | (last ? 0 : 0x80)));
                len++;
                arc >>>= 7;
                last = false;
            } while (arc != 0);
        }
        return explicit ? len + buf.encodeTagAndLength(TAG, len) : len;
    }

    public boolean equals(Object o) { return o instanceof Asn1ObjectIdentifier && java.util.Arrays.equals(((Asn1ObjectIdentifier) o).value, value); }

    public int hashCode() { return java.util.Arrays.hashCode(value); }

    public String toString() {
        StringBuilder s = new StringBuilder();
        if (value != null) for (int v : value) s.append(s.length() == 0 ? "" : ".").append(v);
        return s.toString();
    }
}
