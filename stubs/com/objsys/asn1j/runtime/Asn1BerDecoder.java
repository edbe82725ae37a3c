// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public interface Asn1BerDecoder {
    Asn1Type decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException;
}
