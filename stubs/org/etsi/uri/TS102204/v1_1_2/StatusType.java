// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: StatusType.
package org.etsi.uri.TS102204.v1_1_2;

public class StatusType {
    private StatusCodeType StatusCode;
    private String StatusMessage;

    public StatusCodeType getStatusCode() { return StatusCode; }
    public void setStatusCode(StatusCodeType value) { StatusCode = value; }
    public String getStatusMessage() { return StatusMessage; }
    public void setStatusMessage(String value) { StatusMessage = value; }
}
