// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MessageAbstractType (versions, AP_Info, MSSP_Info).
package org.etsi.uri.TS102204.v1_1_2;

import java.math.BigInteger;

public abstract class MessageAbstractType {
    public static boolean h;
    private BigInteger MajorVersion;
    private BigInteger MinorVersion;
    private MessageAbstractTypeAP_Info AP_Info;
    private MessageAbstractTypeMSSP_Info MSSP_Info;

    public BigInteger getMajorVersion() { return MajorVersion; }
    public void setMajorVersion(BigInteger value) { MajorVersion = value; }
    public BigInteger getMinorVersion() { return MinorVersion; }
    public void setMinorVersion(BigInteger value) { MinorVersion = value; }
    public MessageAbstractTypeAP_Info getAP_Info() { return AP_Info; }
    public void setAP_Info(MessageAbstractTypeAP_Info value) { AP_Info = value; }
    public MessageAbstractTypeMSSP_Info getMSSP_Info() { return MSSP_Info; }
    public void setMSSP_Info(MessageAbstractTypeMSSP_Info value) { MSSP_Info = value; }
}
