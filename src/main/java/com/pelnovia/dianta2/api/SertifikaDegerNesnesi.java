package com.pelnovia.dianta2.api;

/**
 * Mobil imza sertifikası sorgusunun sonucu: durum kodu, sunucu mesajları ve sertifika
 */
public class SertifikaDegerNesnesi {
	
	private int durum;
	private String mesaj;
	private String mesajDetay;
	private byte[] sertifika;
	
	public SertifikaDegerNesnesi(int durum, String mesaj, String mesajDetay, byte[] sertifika)
	{
		this.durum = durum;
		this.mesaj = mesaj;
		this.mesajDetay = mesajDetay;
		this.sertifika = sertifika;
	}
	
	public int getDurum() { return durum; }
	public String getMesaj() { return mesaj; }
	public String getMesajDetay() { return mesajDetay; }
	public byte[] getSertifika() { return sertifika; }
}
