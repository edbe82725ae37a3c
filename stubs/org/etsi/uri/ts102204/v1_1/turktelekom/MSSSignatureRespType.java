// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: MSS_SignatureRespType.
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSS_SignatureRespType", propOrder = {"mobileUser", "mssSignature", "status"})
public class MSSSignatureRespType extends MessageAbstractType {
    @XmlElement(name = "MobileUser", required = true)
    protected MobileUserType mobileUser;
    @XmlElement(name = "MSS_Signature")
    protected SignatureType mssSignature;
    @XmlElement(name = "Status", required = true)
    protected StatusType status;
    @XmlAttribute(name = "MSSP_TransID", required = true)
    protected String msspTransID;

    public MobileUserType getMobileUser() { return mobileUser; }
    public void setMobileUser(MobileUserType value) { mobileUser = value; }
    public SignatureType getMSSSignature() { return mssSignature; }
    public void setMSSSignature(SignatureType value) { mssSignature = value; }
    public StatusType getStatus() { return status; }
    public void setStatus(StatusType value) { status = value; }
    public String getMSSPTransID() { return msspTransID; }
    public void setMSSPTransID(String value) { msspTransID = value; }
}
