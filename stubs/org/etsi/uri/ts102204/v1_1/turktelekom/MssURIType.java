// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: MssURIType.
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mssURIType")
public class MssURIType {
    @XmlElement(name = "MssURI", required = true)
    protected String mssURI;

    public void setMssURI(String value) { mssURI = value; }
}
