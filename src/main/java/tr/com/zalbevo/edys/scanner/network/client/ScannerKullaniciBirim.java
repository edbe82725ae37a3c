/*
 * One entry returned by getAllKullaniciBirim, holding id, birimId and birimAd. Both ids are boxed
 * Longs, so either one is null when its element is absent.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scannerKullaniciBirim", propOrder = {
		"birimAd",
		"birimId",
		"id"
})
public class ScannerKullaniciBirim {

	protected String birimAd;
	protected Long birimId;
	protected Long id;

	public String getBirimAd() {
		return birimAd;
	}

	public void setBirimAd(String value) {
		this.birimAd = value;
	}

	public Long getBirimId() {
		return birimId;
	}

	public void setBirimId(Long value) {
		this.birimId = value;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long value) {
		this.id = value;
	}

}
