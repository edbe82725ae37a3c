// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: MSS_StatusReqType.
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSS_StatusReqType")
public class MSSStatusReqType extends MessageAbstractType {
    @XmlAttribute(name = "MSSP_TransID", required = true)
    protected String msspTransID;

    public String getMSSPTransID() { return msspTransID; }
    public void setMSSPTransID(String value) { msspTransID = value; }
}
