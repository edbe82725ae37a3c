// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: MSS_SignatureReqType.
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;
import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSS_SignatureReqType", propOrder = {"mobileUser", "dataToBeSigned", "dataToBeDisplayed", "signatureProfile", "mssFormat"})
public class MSSSignatureReqType extends MessageAbstractType {
    @XmlElement(name = "MobileUser", required = true)
    protected MobileUserType mobileUser;
    @XmlElement(name = "DataToBeSigned", required = true)
    protected DataType dataToBeSigned;
    @XmlElement(name = "DataToBeDisplayed")
    protected DataType dataToBeDisplayed;
    @XmlElement(name = "SignatureProfile")
    protected MssURIType signatureProfile;
    @XmlElement(name = "MSS_Format")
    protected MssURIType mssFormat;
    @XmlAttribute(name = "MessagingMode", required = true)
    protected MessagingModeType messagingMode;
    @XmlAttribute(name = "TimeOut")
    protected BigInteger timeOut;

    public MobileUserType getMobileUser() { return mobileUser; }
    public void setMobileUser(MobileUserType value) { mobileUser = value; }
    public DataType getDataToBeSigned() { return dataToBeSigned; }
    public void setDataToBeSigned(DataType value) { dataToBeSigned = value; }
    public DataType getDataToBeDisplayed() { return dataToBeDisplayed; }
    public void setDataToBeDisplayed(DataType value) { dataToBeDisplayed = value; }
    public void setSignatureProfile(MssURIType value) { signatureProfile = value; }
    public void setMSSFormat(MssURIType value) { mssFormat = value; }
    public void setMessagingMode(MessagingModeType value) { messagingMode = value; }
    public void setTimeOut(BigInteger value) { timeOut = value; }
}
