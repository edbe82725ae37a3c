/*
 * Serializable body that HttpProxy's servlet path writes with ObjectOutputStream. It carries the
 * two ids taken from Main and the list of scanned pages.
 */
package tr.com.zalbevo.edys.scanner.network;

import java.io.Serializable;
import java.util.List;

public class RequestDTO implements Serializable {
	private String kullaniciId;
	private String birimId;
	/**
	 * Stored as the reference passed in; sendServletRequest hands over the adapter's list
	 * directly.
	 */
	private List<ScanDTO> scanDtoList;
	public String getKullaniciId() {
		return kullaniciId;
	}
	public void setKullaniciId(String kullaniciId) {
		this.kullaniciId = kullaniciId;
	}
	public String getBirimId() {
		return birimId;
	}
	public void setBirimId(String birimId) {
		this.birimId = birimId;
	}
	public List<ScanDTO> getScanDtoList() {
		return scanDtoList;
	}
	public void setScanDtoList(List<ScanDTO> scanDtoList) {
		this.scanDtoList = scanDtoList;
	}
}
