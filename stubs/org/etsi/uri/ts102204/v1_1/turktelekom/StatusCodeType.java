// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: StatusCodeType (the numeric status Value).
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;
import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusCodeType")
public class StatusCodeType {
    @XmlAttribute(name = "Value", required = true)
    protected BigInteger value;

    public BigInteger getValue() { return value; }
    public void setValue(BigInteger value) { this.value = value; }
}
