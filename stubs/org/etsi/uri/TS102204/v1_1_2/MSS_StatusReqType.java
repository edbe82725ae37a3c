// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MSS_StatusReqType.
package org.etsi.uri.TS102204.v1_1_2;

import org.apache.axis.types.NCName;

public class MSS_StatusReqType extends MessageAbstractType {
    private NCName MSSP_TransID;

    public NCName getMSSP_TransID() { return MSSP_TransID; }
    public void setMSSP_TransID(NCName value) { MSSP_TransID = value; }
}
