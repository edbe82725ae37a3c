// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: AdditionalServiceType.
package org.etsi.uri.ts102204.v1_1;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdditionalServiceType")
public class AdditionalServiceType {
    @XmlElement(name = "Description", required = true)
    protected MssURIType description;

    public void setDescription(MssURIType value) { description = value; }
}
