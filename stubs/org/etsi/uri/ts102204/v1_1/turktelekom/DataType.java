// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: DataType (text or base64 data with MimeType and Encoding).
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataType")
public class DataType {
    @XmlValue
    protected String value;
    @XmlAttribute(name = "MimeType")
    protected String mimeType;
    @XmlAttribute(name = "Encoding")
    protected String encoding;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public void setMimeType(String value) { mimeType = value; }
    public void setEncoding(String value) { encoding = value; }
}
