// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1Exception extends RuntimeException {
    public Asn1Exception() { }
    public Asn1Exception(String msg) { super(msg); }
    public Asn1Exception(Asn1BerDecodeBuffer buf, String msg) { super(msg + (buf == null ? "" : " (offset " + buf.getByteCount() + ")")); }
}
