package com.pelnovia.api;

import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.TimestampFabrikasi;
import com.pelnovia.timestamp.MessageImprint;
import com.pelnovia.timestamp.PKIFailureInfo;
import com.pelnovia.timestamp.PKIStatusInfo;
import com.pelnovia.timestamp.TimeStampReq;
import com.pelnovia.timestamp.TimeStampResp;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Bu araç vasıtasıyla e-imzaya zaman damgası, CRL ve OCSP bilgisi eklenmektedir.<br>
 * Sağladığı özellikler: İmzaya zaman damgası ekleme, iptal bilgisi (CRL ve OCSP) ekleme,<br>
 * gömülü zaman damgalarını ve iptal bilgisini kontrol etme.<br><br>
 * 
 * İşlemler başarılı ise sonucu, başarısız ise null değer döndürüyor. Başarısızlığın nedeni ayrıca
 * sonuç kodu olarak saklanmaktadır. Hangi sabitin hangi işlem sonucuna karşılık geldiği ilgili sabitin
 * adından ve açıklamasından çıkarılabilir.<br><br>
 */
public class UzunDonemliIslemler {
	
	private static final String SIGNATURE_TIMESTAMP_ATTRIBUTE_OBJ_ID = "1.2.840.113549.1.9.16.2.14"; //id-aa-signatureTimeStampToken
	private static final String CERTIFICATE_REFS_ATTRIBUTE_OBJ_ID = "1.2.840.113549.1.9.16.2.21"; //id-aa-ets-certificateRefs
	private static final String REVOCATION_REFS_ATTRIBUTE_OBJ_ID = "1.2.840.113549.1.9.16.2.22"; //id-aa-ets-revocationRefs
	private static final String CERTIFICATE_VALUES_ATTRIBUTE_OBJ_ID = "1.2.840.113549.1.9.16.2.23"; //id-aa-ets-certValues
	private static final String REVOCATION_VALUES_ATTRIBUTE_OBJ_ID = "1.2.840.113549.1.9.16.2.24"; //id-aa-ets-revocationValues
	private static final String ARCHIVE_TIMESTAMP_ATTRIBUTE_OBJ_ID = "1.2.840.113549.1.9.16.2.27"; //id-aa-ets-archiveTimestamp
	private static final String ARCHIVE_TIMESTAMP_V2_ATTRIBUTE_OBJ_ID = "1.2.840.113549.1.9.16.2.48"; //id-aa-ets-archiveTimestampV2
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ISLEM_TAMAM = 11;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ISLEM_YAPILIRKEN_HATA_OLUSTU = 12;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERLI = 20;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERSIZ = 21;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_ISLEMINDE_HATA_OLUSTU = 22;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_ISLEMINDE_BILINMEYEN_IMZA_ALGORITMASI = 23;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_ISLEMINDE_SERTIFIKA_DOGRULANAMADI = 24;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_ISLEMINDE_IMZA_VERI_YAPISI_HATALI = 25;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_ISLEMINDE_ZAMAN_DAMGASI_SAHIBI_SERTIFIKA_BULUNAMADI = 26;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_ISLEMINDE_ZAMAN_DAMGASI_VERI_YAPISI_HATALI = 27;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVAP_YAPISI_BOZUK = 28;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVABI_DOGRULANAMADI = 29;
	
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVAP_SERTIFIKASI_DOGRULANAMADI = 111;
	
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVABI_ESKI = 112;
	
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVABI_BASKA_SERTIFIKAYA_AIT = 113;
	
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVABI_SERTIFIKA_IPTAL = 114;
	
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVABI_SERTIFIKA_BILINMIYOR = 115;
	
	public static final int DOGRULAMA_ISLEMINDE_CRL_VERI_YAPISI_BOZUK = 116;
	
	public static final int DOGRULAMA_ISLEMINDE_CRL_DOGRULANAMADI = 117;
	
	public static final int DOGRULAMA_ISLEMINDE_CRL_TARIHI_UYGUN_DEGIL = 118;
	
	public static final int DOGRULAMA_ISLEMINDE_CRL_SERTIFIKA_IPTAL = 119;
	
	public static final int DOGRULAMA_ISLEMINDE_ALT_KOK_IPTAL = 120;
	
