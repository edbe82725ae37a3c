// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1SeqOrderException extends Asn1Exception {
    public Asn1SeqOrderException() { super("sequence elements out of order"); }
}
