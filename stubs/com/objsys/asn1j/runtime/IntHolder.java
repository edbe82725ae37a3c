// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class IntHolder {
    public int value;
    public IntHolder() { }
    public IntHolder(int value) { this.value = value; }
}
