// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1SetDuplicateException extends Asn1Exception {
    public Asn1SetDuplicateException(Asn1BerDecodeBuffer buf, Asn1Tag tag) { super(buf, "duplicate element in set " + tag); }
}
