// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1ConsVioException extends Asn1Exception {
    public Asn1ConsVioException(String name, long value) { super("constraint violated: " + name + " = " + value); }
}
