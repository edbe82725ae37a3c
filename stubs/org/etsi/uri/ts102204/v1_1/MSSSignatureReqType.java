// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: MSS_SignatureReqType.
package org.etsi.uri.ts102204.v1_1;

import javax.xml.bind.annotation.*;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSS_SignatureReqType", propOrder = {"mobileUser", "dataToBeSigned", "dataToBeDisplayed", "additionalServices", "mssFormat"})
public class MSSSignatureReqType extends MessageAbstractType {
    @XmlElement(name = "MobileUser", required = true)
    protected MobileUserType mobileUser;
    @XmlElement(name = "DataToBeSigned", required = true)
    protected DataType dataToBeSigned;
    @XmlElement(name = "DataToBeDisplayed")
    protected DataType dataToBeDisplayed;
    @XmlElement(name = "AdditionalServices")
    protected AdditionalServices additionalServices;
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
    public void setDataToBeDisplayed(DataType value) { dataToBeDisplayed = value; }
    public void setAdditionalServices(AdditionalServices value) { additionalServices = value; }
    public MssURIType getMSSFormat() { return mssFormat; }
    public void setMSSFormat(MssURIType value) { mssFormat = value; }
    public MessagingModeType getMessagingMode() { return messagingMode; }
    public void setMessagingMode(MessagingModeType value) { messagingMode = value; }
    public void setTimeOut(BigInteger value) { timeOut = value; }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AdditionalServices {
        @XmlElement(name = "Service", required = true)
        protected List<AdditionalServiceType> service = new ArrayList<AdditionalServiceType>();

        public List<AdditionalServiceType> getService() { return service; }
    }
}
