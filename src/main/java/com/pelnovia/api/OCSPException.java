package com.pelnovia.api;

/**
 * OCSP sorgusu yapılamadığında fırlatılır; hata kodu OCSPFabrikasi sabitlerindendir.
 */
public class OCSPException extends Exception {

	private int hataKodu;

	public OCSPException(int hataKodu) {
		super("OCSP hatasi: " + hataKodu);
		this.hataKodu = hataKodu;
	}

	public int getHataKodu() {
		return hataKodu;
	}
}
