package com.pelnovia.dianta2.api;

/**
 * Mobil imza talebinin sonucu: durum kodu, imza (CMS ya da ham imza), işlem kimlikleri ve sunucu mesajları
 */
public class ImzaDegerNesnesi {
	
	private int durum;
	private byte[] imza;
	private String uygulamaIslemID;
	private String msspIslemID;
	private String mesaj;
	private String mesajDetay;
	
	public ImzaDegerNesnesi(int durum, byte[] imza, String uygulamaIslemID, String msspIslemID)
	{
		this(durum, imza, uygulamaIslemID, msspIslemID, null, null);
	}
	
	public ImzaDegerNesnesi(int durum, byte[] imza, String uygulamaIslemID, String msspIslemID, String mesaj, String mesajDetay)
	{
		this.durum = durum;
		this.imza = imza;
		this.uygulamaIslemID = uygulamaIslemID;
		this.msspIslemID = msspIslemID;
		this.mesaj = mesaj;
		this.mesajDetay = mesajDetay;
	}
	
	public int getDurum() { return durum; }
	public byte[] getImza() { return imza; }
	public String getMsspIslemID() { return msspIslemID; }
	public String getMesaj() { return mesaj; }
	public String getMesajDetay() { return mesajDetay; }
}
