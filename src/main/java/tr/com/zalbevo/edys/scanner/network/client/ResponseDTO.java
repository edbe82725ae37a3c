/*
 * Result of the upload operation as the server reports it: two separate flags, error and success,
 * plus a text message.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "responseDTO", propOrder = {
		"error",
		"message",
		"success"
})
public class ResponseDTO {

	// Both flags are primitive booleans, so a flag whose element is missing reads as false;
	// nothing in this class ties the two flags to each other.
	protected boolean error;
	protected String message;
	protected boolean success;

	public boolean isError() {
		return error;
	}

	public void setError(boolean value) {
		this.error = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean value) {
		this.success = value;
	}

}
