// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MessageAbstractType/MSSP_Info.
package org.etsi.uri.TS102204.v1_1_2;

public class MessageAbstractTypeMSSP_Info {
    private MeshMemberType MSSP_ID;

    public MeshMemberType getMSSP_ID() { return MSSP_ID; }
    public void setMSSP_ID(MeshMemberType value) { MSSP_ID = value; }
}
