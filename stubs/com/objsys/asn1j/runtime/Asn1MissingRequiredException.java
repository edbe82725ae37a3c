// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1MissingRequiredException extends Asn1Exception {
    public Asn1MissingRequiredException() { super("missing required element"); }
    public Asn1MissingRequiredException(String name) { super("missing required element " + name); }
    public Asn1MissingRequiredException(Asn1BerDecodeBuffer buf) { super(buf, "missing required element"); }
    public Asn1MissingRequiredException(Asn1BerDecodeBuffer buf, String name) { super(buf, "missing required element " + name); }
}
