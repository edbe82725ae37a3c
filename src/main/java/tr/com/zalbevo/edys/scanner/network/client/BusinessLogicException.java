/*
 * Holds the fault details that the scanner web service returns when a call fails with a
 * business-logic error. JAXB fills its five fields straight from the XML in the listed propOrder.
 * BusinessLogicException_Exception then carries an instance to the code that made the call.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the protected fields directly, so the getters and
 * setters play no part in marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessLogicException", propOrder = {
		"criticalException",
		"id",
		"message",
		"originalException",
		"summary"
})
public class BusinessLogicException {

	protected boolean criticalException;
	protected int id;
	protected String message;
	// Exception here resolves to this package's own Exception class, which shadows
	// java.lang.Exception, so the field maps to the schema's exception type.
	protected Exception originalException;
	protected String summary;

	public boolean isCriticalException() {
		return criticalException;
	}

	public void setCriticalException(boolean value) {
		this.criticalException = value;
	}

	public int getId() {
		return id;
	}

	public void setId(int value) {
		this.id = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public Exception getOriginalException() {
		return originalException;
	}

	public void setOriginalException(Exception value) {
		this.originalException = value;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String value) {
		this.summary = value;
	}

}
