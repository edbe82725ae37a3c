// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public abstract class Asn1Type implements java.io.Serializable {
    public static final short OCTET_STRING = 4;
    private static Object key;

    /** Records the runtime key the generated classes hand over; nothing is checked. */
    public static void setKey(Object k) { key = k; }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        throw new Asn1Exception("decode not supported by " + getClass().getName());
    }

    public void decode(Asn1BerDecodeBuffer buf) throws Asn1Exception, java.io.IOException { decode(buf, true, 0); }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        throw new Asn1Exception("encode not supported by " + getClass().getName());
    }

    public int encode(Asn1BerEncodeBuffer buf) throws Asn1Exception { return encode(buf, true); }

    public int getLength() { return 0; }

    public void print(java.io.PrintStream out, String name, int level) {
        indent(out, level);
        out.println(name + " = " + this);
    }

    public static void indent(java.io.PrintStream out, int level) {
        for (int i = 0; i < level * 3; i++) out.print(' ');
    }

    public int matchTag(Asn1BerDecodeBuffer buf, Asn1Tag tag) throws Asn1Exception, java.io.IOException {
        return matchTag(buf, tag.mClass, tag.mForm, tag.mIDCode);
    }

    /** Reads tag and length, checks the tag (a constructed form is taken where a primitive one is expected) and returns the length. */
    public int matchTag(Asn1BerDecodeBuffer buf, short cls, short form, int id) throws Asn1Exception, java.io.IOException {
        Asn1Tag tag = new Asn1Tag();
        int len = buf.decodeTagAndLength(tag);
        if (tag.mClass != cls || tag.mIDCode != id || (tag.mForm != form && form != Asn1Tag.PRIM)) throw new Asn1TagMatchFailedException(buf, new Asn1Tag(cls, form, id), tag);
        return len;
    }
}
