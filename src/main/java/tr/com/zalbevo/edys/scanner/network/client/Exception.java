/*
 * Empty JAXB mapping of the schema's exception type; inside this package it shadows
 * java.lang.Exception.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exception")
public class Exception
		extends Throwable {

}
