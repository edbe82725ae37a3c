// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1BerDecodeContext {
    private final Asn1BerDecodeBuffer buf;
    private final int end;
    private java.util.Set<Asn1Tag> decoded;

    public Asn1BerDecodeContext(Asn1BerDecodeBuffer buf, int len) {
        this.buf = buf;
        end = len == Asn1Status.INDEFLEN ? -1 : buf.getByteCount() + len;
    }

    public boolean expired() {
        if (end >= 0) return buf.getByteCount() >= end;
        return buf.atEnd() || buf.atEOC();
    }

    public boolean matchElemTag(short cls, short form, int id, IntHolder len, boolean advance) throws Asn1Exception, java.io.IOException {
        if (expired()) return false;
        int pos = buf.getByteCount();
        Asn1Tag tag = new Asn1Tag();
        int l = buf.decodeTagAndLength(tag);
        if (tag.mClass != cls || tag.mIDCode != id || (tag.mForm != form && form != Asn1Tag.PRIM)) {
            buf.seek(pos);
            return false;
        }
        if (len != null) len.value = l;
        if (!advance) buf.seek(pos);
        return true;
    }

    public boolean hasDecoded(Asn1Tag tag) { return decoded != null && decoded.contains(tag); }

    public void addTag(Asn1Tag tag) {
        if (decoded == null) decoded = new java.util.HashSet<Asn1Tag>();
        decoded.add(tag);
    }
}