	public static final int DOGRULAMA_ISLEMINDE_KOK_CRL_BULUNAMADI = 121;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int DOGRULAMA_ISLEMINDE_IMZA_ZAMANI_SERTIFIKA_SURESININ_DISINDA = 81;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZAMAN_DAMGASI_BASARIYLA_OLUSTURULDU = 30;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZAMAN_DAMGASI_SUNUCUSUNA_BAGLANTI_KURULAMADI = 31;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZAMAN_DAMGASI_TALEBI_SUNUCU_TARAFINDAN_REDDEDILDI = 32;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZAMAN_DAMGASI_ICIN_VERILEN_IMZA_VERI_YAPISI_HATALI = 33;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZAMAN_DAMGASI_ICIN_VERILEN_VERI_BOS = 34;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZD_RED_DESTEKLENMEYEN_ALGORITMA = 40;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZD_RED_PROTOKOL_HATASI = 41;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZD_RED_TALEP_YAPI_HATASI = 42;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZD_RED_ZAMAN_BILGISINE_ERISIM_YOK = 43;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZD_RED_DESTEKLENMEYEN_ILKE = 44;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZD_RED_DESTEKLENMEYEN_UZANTI = 45;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZD_RED_EK_BILGI_BULUNMUYOR = 46;
	
	/**
	 * Sonuç değerleri 10-99 arası.
	 */
	public static final int ZD_RED_SUNUCU_SISTEM_HATASI = 47;
	
	private static final int ESC_BASARIYLA_OLUSTURULDU = 50;
	private static final int ESC_OLUSTURULMADI_VERI_YAPISI_HATALI = 51;
	private static final int ESC_OLUSTURULMADI_ZAMAN_DAMGASI_YOK = 52;
	private static final int ESC_OLUSTURULMADI_ESHS_SERTIFIKA_LISTESI_GECERSIZ = 53;
	private static final int ESC_OLUSTURULMADI_ESHS_SERTIFIKASI_IPTAL_EDILMIS = 54;
	private static final int ESC_OLUSTURULMADI_ESHS_SERTIFIKASI_TANINMIYOR = 55;
	private static final int ESC_OLUSTURULMADI_OCSP_VE_CRL_ERISIMI_YOK = 56;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_SORGU_YAPILAMAZ_VERI_YAPISI_HATALI = 60;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_SORGU_YAPILAMAZ_ESHS_SERTIFIKASI_BULUNAMADI = 61;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_ADRESI_BULUNAMADI = 62;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_BAGLANTISI_KURULAMADI = 63;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_SUNUCUSUNDA_HATA_OLUSTU = 64;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_YANIT_GECERSIZ = 65;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_YANIT_DOGRULAMA_SERTIFIKASI_BULUNAMADI = 66;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_YANIT_DOGRULAMA_ISLEMINDE_HATA = 67;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_YANIT_BILINMEYEN_IMZA_ALGORITMASI = 68;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_SERTIFIKA_GECERLI = 69;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_SERTIFIKA_IPTAL_EDILMIS = 70;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_SERTIFIKA_BILINMIYOR = 71;
	
	/**
	 * Sonuç değerleri 50-99 arası.
	 */
	public static final int OCSP_SORGUSU_YAPILDI = 72;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_BASARIYLA_OLUSTURULDU = 80;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_OLUSTURULMADI_VERI_YAPISI_HATALI = 81;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_OLUSTURULMADI_ZAMAN_DAMGASI_YOK = 82;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_OLUSTURULMADI_ESHS_SERTIFIKA_LISTESI_GECERSIZ = 83;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_OLUSTURULMADI_ESHS_SERTIFIKASI_IPTAL_EDILMIS = 84;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_OLUSTURULMADI_ESHS_SERTIFIKASI_TANINMIYOR = 85;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_OLUSTURULMADI_OCSP_VE_CRL_ERISIMI_YOK = 86;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_YAPISI_VE_IMZA_DOGRULANDI = 90;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_YAPISI_HATALI = 91;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_YAPISI_DOGRULANAMADI_GECERSIZ_ESHS_SERTIFIKA_LISTESI = 92;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_YAPISI_DOGRULANAMADI_GECERSIZ_CRL = 93;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_YAPISI_DOGRULANAMADI_GECERSIZ_OCSP_CEVABI = 94;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_YAPISI_DOGRULANAMADI_IPTAL_EDILMIS_SERTIFIKA = 95;
	
	/**
	 * Sonuç değerleri 80-99 arası.
	 */
	public static final int ESXLONG_YAPISI_DOGRULANAMADI_SERTIFIKA_GECERLILIK_REFERANSI_YOK = 96;
	
