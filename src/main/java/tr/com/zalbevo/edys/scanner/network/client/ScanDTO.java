/*
 * One scanned document in an upload: the file bytes in dosya, with the aciklama and evrakTur
 * strings.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scanDTO", propOrder = {
		"aciklama",
		"dosya",
		"evrakTur"
})
public class ScanDTO {

	protected String aciklama;
	// JAXB writes a byte array as base64 text, so each file takes about a third more space in the
	// message than its raw size. The setter stores the given array reference as it is.
	protected byte[] dosya;
	protected String evrakTur;

	public String getAciklama() {
		return aciklama;
	}

	public void setAciklama(String value) {
		this.aciklama = value;
	}

	public byte[] getDosya() {
		return dosya;
	}

	public void setDosya(byte[] value) {
		this.dosya = value;
	}

	public String getEvrakTur() {
		return evrakTur;
	}

	public void setEvrakTur(String value) {
		this.evrakTur = value;
	}

}
