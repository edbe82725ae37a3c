// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1BerOutputStream extends java.io.FilterOutputStream {
    public Asn1BerOutputStream(java.io.OutputStream out) { super(out); }

    private void put(Asn1BerEncodeBuffer b) throws java.io.IOException { b.write(out); }

    public void encodeTag(Asn1Tag tag) throws java.io.IOException {
        Asn1BerEncodeBuffer b = new Asn1BerEncodeBuffer(8);
        b.encodeTag(tag);
        put(b);
    }

    public void encodeLength(int len) throws java.io.IOException {
        Asn1BerEncodeBuffer b = new Asn1BerEncodeBuffer(8);
        b.encodeLength(len);
        put(b);
    }

    public void encodeTagAndLength(Asn1Tag tag, int len) throws java.io.IOException {
        Asn1BerEncodeBuffer b = new Asn1BerEncodeBuffer(16);
        b.encodeTagAndLength(tag, len);
        put(b);
    }

    public void write(byte[] b, int off, int len) throws java.io.IOException { out.write(b, off, len); }
}
