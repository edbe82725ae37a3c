// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1ValueParseException extends Asn1Exception {
    public Asn1ValueParseException(String msg) { super(msg); }
}
