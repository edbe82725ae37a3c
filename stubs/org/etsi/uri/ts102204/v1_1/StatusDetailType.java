// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: StatusDetailType (any content).
package org.etsi.uri.ts102204.v1_1;

import javax.xml.bind.annotation.*;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusDetailType")
public class StatusDetailType {
    @XmlAnyElement(lax = true)
    protected List<Object> any = new ArrayList<Object>();

    public List<Object> getAny() { return any; }
}
