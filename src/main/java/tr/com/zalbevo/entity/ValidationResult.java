package tr.com.zalbevo.entity;

public class ValidationResult {

	private String description;
	private String details;
	private String status;

	public ValidationResult(String description, String details, String status) {
		this.description = description;
		this.details = details;
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public String getDetails() {
		return details;
	}

	public String getStatus() {
		return status;
	}

}
