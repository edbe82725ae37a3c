// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: MessageAbstractType with AP_Info and MSSP_Info.
package org.etsi.uri.ts102204.v1_1.turktelekom;

import java.math.BigInteger;
import javax.xml.bind.annotation.*;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageAbstractType", propOrder = {"apInfo", "msspInfo"})
public abstract class MessageAbstractType {
    public static boolean flag;
    @XmlElement(name = "AP_Info", required = true)
    protected APInfo apInfo;
    @XmlElement(name = "MSSP_Info", required = true)
    protected MSSPInfo msspInfo;
    @XmlAttribute(name = "MajorVersion", required = true)
    protected BigInteger majorVersion;
    @XmlAttribute(name = "MinorVersion", required = true)
    protected BigInteger minorVersion;

    public APInfo getAPInfo() { return apInfo; }
    public void setAPInfo(APInfo value) { apInfo = value; }
    public void setMSSPInfo(MSSPInfo value) { msspInfo = value; }
    public void setMajorVersion(BigInteger value) { majorVersion = value; }
    public void setMinorVersion(BigInteger value) { minorVersion = value; }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class APInfo {
        @XmlAttribute(name = "AP_ID", required = true)
        protected String apid;
        @XmlAttribute(name = "AP_TransID", required = true)
        protected String apTransID;
        @XmlAttribute(name = "AP_PWD", required = true)
        protected String appwd;
        @XmlAttribute(name = "Instant", required = true)
        protected XMLGregorianCalendar instant;

        public void setAPID(String value) { apid = value; }
        public void setAPTransID(String value) { apTransID = value; }
        public void setAPPWD(String value) { appwd = value; }
        public void setInstant(XMLGregorianCalendar value) { instant = value; }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MSSPInfo {
        @XmlElement(name = "MSSP_ID", required = true)
        protected MeshMemberType msspid;

        public void setMSSPID(MeshMemberType value) { msspid = value; }
    }
}
