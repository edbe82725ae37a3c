package com.pelnovia.api;

/**
 * Zaman damgası alınamadığında fırlatılır; hata kodu UzunDonemliIslemler sabitlerindendir.
 */
public class TimestampException extends Exception {

	private int hataKodu;

	public TimestampException(int hataKodu) {
		super("Zaman damgasi hatasi: " + hataKodu);
		this.hataKodu = hataKodu;
	}

	public int getHataKodu() {
		return hataKodu;
	}
}
