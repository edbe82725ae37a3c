/**
 * Binds every JAXB type in this package to this web service namespace.
 */
@XmlSchema(namespace = "http://webservices.edys.zalbevo.com.tr/")
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlSchema;
