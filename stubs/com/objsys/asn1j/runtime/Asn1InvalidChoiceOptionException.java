// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1InvalidChoiceOptionException extends Asn1Exception {
    public Asn1InvalidChoiceOptionException() { super("invalid choice option"); }
    public Asn1InvalidChoiceOptionException(Asn1BerDecodeBuffer buf, Asn1Tag tag) { super(buf, "invalid choice option " + tag); }
}
