// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1DerDecodeBuffer extends Asn1BerDecodeBuffer {
    public Asn1DerDecodeBuffer(byte[] data) { super(data); }

    public Asn1DerDecodeBuffer(java.io.InputStream in) { super(in); }
}
