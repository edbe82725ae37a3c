// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: SignatureType (only its Base64Signature choice).
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureType")
public class SignatureType {
    @XmlElement(name = "Base64Signature")
    protected byte[] base64Signature;

    public byte[] getBase64Signature() { return base64Signature; }
    public void setBase64Signature(byte[] value) { base64Signature = value; }
}
