/*
 * Payload of the upload operation. It carries the birimId and kullaniciId strings plus a list of
 * ScanDTO entries, each holding one file together with its aciklama and evrakTur.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "requestDTO", propOrder = {
		"birimId",
		"kullaniciId",
		"scanDtoList"
})
public class RequestDTO {

	protected String birimId;
	protected String kullaniciId;
	// nillable lets a null entry in the list be written as an explicit nil element instead of
	// being dropped.
	@XmlElement(nillable = true)
	protected List<ScanDTO> scanDtoList;

	public String getBirimId() {
		return birimId;
	}

	public void setBirimId(String value) {
		this.birimId = value;
	}

	public String getKullaniciId() {
		return kullaniciId;
	}

	public void setKullaniciId(String value) {
		this.kullaniciId = value;
	}

	// Lazily creates the list and never returns null. There is no setter, so scans are added
	// through the returned list, as in getScanDtoList().add(scan).
	public List<ScanDTO> getScanDtoList() {
		if (scanDtoList == null) {
			scanDtoList = new ArrayList<ScanDTO>();
		}
		return this.scanDtoList;
	}

}
