// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: MssURIType.
package org.etsi.uri.ts102204.v1_1;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mssURIType")
public class MssURIType {
    @XmlElement(name = "MssURI", required = true)
    protected String mssURI;

    public String getMssURI() { return mssURI; }
    public void setMssURI(String value) { mssURI = value; }
}
