// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1OpenType extends Asn1OctetString {
    /** Takes the whole next TLV as it is. */
    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
        value = buf.readTLV();
    }

    /** Writes the stored encoding back unchanged. */
    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        buf.copy(value);
        return value.length;
    }
}