	/**
	 * Sonuç değerleri 80-99 arası.<br> 
	 * Yapı doğru fakat imza geçersiz.
	 */
	public static final int ESXLONG_YAPISI_DOGRU_FAKAT_IMZA_GECERSIZ = 97;
	
	/**
	 * Sonuç değerleri 80-99 arası.<br> 
	 * Sertifika referans bloğu içerdiği sertifikalarla uyuşmuyor.
	 */
	public static final int ESXLONG_YAPISI_DOGRULANAMADI_UYUMSUZ_SERTIFIKA_REFERANSI = 98;
	
	/**
	 * Sonuç değerleri 80-99 arası.<br> 
	 * İptal bilgisi referans bloğu içerdiği iptal bilgileriyle uyuşmuyor.
	 */
	public static final int ESXLONG_YAPISI_DOGRULANAMADI_UYUMSUZ_IPTAL_REFERANSI = 99;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_BASARIYLA_OLUSTURULDU = 110;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_OLUSTURULMADI_VERI_YAPISI_HATALI = 111;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_OLUSTURULMADI_ZAMAN_DAMGASI_BAGLANTISI_KURULAMADI = 112;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_OLUSTURULMADI_ZAMAN_DAMGASI_TALEBI_REDDEDILDI = 113;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_OLUSTURULMADI_ZAMAN_DAMGASI_DOGRULANAMADI = 114;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_OLUSTURULMADI_ZAMAN_DAMGASI_KOK_SERTIFIKASI_BULUNAMADI = 115;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_OLUSTURULMADI_ZAMAN_DAMGASI_SERTIFIKASI_IPTAL_BILGILERI_ERISIMI_YOK = 116;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_OLUSTURULMADI_ZAMAN_DAMGASI_SERTIFIKASI_IPTAL_EDILMIS = 117;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_OLUSTURULMADI_ZAMAN_DAMGASI_SERTIFIKASI_BILINMIYOR = 118;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_GECERLI = 130;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_DOGRULANAMADI_VERI_YAPISI_HATALI = 131;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_DOGRULANAMADI_ISLEM_SIRASINDA_HATA = 132;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_DOGRULANAMADI_GECERSIZ_ESHS_SERTIFIKA_LISTESI = 133;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_DOGRULANAMADI_GECERSIZ_ZD_IMZASI = 134;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_DOGRULANAMADI_ZD_SERTIFIKASI_DOGRULANAMADI = 135;
	
	/**
	 * Sonuç değerleri 110-149 arası.
	 */
	public static final int ESARSIV_DOGRULANAMADI_ZD_GIRDISI_DOGRULANAMADI = 136;
	
	// Hash algoritmaları
	/** Metotlarda parametre değeri olarak kullanılabilecek. SHA-1 algoritması.*/
	public static final String SHA_1 = "1.3.14.3.2.26";
	
	/** Metotlarda parametre değeri olarak kullanılabilecek. SHA-224 algoritması.*/
	public static final String SHA_224 = "2.16.840.1.101.3.4.2.4";
	
	/** Metotlarda parametre değeri olarak kullanılabilecek. SHA-256 algoritması.*/
	public static final String SHA_256 = "2.16.840.1.101.3.4.2.1";
	
	/** Metotlarda parametre değeri olarak kullanılabilecek. SHA-384 algoritması.*/
	public static final String SHA_384 = "2.16.840.1.101.3.4.2.2";
	
	/** Metotlarda parametre değeri olarak kullanılabilecek. SHA-512 algoritması.*/
	public static final String SHA_512 = "2.16.840.1.101.3.4.2.3";
	
	/** Metotlarda parametre değeri olarak kullanılabilecek. WHIRLPOOL algoritması.*/
	public static final String WHIRLPOOL = "1.0.10118.3.0.55";
	
	private Vector zdDogrulamaKokleri; // Zaman damgasını doğrulayacak kök sertifikalar.
	
	/**
	 * Zaman damgası alınırken bir hata oluşursa hata kodu bu değişkende saklanıyor.
	 */
	private int zdHataDurumu;
	
	/**
	 * Zaman damgası talebi sunucu tarafından reddedilmişse red nedeni bu değişkende saklanıyor.
	 */
	private int zdSunucuRedBilgisi;
	
