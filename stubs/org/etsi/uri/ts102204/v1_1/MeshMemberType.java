// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: MeshMemberType (the MSSP's identity).
package org.etsi.uri.ts102204.v1_1;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MeshMemberType")
public class MeshMemberType {
    @XmlElement(name = "URI")
    protected String uri;

    public void setURI(String value) { uri = value; }
}
