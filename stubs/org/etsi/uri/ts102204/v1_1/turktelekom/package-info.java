// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding used by the Avea (Türk Telekom) MSSP client: the schema namespace of its types.
@XmlSchema(namespace = "http://uri.etsi.org/TS102204/v1.1.2#", elementFormDefault = XmlNsForm.QUALIFIED)
package org.etsi.uri.ts102204.v1_1.turktelekom;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
