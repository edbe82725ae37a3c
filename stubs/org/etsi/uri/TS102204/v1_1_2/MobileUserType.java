// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MobileUserType.
package org.etsi.uri.TS102204.v1_1_2;

public class MobileUserType {
    private String MSISDN;

    public String getMSISDN() { return MSISDN; }
    public void setMSISDN(String value) { MSISDN = value; }
}
