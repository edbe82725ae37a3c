// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: MessagingModeType.
package org.etsi.uri.ts102204.v1_1;

import javax.xml.bind.annotation.*;

@XmlType(name = "MessagingModeType")
@XmlEnum
public enum MessagingModeType {
    @XmlEnumValue("synch") SYNCH("synch"),
    @XmlEnumValue("asynchClientServer") ASYNCH_CLIENT_SERVER("asynchClientServer");

    private final String value;

    MessagingModeType(String v) { value = v; }

    public static MessagingModeType fromValue(String v) {
        for (MessagingModeType c : values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