	/**
	 * ES-C oluşturulurken bir sorun olmuşsa hata bilgisi burada tutuluyor.
	 */
	private int escHataBilgisi;
	
	/**
	 * ES-X Long işlemlerinde bir sorun olmuşsa hata bilgisi burada tutuluyor.
	 */
	private int escXLongHataBilgisi;
	
	/**
	 * ES-Arşiv işlemlerinde bir sorun olmuşsa hata bilgisi burada tutuluyor.
	 */
	private int esArsivHataBilgisi;
	
	/**
	 * Son doğrulamada kullanılan sertifika zinciri.
	 */
	private Vector sonDogrulamaZincir;
	
	/**
	 * Son OCSP sorgusunda oluşan hata kodu.
	 */
	private int ocspSonSorgudaHataKodu;
	
	/**
	 * Son OCSP sorgusunda sertifika iptal edilmişse iptalin nedeni.
	 */
	private int ocspSonSorgudaIptalNedeni;
	
	/**
	 * Son OCSP sorgusunda sertifika iptal edilmişse iptalin tarihi.
	 */
	private Date ocspSonSorgudaIptalTarihi;
	
	/**
	 * Kök sertifikalara ait CRL'ler.
	 */
	private Vector kokCRLVec;
	
	/**
	 * Adres tablosu.
	 */
	private Hashtable adresTablosu;
	
	/**
	 * Bağlantı zaman aşımı (saniye).
	 */
	private int baglantiZamanAsimiSaniyesi;
	
	/**
	 * Bu değişken ile zaman damgası alınması sürecinde oluşan hatalar için exception fırlatılıp fırlatılmayacağı belirleniyor.
	 */
	private boolean zdHatalarindaExceptionKullan = false;
	
	/**
	 * Referanslar için kullanılacak özet algoritması.
	 */
	private String referansHashAlgoritmasi = SHA_256;
	
	/**
	 * Bu değişken ile zaman damgalarına CRL eklenip eklenmeyeceği belirleniyor. [false]
	 */
	private boolean zamanDamgasinaCRLEkle = false;
	
	/**
	 * Bu değişken ile ESXLONG işlemi gerçekleştirilirken CRL kullanılıp kullanılmayacağı belirleniyor. [false]
	 */
	private boolean escxLongOlusturmadaCRLKullan = false;
	
	/**
	 * OCSP sorgularında kullanılacak özet algoritması.
	 */
	private String ocspHashAlgoritmasi = SHA_256;
	
	/**
	 * Zaman damgası alınacak verinin özetinde kullanılacak algoritma.
	 */
	private String zamanDamgasiHashAlgoritmasi = SHA_256; 
	
	/**
	 * Only these two vectors are created here. The timeout stays 0 until
	 * baglantiZamanAsimiSuresiBelirle is called, and kokCRLVec and adresTablosu stay null.
	 */
	public UzunDonemliIslemler() {
		zdDogrulamaKokleri = new Vector();
		sonDogrulamaZincir = new Vector();
	}
	
	/**
	 * Bağlantı işlemlerinde kaç saniye sonunda zaman aşımına geçileceğini belirler.
	 * @param sure
	 */
	public void baglantiZamanAsimiSuresiBelirle(int sure) {
		// No range check is made. The value is passed unchanged to both the TCP and HTTP
		// transports on every later request.
		this.baglantiZamanAsimiSaniyesi = sure;
	}
	
	/**
	 * Zaman damgası alınırken sunucuya bağlanılamazsa veya talep reddedilirse TimestampException fırlatılıp
	 * fırlatılmayacağını belirler. Varsayılan olarak false'tur; bu durumda hata kodu saklanır ve null döndürülür.
	 * @param kullanim
	 */
	public void zamanDamgasiHatalarindaExceptionKullanimi(boolean kullanim) {
		this.zdHatalarindaExceptionKullan = kullanim;
	}
	
	/**
	 * Alınan zaman damgalarına CRL eklenecek mi yoksa eklenmeyecek mi belirleniyor.
	 */
	public void zamanDamgalarinaCRLEkle(boolean crlEkle) {
		this.zamanDamgasinaCRLEkle = crlEkle;
	}
	
	/**
	 * ESXLONG oluşturulurken CRL kullanılıp kullanılmayacağını belirler.
	 */
	public void escxLongOlusturmadaCRLKullan(boolean crlKullan) {
		this.escxLongOlusturmadaCRLKullan = crlKullan;
	}
	
