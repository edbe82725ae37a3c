// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: MobileUserType (the phone number).
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobileUserType")
public class MobileUserType {
    @XmlElement(name = "MSISDN")
    protected String msisdn;

    public String getMSISDN() { return msisdn; }
    public void setMSISDN(String value) { msisdn = value; }
}
