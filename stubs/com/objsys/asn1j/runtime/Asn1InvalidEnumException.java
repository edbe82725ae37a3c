// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1InvalidEnumException extends Asn1Exception {
    public Asn1InvalidEnumException(long value) { super("invalid enumerated value " + value); }
}