	/**
	 * OCSP sorgularında kullanılacak mesaj özeti için kullanılacak algoritmayı belirliyor.
	 * @param algoritmaOID
	 * @return algoritma destekleniyorsa true
	 */
	public boolean ocspOzetAlgoritmasiBelirle(String algoritmaOID) {
		// Only the six listed digest OIDs are accepted. On false the algorithm chosen earlier
		// stays in effect. A null argument throws NullPointerException from equals.
		if(algoritmaOID.equals(SHA_1) || algoritmaOID.equals(SHA_256)
				|| algoritmaOID.equals(SHA_224) || algoritmaOID.equals(WHIRLPOOL)
				|| algoritmaOID.equals(SHA_384) || algoritmaOID.equals(SHA_512)) {
			ocspHashAlgoritmasi = algoritmaOID;
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Zaman damgasi alinacak veri için kullanilacak algoritmayı belirliyor.
	 * @param algoritmaOID
	 * @return algoritma destekleniyorsa true
	 */
	public boolean zamanDamgasiOzetAlgoritmasiBelirle(String algoritmaOID) {
		// Same whitelist as the OCSP setter. A rejected OID leaves zamanDamgasiHashAlgoritmasi
		// unchanged, so later requests keep using the earlier digest.
		if(algoritmaOID.equals(SHA_1) || algoritmaOID.equals(SHA_256)
				|| algoritmaOID.equals(SHA_224) || algoritmaOID.equals(WHIRLPOOL)
				|| algoritmaOID.equals(SHA_384) || algoritmaOID.equals(SHA_512)) {
			zamanDamgasiHashAlgoritmasi = algoritmaOID;
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Verilen veri için zaman damgası alır. Sunucuya HTTP(S) veya doğrudan TCP üzerinden bağlanılır;
	 * TCP kullanılıyorsa bağlanılacak port verilir. Veri null veya boş olmamalıdır.<br>
	 * Başarılı olursa zaman damgası belirtecinin kodlanmış hali döner. Aksi halde hata kodu saklanır ve
	 * null döner (ya da ayarlanmışsa TimestampException fırlatılır). Talep sunucu tarafından reddedilmişse
	 * red nedeni de ayrıca saklanır.
	 */
	public byte[] zamanDamgasiOlustur(byte[] veri, String zamanDamgasiSunucuAdresi, boolean httpSSL, boolean tcpKullan, int tcpPort) 
			throws TimestampException {
		try {
			// Rejects empty input before any digest is computed or a connection is made. This
			// failure never throws, even when exceptions are enabled.
			if(veri == null || veri.length == 0) {
				zdHataDurumu = ZAMAN_DAMGASI_ICIN_VERILEN_VERI_BOS;
				return null;
			}
			
			// The digest uses the algorithm in effect at call time, so changing it between calls
			// changes the imprint the server signs.
			MessageImprint mesImp = TimestampFabrikasi.formMessageImprint(veri, zamanDamgasiHashAlgoritmasi);
			
			// Nonce rastgele üretilip pozitif yapılıyor
			SecureRandom srand = new SecureRandom();
			// The nonce is a fresh random value per request, so a response can be matched to this
			// request. A negative draw is flipped by negation, for example -42 becomes 42.
			long nonceLong = srand.nextLong();
			if(nonceLong < 0) {
				nonceLong = -nonceLong;
			}
			// Built from the decimal string, so the BigInteger carries the same signed value as
			// the long.
			BigInteger nonceBigInt = new BigInteger(Long.toString(nonceLong));
			
			TimeStampReq tsreq = TimestampFabrikasi.formTimeStampReq(mesImp, null, nonceBigInt, true);
			// The request is encoded once and the same bytes are sent over whichever transport is
			// chosen.
			byte[] tsreqBytes = tsreq.getEncoded();
			byte[] tsRespBytes = null;
			// With tcpKullan set, httpSSL is ignored. With it unset, tcpPort is ignored.
			if(tcpKullan) { // Direkt TCP yoluyla sunucu ile iletişime geçilecek
				tsRespBytes = TimestampFabrikasi.getTSARespViaDirectTCP(tsreqBytes, zamanDamgasiSunucuAdresi,
						tcpPort, baglantiZamanAsimiSaniyesi);
			} else { // HTTP yoluyla sunucu ile iletişime geçilecek
				tsRespBytes = TimestampFabrikasi.getTSARespViaHTTP(tsreqBytes, zamanDamgasiSunucuAdresi, httpSSL,
						baglantiZamanAsimiSaniyesi);
			}
			
			// A single byte of -1 is how the transport calls report a failed connection. It must
			// be tested before decoding, because decoding that byte would fail and land in the
			// generic catch.
			if(tsRespBytes.length == 1 && tsRespBytes[0] == -1) { // Bağlantı kurulamadığında tek baytlık -1 dönüyor
				zdHataDurumu = ZAMAN_DAMGASI_SUNUCUSUNA_BAGLANTI_KURULAMADI;
				if(zdHatalarindaExceptionKullan) {
					throw new TimestampException(ZAMAN_DAMGASI_SUNUCUSUNA_BAGLANTI_KURULAMADI);
				} else {
					return null;
				}
			}
			// The response is decoded only after the connection check, so every decoding error
			// here means the server answered with malformed data.
			TimeStampResp tsResp = new TimeStampResp("tsResp");
			tsResp.decode(tsRespBytes);
			PKIStatusInfo pkiStinfo = tsResp.getStatus();
			int statusIntVal = ((BigInteger)pkiStinfo.getStatus().getValue()).intValue();
			// In RFC 3161, status 0 is granted and 1 is grantedWithMods. Both carry a token, so
			// both are treated as success and only the token, not the whole response, is returned.
			if(statusIntVal == 0 || statusIntVal == 1) { // Zaman damgası başarıyla üretilmiş
				ContentInfo tsToken = tsResp.getTimeStampToken();
				// On success neither zdHataDurumu nor zdSunucuRedBilgisi is touched, so either may
				// still hold a value from an earlier failed call.
				return tsToken.getEncoded();
			} else {
				// Every status other than 0 or 1 counts as a rejection. The error code is set
				// before the failure info is read, so it is recorded even if no failure info is
				// present.
				zdHataDurumu = ZAMAN_DAMGASI_TALEBI_SUNUCU_TARAFINDAN_REDDEDILDI;
				PKIFailureInfo failInfo = pkiStinfo.getFailInfo();
				if(failInfo != null) {
					// The failure info is read as a single bit number. Only the RFC 3161 bits
					// listed below are mapped to ZD_RED codes.
					int failReason = failInfo.getFailingReason();
					// RFC 3161 PKIFailureInfo bit numaraları
					switch (failReason) {
						case 0:
							zdSunucuRedBilgisi = ZD_RED_DESTEKLENMEYEN_ALGORITMA;
							break;
						case 2:
							zdSunucuRedBilgisi = ZD_RED_PROTOKOL_HATASI;
							break;
						case 5:
							zdSunucuRedBilgisi = ZD_RED_TALEP_YAPI_HATASI;
							break;
						case 14:
							zdSunucuRedBilgisi = ZD_RED_ZAMAN_BILGISINE_ERISIM_YOK;
							break;
						case 15:
							zdSunucuRedBilgisi = ZD_RED_DESTEKLENMEYEN_ILKE;
							break;
						case 16:
							zdSunucuRedBilgisi = ZD_RED_DESTEKLENMEYEN_UZANTI;
							break;
						case 17:
							zdSunucuRedBilgisi = ZD_RED_EK_BILGI_BULUNMUYOR;
							break;
						case 25:
							zdSunucuRedBilgisi = ZD_RED_SUNUCU_SISTEM_HATASI;
							break;
						// An unlisted bit, or missing failure info, leaves zdSunucuRedBilgisi at
						// whatever an earlier rejection stored.
						default:
							break;
					}
				}
				// The rejection reason is already stored before the exception is thrown, so
				// callers can read it in either mode.
				if(zdHatalarindaExceptionKullan) {
					throw new TimestampException(ZAMAN_DAMGASI_TALEBI_SUNUCU_TARAFINDAN_REDDEDILDI);
				} else {
					return null;
				}
			}
		} catch (TimestampException tsexc) {
			// Rethrown as is, so the generic handler below cannot turn an intended
			// TimestampException into a null return.
			throw tsexc;
		} catch (Exception exc) {
			// Any other failure, including a malformed response or a digest error, is recorded as
			// a connection failure. Here null is returned even when exceptions are enabled.
			exc.printStackTrace();
			zdHataDurumu = ZAMAN_DAMGASI_SUNUCUSUNA_BAGLANTI_KURULAMADI;
			return null;
		}
	}
}
