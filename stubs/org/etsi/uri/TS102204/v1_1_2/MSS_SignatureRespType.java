// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MSS_SignatureRespType.
package org.etsi.uri.TS102204.v1_1_2;

import org.apache.axis.types.NCName;

public class MSS_SignatureRespType extends MessageAbstractType {
    private MobileUserType MobileUser;
    private SignatureType MSS_Signature;
    private StatusType Status;
    private NCName MSSP_TransID;

    public MobileUserType getMobileUser() { return MobileUser; }
    public void setMobileUser(MobileUserType value) { MobileUser = value; }
    public SignatureType getMSS_Signature() { return MSS_Signature; }
    public void setMSS_Signature(SignatureType value) { MSS_Signature = value; }
    public StatusType getStatus() { return Status; }
    public void setStatus(StatusType value) { Status = value; }
    public NCName getMSSP_TransID() { return MSSP_TransID; }
    public void setMSSP_TransID(NCName value) { MSSP_TransID = value; }
}
