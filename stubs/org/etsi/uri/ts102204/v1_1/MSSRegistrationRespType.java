// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: MSS_RegistrationRespType, with the operator's X509Certificate element.
package org.etsi.uri.ts102204.v1_1;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSS_RegistrationRespType", propOrder = {"status", "x509Certificate"})
public class MSSRegistrationRespType extends MessageAbstractType {
    @XmlElement(name = "Status", required = true)
    protected StatusType status;
    @XmlElement(name = "X509Certificate")
    protected byte[] x509Certificate;

    public StatusType getStatus() { return status; }
    public void setStatus(StatusType value) { status = value; }
    public byte[] getX509Certificate() { return x509Certificate; }
    public void setX509Certificate(byte[] value) { x509Certificate = value; }
}
