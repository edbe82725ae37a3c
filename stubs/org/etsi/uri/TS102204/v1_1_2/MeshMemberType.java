// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: MeshMemberType.
package org.etsi.uri.TS102204.v1_1_2;

public class MeshMemberType {
    private String DNSName;

    public String getDNSName() { return DNSName; }
    public void setDNSName(String value) { DNSName = value; }
}
