/*
 * Request wrapper for the getStackTrace operation, which sends one exception value as arg0.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStackTrace", propOrder = {
		"arg0"
})
public class GetStackTrace {

	// Typed as this package's Exception mapping, not java.lang.Exception.
	protected Exception arg0;

	public Exception getArg0() {
		return arg0;
	}

	public void setArg0(Exception value) {
		this.arg0 = value;
	}

}
