/*
 * Settings the server returns from getScannerParameters: the birimId and kullaniciId strings, a
 * url string, and the two int dpi fields.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scannerParameters", propOrder = {
		"birimId",
		"dpiAltLimit",
		"dpiUstLimit",
		"kullaniciId",
		"url"
})
public class ScannerParameters {

	protected String birimId;
	// dpiAltLimit and dpiUstLimit are primitive ints, so a missing element reads as 0. The class
	// does not check how the two values relate to each other.
	protected int dpiAltLimit;
	protected int dpiUstLimit;
	protected String kullaniciId;
	// Kept as a plain String; nothing in this class parses or checks it.
	protected String url;

	public String getBirimId() {
		return birimId;
	}

	public void setBirimId(String value) {
		this.birimId = value;
	}

	public int getDpiAltLimit() {
		return dpiAltLimit;
	}

	public void setDpiAltLimit(int value) {
		this.dpiAltLimit = value;
	}

	public int getDpiUstLimit() {
		return dpiUstLimit;
	}

	public void setDpiUstLimit(int value) {
		this.dpiUstLimit = value;
	}

	public String getKullaniciId() {
		return kullaniciId;
	}

	public void setKullaniciId(String value) {
		this.kullaniciId = value;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String value) {
		this.url = value;
	}

}
