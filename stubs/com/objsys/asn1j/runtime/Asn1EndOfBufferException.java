// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1EndOfBufferException extends Asn1Exception {
    public Asn1EndOfBufferException(Asn1BerDecodeBuffer buf) { super(buf, "end of buffer"); }
}
