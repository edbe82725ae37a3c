// Stand-in for the JAXB ObjectFactory of the XML Signature schema (only named in @XmlSeeAlso).
package org.w3._2000._09.xmldsig;

@javax.xml.bind.annotation.XmlRegistry
public class ObjectFactory {
}
