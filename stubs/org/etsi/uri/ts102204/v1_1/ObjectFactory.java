// Stand-in for the ETSI TS 102 204 v1.1.2 JAXB binding: its ObjectFactory (only named in @XmlSeeAlso).
package org.etsi.uri.ts102204.v1_1;

@javax.xml.bind.annotation.XmlRegistry
public class ObjectFactory {
}
