// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: MeshMemberType (the MSSP's identity).
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MeshMemberType")
public class MeshMemberType {
    @XmlElement(name = "DNSName")
    protected String dnsName;

    public void setDNSName(String value) { dnsName = value; }
}
