/*
 * Response wrapper for getScannerParameters, carrying one ScannerParameters value in an element
 * named return.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getScannerParametersResponse", propOrder = {
		"_return"
})
public class GetScannerParametersResponse {

	@XmlElement(name = "return")
	protected ScannerParameters _return;

	// Returns null if the response had no return element, since nothing here creates a default
	// value.
	public ScannerParameters getReturn() {
		return _return;
	}

	public void setReturn(ScannerParameters value) {
		this._return = value;
	}

}
