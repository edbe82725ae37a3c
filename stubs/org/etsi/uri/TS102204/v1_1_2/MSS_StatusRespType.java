// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MSS_StatusRespType.
package org.etsi.uri.TS102204.v1_1_2;

public class MSS_StatusRespType extends MessageAbstractType {
    private MobileUserType MobileUser;
    private SignatureType MSS_Signature;
    private StatusType Status;

    public MobileUserType getMobileUser() { return MobileUser; }
    public void setMobileUser(MobileUserType value) { MobileUser = value; }
    public SignatureType getMSS_Signature() { return MSS_Signature; }
    public void setMSS_Signature(SignatureType value) { MSS_Signature = value; }
    public StatusType getStatus() { return Status; }
    public void setStatus(StatusType value) { Status = value; }
}
