// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1TagMatchFailedException extends Asn1Exception {
    public Asn1TagMatchFailedException(Asn1BerDecodeBuffer buf, Asn1Tag expected, Asn1Tag parsed) { super(buf, "tag mismatch: expected " + expected + ", found " + parsed); }
}
