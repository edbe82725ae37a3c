package tr.com.zalbevo.edys.scanner.network;

/**
 * Mutable holder for a server url, the two ids and two dpi limits. The limits default to 0 and are
 * stored as given, with no check that dpiAltLimit is at or below dpiUstLimit.
 */
public class ScannerParameters {
	
	private int dpiAltLimit;
	private int dpiUstLimit;
	private String kullaniciId;
	private String birimId;
	private String url;
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setKullaniciId(String kullaniciId) {
		this.kullaniciId = kullaniciId;
	}
	public void setBirimId(String birimId) {
		this.birimId = birimId;
	}
	public int getDpiAltLimit() {
		return dpiAltLimit;
	}
	public int getDpiUstLimit() {
		return dpiUstLimit;
	}
	public void setDpiAltLimit(int dpiAltLimiti) {
		this.dpiAltLimit = dpiAltLimiti;
	}
	public void setDpiUstLimit(int dpiUstLimiti) {
		this.dpiUstLimit = dpiUstLimiti;
	}
	
	public String getBirimId() {
		return birimId;
	}
	
	public String getKullaniciId() {
		return kullaniciId;
	}
	

}
