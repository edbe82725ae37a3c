// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: SignatureType (its Base64Signature choice).
package org.etsi.uri.TS102204.v1_1_2;

public class SignatureType {
    private byte[] Base64Signature;

    public byte[] getBase64Signature() { return Base64Signature; }
    public void setBase64Signature(byte[] value) { Base64Signature = value; }
}
