// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: MessagingModeType.
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.*;

@XmlType(name = "MessagingModeType")
@XmlEnum
public enum MessagingModeType {
    @XmlEnumValue("synch") SYNCH
}
