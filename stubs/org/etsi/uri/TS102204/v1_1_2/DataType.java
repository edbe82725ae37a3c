// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: DataType (value with MimeType and Encoding).
package org.etsi.uri.TS102204.v1_1_2;

public class DataType {
    private String _value;
    private String MimeType;
    private String Encoding;

    public String get_value() { return _value; }
    public void set_value(String value) { _value = value; }
    public String getMimeType() { return MimeType; }
    public void setMimeType(String value) { MimeType = value; }
    public String getEncoding() { return Encoding; }
    public void setEncoding(String value) { Encoding = value; }
}
