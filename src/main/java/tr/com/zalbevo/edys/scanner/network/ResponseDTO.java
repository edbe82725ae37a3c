package tr.com.zalbevo.edys.scanner.network;

import java.io.Serializable;

/**
 * Servlet reply, also built from the SOAP reply and for local errors.
 */
public class ResponseDTO implements Serializable {
	
	private boolean error;
	private boolean success;
	private String message;
	
	public void setError(boolean error) {
		this.error = error;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
