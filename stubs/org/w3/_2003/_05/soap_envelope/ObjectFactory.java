// Stand-in for the JAXB ObjectFactory of the SOAP 1.2 envelope schema (only named in @XmlSeeAlso).
package org.w3._2003._05.soap_envelope;

@javax.xml.bind.annotation.XmlRegistry
public class ObjectFactory {
}
