// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: MSS_RegistrationReqType.
package org.etsi.uri.ts102204.v1_1;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSS_RegistrationReqType")
public class MSSRegistrationReqType extends MessageAbstractType {
    @XmlElement(name = "MobileUser", required = true)
    protected MobileUserType mobileUser;

    public MobileUserType getMobileUser() { return mobileUser; }
    public void setMobileUser(MobileUserType value) { mobileUser = value; }
}
