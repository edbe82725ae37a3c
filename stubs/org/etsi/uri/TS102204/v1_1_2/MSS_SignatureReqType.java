// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MSS_SignatureReqType.
package org.etsi.uri.TS102204.v1_1_2;

import org.apache.axis.types.PositiveInteger;

public class MSS_SignatureReqType extends MessageAbstractType {
    private MobileUserType MobileUser;
    private DataType DataToBeSigned;
    private DataType DataToBeDisplayed;
    private MssURIType SignatureProfile;
    private MssURIType MSS_Format;
    private MessagingModeType MessagingMode;
    private PositiveInteger TimeOut;

    public MobileUserType getMobileUser() { return MobileUser; }
    public void setMobileUser(MobileUserType value) { MobileUser = value; }
    public DataType getDataToBeSigned() { return DataToBeSigned; }
    public void setDataToBeSigned(DataType value) { DataToBeSigned = value; }
    public DataType getDataToBeDisplayed() { return DataToBeDisplayed; }
    public void setDataToBeDisplayed(DataType value) { DataToBeDisplayed = value; }
    public MssURIType getSignatureProfile() { return SignatureProfile; }
    public void setSignatureProfile(MssURIType value) { SignatureProfile = value; }
    public MssURIType getMSS_Format() { return MSS_Format; }
    public void setMSS_Format(MssURIType value) { MSS_Format = value; }
    public MessagingModeType getMessagingMode() { return MessagingMode; }
    public void setMessagingMode(MessagingModeType value) { MessagingMode = value; }
    public PositiveInteger getTimeOut() { return TimeOut; }
    public void setTimeOut(PositiveInteger value) { TimeOut = value; }
}
