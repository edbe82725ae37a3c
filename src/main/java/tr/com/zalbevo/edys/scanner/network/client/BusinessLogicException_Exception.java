/*
 * Checked exception that the service proxy throws when the server answers with a
 * BusinessLogicException fault. The message becomes the exception message, and the fault body
 * stays reachable through getFaultInfo.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.ws.WebFault;

/**
 * The fault name must equal the XML element name, so that the runtime can map an incoming fault to
 * this class.
 */
@WebFault(name = "BusinessLogicException", targetNamespace = "http://webservices.edys.zalbevo.com.tr/")
public class BusinessLogicException_Exception
		extends java.lang.Exception {

	private BusinessLogicException faultInfo;

	public BusinessLogicException_Exception(String message, BusinessLogicException faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public BusinessLogicException_Exception(String message, BusinessLogicException faultInfo, java.lang.Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public BusinessLogicException getFaultInfo() {
		return faultInfo;
	}

}
