// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1Tag implements java.io.Serializable {
    public static final short UNIV = 0, APPL = 0x40, CTXT = 0x80, PRIV = 0xC0, PRIM = 0, CONS = 0x20;
    public static final Asn1Tag EOC = new Asn1Tag(UNIV, PRIM, 0);
    public static final Asn1Tag SEQUENCE = new Asn1Tag(UNIV, CONS, 16);
    public static final Asn1Tag SET = new Asn1Tag(UNIV, CONS, 17);
    public short mClass, mForm;
    public int mIDCode;

    public Asn1Tag() { }

    public Asn1Tag(short cls, short form, int id) { mClass = cls; mForm = form; mIDCode = id; }

    public boolean equals(short cls, short form, int id) { return mClass == cls && mForm == form && mIDCode == id; }

    public boolean equals(Object o) { return o instanceof Asn1Tag && ((Asn1Tag) o).equals(mClass, mForm, mIDCode); }

    public int hashCode() { return (mClass | mForm) * 31 + mIDCode; }

    public boolean isEOC() { return equals(UNIV, PRIM, 0); }

    public String toString() { return "[" + (mClass == UNIV ? "UNIVERSAL " : mClass == APPL ? "APPLICATION " : mClass == PRIV ? "PRIVATE " : "") + mIDCode + (mForm == CONS ? "]c" : "]"); }
}
