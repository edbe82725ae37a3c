// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: StatusType.
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusType", propOrder = {"statusCode", "statusMessage"})
public class StatusType {
    @XmlElement(name = "StatusCode", required = true)
    protected StatusCodeType statusCode;
    @XmlElement(name = "StatusMessage")
    protected String statusMessage;

    public StatusCodeType getStatusCode() { return statusCode; }
    public void setStatusCode(StatusCodeType value) { statusCode = value; }
    public String getStatusMessage() { return statusMessage; }
    public void setStatusMessage(String value) { statusMessage = value; }
}
