// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MessageAbstractType/AP_Info.
package org.etsi.uri.TS102204.v1_1_2;

import java.util.Calendar;
import org.apache.axis.types.NCName;
import org.apache.axis.types.URI;

public class MessageAbstractTypeAP_Info {
    private URI AP_ID;
    private String AP_PWD;
    private Calendar Instant;
    private NCName AP_TransID;

    public URI getAP_ID() { return AP_ID; }
    public void setAP_ID(URI value) { AP_ID = value; }
    public String getAP_PWD() { return AP_PWD; }
    public void setAP_PWD(String value) { AP_PWD = value; }
    public Calendar getInstant() { return Instant; }
    public void setInstant(Calendar value) { Instant = value; }
    public NCName getAP_TransID() { return AP_TransID; }
    public void setAP_TransID(NCName value) { AP_TransID = value; }
}
