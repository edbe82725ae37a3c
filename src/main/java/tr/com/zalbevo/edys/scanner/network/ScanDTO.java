package tr.com.zalbevo.edys.scanner.network;

import java.io.Serializable;

/**
 * One document of a servlet upload: the PDF bytes with its description and type code.
 */
public class ScanDTO implements Serializable {
	
	private String aciklama;
	private byte[] dosya;
	private String evrakTur;
	
	public String getAciklama() {
		return aciklama;
	}
	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}
	public byte[] getDosya() {
		return dosya;
	}
	public void setDosya(byte[] dosya) {
		this.dosya = dosya;
	}
	public String getEvrakTur() {
		return evrakTur;
	}
	public void setEvrakTur(String evrakTur) {
		this.evrakTur = evrakTur;
	}
}
