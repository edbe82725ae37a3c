/*
 * Empty request wrapper for getScannerParameters, which takes no arguments; it only supplies the
 * request element name.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getScannerParameters")
public class GetScannerParameters {

}
