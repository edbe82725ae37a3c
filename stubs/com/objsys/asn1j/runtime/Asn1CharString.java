// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class Asn1CharString extends Asn1Type {
    public String value;
    private final Asn1Tag tag;

    protected Asn1CharString(String value, int id) {
        this.value = value;
        tag = new Asn1Tag(Asn1Tag.UNIV, Asn1Tag.PRIM, id);
    }

    private Charset charset() {
        switch (tag.mIDCode) {
            case 12: return StandardCharsets.UTF_8;
            case 30: return StandardCharsets.UTF_16BE;
            case 28: return Charset.forName("UTF-32BE");
            case 20: case 27: return StandardCharsets.ISO_8859_1;
            default: return StandardCharsets.US_ASCII;
        }
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        value = new String(buf.readString(explicit ? matchTag(buf, tag) : implicitLength, false, null), charset());
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        if (value == null) throw new Asn1MissingRequiredException("value");
        byte[] b = value.getBytes(charset());
        buf.copy(b);
        return explicit ? b.length + buf.encodeTagAndLength(tag, b.length) : b.length;
    }

    public int getLength() { return value == null ? 0 : value.codePointCount(0, value.length()); }

    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && java.util.Objects.equals(((Asn1CharString) o).value, value); }

    public int hashCode() { return value == null ? 0 : value.hashCode(); }

    public String toString() { return value; }
}
