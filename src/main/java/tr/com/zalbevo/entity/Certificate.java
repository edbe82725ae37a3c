/*
 * Flat holder of certificate details whose public fields Jackson reads and writes under their own
 * names. The constructor fills every field except slotId.
 */
package tr.com.zalbevo.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class Certificate {

	public String CN;
	public String Country;
	public String SerialNumber;
	public String CertSerialNumber;
	public String validStartDate;
	public String validEndDate;
	public String encodedCert;

	/**
	 * Excluded from JSON by Jackson, so the slot number stays on the Java side.
	 */
	@JsonIgnore
	public Long slotId;

	public Certificate() {
	}

	public Certificate(String CN, String country, String serialNumber, String certSerialNumber,
			String validStartDate, String validEndDate, String encodedCert) {
		this.CN = CN;
		Country = country;
		SerialNumber = serialNumber;
		CertSerialNumber = certSerialNumber;
		this.validStartDate = validStartDate;
		this.validEndDate = validEndDate;
		this.encodedCert = encodedCert;
	}

	/**
	 * Shows only CN, e.g. "[CN=ABC]", whatever the other fields hold.
	 */
	@Override
	public String toString() {
		return "[CN=" + CN + "]";
	}

}
