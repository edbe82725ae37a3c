// Stand-in for the JAXB ObjectFactory of the XML Encryption schema (only named in @XmlSeeAlso).
package org.w3._2001._04.xmlenc;

@javax.xml.bind.annotation.XmlRegistry
public class ObjectFactory {
}
