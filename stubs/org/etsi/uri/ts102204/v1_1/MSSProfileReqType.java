// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: MSS_ProfileReqType (no caller fills it).
package org.etsi.uri.ts102204.v1_1;

import javax.xml.bind.annotation.*;

@XmlType(name = "MSS_ProfileReqType")
public class MSSProfileReqType extends MessageAbstractType {
}
