/*
 * Adds long-term validation data to CMS SignedData signatures, and checks it. It can request an
 * RFC 3161 time-stamp token over HTTP or TCP and embed it, gather certificate and revocation
 * references and values through OCSP or downloaded CRLs, and add an archive time-stamp over the
 * whole structure. Every builder decodes the input ContentInfo and picks the first SignerInfo, or
 * the last counter-signature, then appends new attributes after the existing unsigned attributes
 * and re-encodes a fresh ContentInfo. Builders return null on failure and leave a status code in a
 * per-operation field, which a getter exposes and the next call on the same instance overwrites.
 * Verification needs trust roots loaded into zdDogrulamaKokleri and, for CA checks, CRLs in
 * kokCRLVec. zdUzerindekiImzayiDogrula stores the chain it builds in sonDogrulamaZincir, and the
 * OCSP- and CRL-aided checks and esArsivOlustur read that field afterwards, so they depend on that
 * call having run first.
 */
package com.pelnovia.api;

import com.pelnovia.asn1.ASN1Object;
import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.Null;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.SetOf;
import com.pelnovia.asn1.UTCTime;
import com.pelnovia.cms.CertificateRevocationLists;
import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.cms.SignerInfos;
import com.pelnovia.cms.UnsignedAttributes;
import com.pelnovia.ess.IssuerSerial;
import com.pelnovia.ltes.CRLIdentifier;
import com.pelnovia.ltes.CRLListId;
import com.pelnovia.ltes.CRLValidatedId;
import com.pelnovia.ltes.CertificateValues;
import com.pelnovia.ltes.CompleteCertificateRefs;
import com.pelnovia.ltes.CompleteRevocationRefs;
import com.pelnovia.ltes.CrlOcspRef;
import com.pelnovia.ltes.OcspIdentifier;
import com.pelnovia.ltes.OcspListId;
import com.pelnovia.ltes.OcspResponsesId;
import com.pelnovia.ltes.OtherCertId;
import com.pelnovia.ltes.OtherHash;
import com.pelnovia.ltes.OtherHashAlgAndValue;
import com.pelnovia.ltes.RevocationValues;
import com.pelnovia.ocsp.BasicOCSPResponse;
import com.pelnovia.ocsp.OCSPResponse;
import com.pelnovia.ocsp.ResponderID;
import com.pelnovia.ocsp.RevokedInfo;
import com.pelnovia.ocsp.SingleResponse;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.CRLFabrikasi;
import com.pelnovia.smyy.utils.DateComparator;
import com.pelnovia.smyy.utils.HashFabrikasi;
import com.pelnovia.smyy.utils.OCSPFabrikasi;
import com.pelnovia.smyy.utils.SertifikaFabrikasi;
import com.pelnovia.smyy.utils.TSTokenComparator;
import com.pelnovia.smyy.utils.TimestampFabrikasi;
import com.pelnovia.timestamp.MessageImprint;
import com.pelnovia.timestamp.PKIFailureInfo;
import com.pelnovia.timestamp.PKIStatusInfo;
import com.pelnovia.timestamp.TimeStampReq;
import com.pelnovia.timestamp.TimeStampResp;
import com.pelnovia.x509.AccessDescription;
import com.pelnovia.x509.AlgorithmIdentifier;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.AuthorityInfoAccessSyntax;
import com.pelnovia.x509.CRLDistributionPoints;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.CertificateList;
import com.pelnovia.x509.DistributionPoint;
import com.pelnovia.x509.DistributionPointName;
import com.pelnovia.x509.Extension;
import com.pelnovia.x509.Extensions;
import com.pelnovia.x509.GeneralName;
import com.pelnovia.x509.GeneralNames;
import com.pelnovia.x509.Name;
import com.pelnovia.x509.RevokedCertificate;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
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
	
	/**
	 * Attribute type identifiers named by their trailing comments. The methods below match and set
	 * the same dotted strings as inline literals (for example the .14 value when they look for a
	 * signature time-stamp token), so a search for one of these values must look for the literal
	 * string as well as the constant name.
	 */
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
	
	/**
	 * Codes 111 to 121 are returned by imzadakiZamanDamgasiniDogrulaOCSPKullan and
	 * imzadakiZamanDamgasiniDogrulaCRLKullan. The same numbers also appear among the ESARSIV_
	 * constants below, for example 111 as ESARSIV_OLUSTURULMADI_VERI_YAPISI_HATALI, so a value can
	 * only be read together with the method that returned it.
	 */
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVAP_SERTIFIKASI_DOGRULANAMADI = 111;
	
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVABI_ESKI = 112;
	
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVABI_BASKA_SERTIFIKAYA_AIT = 113;
	
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVABI_SERTIFIKA_IPTAL = 114;
	
	public static final int DOGRULAMA_ISLEMINDE_OCSP_CEVABI_SERTIFIKA_BILINMIYOR = 115;
	
	public static final int DOGRULAMA_ISLEMINDE_CRL_VERI_YAPISI_BOZUK = 116;
	
	public static final int DOGRULAMA_ISLEMINDE_CRL_DOGRULANAMADI = 117;
	
	public static final int DOGRULAMA_ISLEMINDE_CRL_TARIHI_UYGUN_DEGIL = 118;
	
	public static final int DOGRULAMA_ISLEMINDE_CRL_SERTIFIKA_IPTAL = 119;
	
	/**
	 * Returned by both aided time-stamp checks when a loaded CRL, signed by the next certificate
	 * up the chain and covering the time-stamp time, lists the current CA certificate.
	 */
	public static final int DOGRULAMA_ISLEMINDE_ALT_KOK_IPTAL = 120;
	
	/**
	 * Returned when kokCRLVec holds no CRL that is signed by the next certificate in
	 * sonDogrulamaZincir and whose validity window fits the CA certificate and the time-stamp
	 * time.
	 */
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
	
	/**
	 * Values written to escHataBilgisi by escYapisiOlustur, which sets the same numbers as
	 * literals. 50 marks success and 51 to 56 mark the failure points met in that method's order.
	 */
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
	
	/**
	 * Trust anchors appended by the zamanDamgasiDogrulamaIcinShsSertifikasiEkle overloads and
	 * emptied only by yuklenmisSHSSertifikalariniTemizle. Besides time-stamp checks, they also
	 * serve as the issuer set for OCSP queries, the anchor for ES-X Long chains and the root set
	 * for archive time-stamps. While the vector is empty, every signature check that needs it
	 * returns 24.
	 */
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
	 * The timeout stays 0 until baglantiZamanAsimiSuresiBelirle is called, and adresTablosu
	 * stays null.
	 */
	public UzunDonemliIslemler() {
		// The three vectors are created here so later methods can call size(), addElement and
		// iterator without null checks. The int status fields start at 0, which matches no defined
		// code, so a getter called before any operation returns 0.
		zdDogrulamaKokleri = new Vector();
		sonDogrulamaZincir = new Vector();
		kokCRLVec = new Vector();
	}
	
	/**
	 * Bağlantı işlemlerinde kaç saniye sonunda zaman aşımına geçileceğini belirler.
	 * @param sure
	 */
	public void baglantiZamanAsimiSuresiBelirle(int sure) {
		// The value is stored unchecked and passed as-is to the time-stamp transport helpers and
		// to every OCSP query. It stays 0 until this is called.
		this.baglantiZamanAsimiSaniyesi = sure;
	}
	
	/**
	 * Zaman damgası alınırken sunucuya bağlanılamazsa veya talep reddedilirse TimestampException fırlatılıp
	 * fırlatılmayacağını belirler. Varsayılan olarak false'tur; bu durumda hata kodu saklanır ve null döndürülür.
	 * @param kullanim
	 */
	public void zamanDamgasiHatalarindaExceptionKullanimi(boolean kullanim) {
		// Only the two zamanDamgasiOlustur overloads and addTimestampToSignature read the flag.
		// With true, a connection failure or a rejection throws TimestampException after the
		// status code has already been stored.
		this.zdHatalarindaExceptionKullan = kullanim;
	}
	
	/**
	 * Alınan zaman damgalarına CRL eklenecek mi yoksa eklenmeyecek mi belirleniyor.
	 */
	public void zamanDamgalarinaCRLEkle(boolean crlEkle) {
		// Read only in addTimestampToSignature. There, true makes the code download a CRL for each
		// non-self-signed certificate in the received token and store those CRLs inside the token
		// before embedding it.
		this.zamanDamgasinaCRLEkle = crlEkle;
	}
	
	/**
	 * ESXLONG oluşturulurken CRL kullanılıp kullanılmayacağını belirler.
	 */
	public void escxLongOlusturmadaCRLKullan(boolean crlKullan) {
		// With true, escXLongYapisiOlustur with two arguments skips the OCSP query for every chain
		// link and goes straight to the certificate's CRL distribution points.
		this.escxLongOlusturmadaCRLKullan = crlKullan;
	}
	
	/**
	 * OCSP sorgularında kullanılacak mesaj özeti için kullanılacak algoritmayı belirliyor.
	 * @param algoritmaOID
	 * @return algoritma destekleniyorsa true
	 */
	public boolean ocspOzetAlgoritmasiBelirle(String algoritmaOID) {
		// Accepts exactly the six OIDs held by the public constants. Any other string leaves the
		// current algorithm in place and returns false. A null argument throws
		// NullPointerException, because equals is called on it.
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
		// The chosen algorithm hashes the data in both zamanDamgasiOlustur overloads and the
		// signature octets in addTimestampToSignature. Unknown OIDs are refused with false, and
		// the default SHA-256 is kept.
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
			// A null or zero-length input is refused before any network work, leaving 34
			// (ZAMAN_DAMGASI_ICIN_VERILEN_VERI_BOS) for the status getter. This path never throws,
			// even when exceptions are enabled.
			if(veri == null || veri.length == 0) {
				zdHataDurumu = ZAMAN_DAMGASI_ICIN_VERILEN_VERI_BOS;
				return null;
			}
			
			// The request carries only the digest of veri, computed with
			// zamanDamgasiHashAlgoritmasi, so the server never receives the data itself.
			MessageImprint mesImp = TimestampFabrikasi.formMessageImprint(veri, zamanDamgasiHashAlgoritmasi);
			
			// Nonce rastgele üretilip pozitif yapılıyor
			SecureRandom srand = new SecureRandom();
			// nextLong can be negative and is negated into a non-negative nonce. For
			// Long.MIN_VALUE the negation overflows by Java arithmetic and the value stays
			// negative.
			long nonceLong = srand.nextLong();
			if(nonceLong < 0) {
				nonceLong = -nonceLong;
			}
			// The BigInteger is built from the decimal string of the long, so it holds the same
			// value, for example 42 from "42".
			BigInteger nonceBigInt = new BigInteger(Long.toString(nonceLong));
			
			// The message imprint and the nonce go into the request; the null and true arguments
			// are passed through as written.
			TimeStampReq tsreq = TimestampFabrikasi.formTimeStampReq(mesImp, null, nonceBigInt, true);
			byte[] tsreqBytes = tsreq.getEncoded();
			byte[] tsRespBytes = null;
			// The tcpPort argument is used only in the TCP branch, while httpSSL is used only in
			// the HTTP branch.
			if(tcpKullan) { // Direkt TCP yoluyla sunucu ile iletişime geçilecek
				tsRespBytes = TimestampFabrikasi.getTSARespViaDirectTCP(tsreqBytes, zamanDamgasiSunucuAdresi,
						tcpPort, baglantiZamanAsimiSaniyesi);
			} else { // HTTP yoluyla sunucu ile iletişime geçilecek
				tsRespBytes = TimestampFabrikasi.getTSARespViaHTTP(tsreqBytes, zamanDamgasiSunucuAdresi, httpSSL,
						baglantiZamanAsimiSaniyesi);
			}
			
			// The transport helpers signal a failed connection with a one-byte array holding -1,
			// so that exact shape is checked before any decoding. Any other response goes on to be
			// decoded as a TimeStampResp.
			if(tsRespBytes.length == 1 && tsRespBytes[0] == -1) { // Bağlantı kurulamadığında tek baytlık -1 dönüyor
				zdHataDurumu = ZAMAN_DAMGASI_SUNUCUSUNA_BAGLANTI_KURULAMADI;
				if(zdHatalarindaExceptionKullan) {
					throw new TimestampException(ZAMAN_DAMGASI_SUNUCUSUNA_BAGLANTI_KURULAMADI);
				} else {
					return null;
				}
			}
			// A decode failure here throws into the generic catch below, so an unparsable reply is
			// also reported as 31 (connection failure).
			TimeStampResp tsResp = new TimeStampResp("tsResp");
			tsResp.decode(tsRespBytes);
			PKIStatusInfo pkiStinfo = tsResp.getStatus();
			// The PKIStatus value is read as an integer. RFC 3161 defines 0 as granted and 1 as
			// granted with modifications, and both yield a token.
			int statusIntVal = ((BigInteger)pkiStinfo.getStatus().getValue()).intValue();
			if(statusIntVal == 0 || statusIntVal == 1) { // Zaman damgası başarıyla üretilmiş
				// Only the token is returned, re-encoded, and zdHataDurumu is not changed on this
				// success path.
				ContentInfo tsToken = tsResp.getTimeStampToken();
				return tsToken.getEncoded();
			} else {
				// Every other status value, for example 2, counts as a rejection and stores 32
				// before the failure details are examined.
				zdHataDurumu = ZAMAN_DAMGASI_TALEBI_SUNUCU_TARAFINDAN_REDDEDILDI;
				PKIFailureInfo failInfo = pkiStinfo.getFailInfo();
				if(failInfo != null) {
					// getFailingReason yields a single bit number, which the switch below maps
					// onto the ZD_RED_ codes.
					int failReason = failInfo.getFailingReason();
					// RFC 3161 PKIFailureInfo bit numaraları
					switch (failReason) {
						// For example, bit 5 becomes ZD_RED_TALEP_YAPI_HATASI (42) and bit 25
						// becomes ZD_RED_SUNUCU_SISTEM_HATASI (47).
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
						// An unlisted bit number, or a missing failInfo, leaves zdSunucuRedBilgisi
						// at whatever the previous call stored.
						default:
							break;
					}
				}
				// With exceptions enabled, the caller gets TimestampException(32). The codes
				// stored just above stay readable through the getters.
				if(zdHatalarindaExceptionKullan) {
					throw new TimestampException(ZAMAN_DAMGASI_TALEBI_SUNUCU_TARAFINDAN_REDDEDILDI);
				} else {
					return null;
				}
			}
		} catch (TimestampException tsexc) {
			// TimestampException is caught and rethrown first, so the broad Exception handler
			// below cannot turn a deliberate throw into a 31 status.
			throw tsexc;
		} catch (Exception exc) {
			// Anything else, from request encoding to response decoding, is reported as 31,
			// ZAMAN_DAMGASI_SUNUCUSUNA_BAGLANTI_KURULAMADI.
			exc.printStackTrace();
			zdHataDurumu = ZAMAN_DAMGASI_SUNUCUSUNA_BAGLANTI_KURULAMADI;
			return null;
		}
	}

    /**
     * Same flow as the overload above, with the status codes written as literals: 34 empty input,
     * 31 connection, 32 rejection. The HTTP branch always uses the credential-taking transport
     * call.
     */
    public byte[] zamanDamgasiOlustur (byte[] veri, 
            String zamanDamgasiSunucuAdresi, 
            boolean httpSSL, boolean tcpKullan, int tcpPort,
            String servisKullaniciAdi, String servisParolasi) throws TimestampException {
        try {
			
            // 34 is ZAMAN_DAMGASI_ICIN_VERILEN_VERI_BOS. No request is built for empty input.
            if (veri == null || veri.length == 0) {
                zdHataDurumu = 34;
                return null;
            }


            // The digest algorithm is the one set by zamanDamgasiOzetAlgoritmasiBelirle, SHA-256
            // unless changed.
            MessageImprint mesImp = TimestampFabrikasi.formMessageImprint(veri, this.zamanDamgasiHashAlgoritmasi);
            SecureRandom srand = new SecureRandom();
            long nonceLong = srand.nextLong();
            // Same sign handling as the first overload: multiplying by -1 maps a negative long to
            // its positive counterpart, except Long.MIN_VALUE.
            if (nonceLong < 0)
                    nonceLong *= -1;

            BigInteger nonceBigInt = new BigInteger(Long.toString(nonceLong));
            TimeStampReq tsreq = TimestampFabrikasi.formTimeStampReq(mesImp, null, nonceBigInt, true);
            
            byte[] tsreqBytes = tsreq.getEncoded();

            byte[] tsRespBytes = null;
            if (tcpKullan) {
                tsRespBytes = TimestampFabrikasi.getTSARespViaDirectTCP(tsreqBytes, zamanDamgasiSunucuAdresi, tcpPort, this.baglantiZamanAsimiSaniyesi);
            } else {
                // The user name and password are forwarded even when null, together with the
                // literal 2. The TCP branch above ignores them.
                tsRespBytes = TimestampFabrikasi.getTSARespViaHTTP(tsreqBytes, zamanDamgasiSunucuAdresi, httpSSL, servisKullaniciAdi, servisParolasi, 2, this.baglantiZamanAsimiSaniyesi);
            }

            // (byte)0xFF equals -1, so this is the same single-byte failure sentinel the first
            // overload tests.
            if (tsRespBytes.length == 1 && tsRespBytes[0] == (byte)0xFF) {
                
                zdHataDurumu = 31;
                if (this.zdHatalarindaExceptionKullan)
                    throw new TimestampException(31);
                
                return null;
            }

            TimeStampResp tsResp = new TimeStampResp("tsResp");
            tsResp.decode(tsRespBytes);
            PKIStatusInfo pkiStinfo = tsResp.getStatus();
            int statusIntVal = ((BigInteger)pkiStinfo.getStatus().getValue()).intValue();
            // Statuses 0 and 1 return the encoded token; any other status is handled as a
            // rejection.
            if (statusIntVal == 0 || statusIntVal == 1) {

                ContentInfo tsToken = tsResp.getTimeStampToken();

                return tsToken.getEncoded();
                
            } else {
				
                // 32 is ZAMAN_DAMGASI_TALEBI_SUNUCU_TARAFINDAN_REDDEDILDI.
                zdHataDurumu = 32;
                PKIFailureInfo failInfo = pkiStinfo.getFailInfo();
                // A missing failInfo becomes -1, which matches no case in the switch below, so
                // zdSunucuRedBilgisi keeps its earlier value.
                int failReason = failInfo == null ? -1 : failInfo.getFailingReason();
                
                // Bit numbers map to 40 to 47, the ZD_RED_ constants, in the same way as the
                // switch in the first overload.
                switch (failReason) {

                    case 0 : zdSunucuRedBilgisi = 40; break;
                    case 2 : zdSunucuRedBilgisi = 41; break;
                    case 5 : zdSunucuRedBilgisi = 42; break;
                    case 14 : zdSunucuRedBilgisi = 43; break;
                    case 15 : zdSunucuRedBilgisi = 44; break;
                    case 16 : zdSunucuRedBilgisi = 45; break;
                    case 17 : zdSunucuRedBilgisi = 46; break;
                    case 25 : zdSunucuRedBilgisi = 47; break;
				
                }

                // With exceptions off, control falls out of the try block to the final return
                // null.
                if (this.zdHatalarindaExceptionKullan) {

                    throw new TimestampException(32);
                    
                }

            }

        } catch (TimestampException tsexc) {
            
            // Rethrown before the generic handler, so the caller receives the TimestampException
            // as thrown.
            throw tsexc;
            
        } catch (Exception exc) {
            
            
            // Any decode or transport exception ends as status 31 with a null result.
            exc.printStackTrace();
            zdHataDurumu = 31;
            return null;

        }

        // Reached only after a rejection with exceptions disabled; the rejection codes are already
        // stored.
        return null;
    
    }


    /**
     * Without credentials, addTimestampToSignature picks the plain HTTP transport in its non-TCP
     * branch.
     */
    public byte[] imzayaZamanDamgasiEkle (byte[] imza, String zamanDamgasiSunucuAdresi, 
                                          boolean httpSSL, boolean tcpKullan, int tcpPort) throws TimestampException {


        return addTimestampToSignature(imza, zamanDamgasiSunucuAdresi, httpSSL, tcpKullan, tcpPort, null, null);
        
    }
			

    /**
     * Both credential values must be non-null for addTimestampToSignature to use the authenticated
     * HTTP transport. If either is null, it falls back to the plain call.
     */
    public byte[] imzayaZamanDamgasiEkle (byte[] imza, String zamanDamgasiSunucuAdresi, 
                                          boolean httpSSL, boolean tcpKullan, int tcpPort,
                                          String servisKullaniciAdi, String servisParolasi) throws TimestampException {
        return addTimestampToSignature(imza, zamanDamgasiSunucuAdresi, httpSSL, tcpKullan, tcpPort, servisKullaniciAdi, servisParolasi);
    }
			
    
    /**
     * Time-stamps the signature value of the first SignerInfo, or of the deepest
     * counter-signature, and embeds the token as a signature time-stamp attribute. When
     * counter-signatures exist, the updated one is nested back up to the top signer. Status codes
     * go to zdHataDurumu: 30 success, 31 connection, 32 rejection, 33 bad input.
     */
    private byte[] addTimestampToSignature (byte[] imza, String zamanDamgasiSunucuAdresi, 
                                            boolean httpSSL, boolean tcpKullan, int tcpPort,
                                            String servisKullaniciAdi, String servisParolasi) throws TimestampException {

        // Progress marker read by the generic catch. 0 means still parsing the signature, 1 means
        // the signature value is in hand and the exchange is under way, and 2 means the response
        // has been decoded.
        int phase = 0;
        
        try {
			
            // Indefinite-length BER encoding (0x30 0x80) is converted to DER first
            if (imza[0] == (byte)0x30 && imza[1] == (byte)0x80) {
                
                // The helper re-encodes the whole structure as DER, nested parts included, before
                // the structure is decoded below. If the input is shorter than two bytes, the
                // indexing above throws and the catch reports 33, because phase is still 0.
                imza = convertFromIndefiniteLengthBERToDER(imza); 
                
            }

            // The signature must be a ContentInfo. Anything that fails to decode ends in the catch
            // with 33.
            ContentInfo ci = new ContentInfo("ci");
            ci.decode(imza);
            
            // A content type other than signedData returns null without touching zdHataDurumu, so
            // the getter still shows the previous call's status.
            if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
                return null;
                

            // The content value holds the encoded SignedData bytes, which are decoded on their own
            // below.
            byte[] sdBytes = (byte[])((byte[])ci.getcontent().getValue());
            
            // The decoder is set for an explicit [0] context-specific tag, matching how SignedData
            // sits inside ContentInfo. The same three calls precede every SignedData decode in
            // this class.
            SignedData sd = new SignedData("sd");
            sd.setTaggingMethod(2);
            sd.setTagClass((byte)0x80);
            sd.setTagNumber(0);

            sd.decode(sdBytes);
            
            
            SignerInfo sinfo = null;


            // The counter-signature count decides whose signature value is time-stamped: the top
            // signer when it is zero, otherwise the last counter-signature.
            int numCounterSignatures = ImzaIslemNesnesi.countCounterSignatures(imza);
            
			
            // Element 1 of the vector from removeLastCounterSignature is the stripped
            // counter-signature's encoded SignerInfo. imzadakiZamanDamgasiniDogrula later reads
            // the token from the same place through extractLastSignerInfoFromSignedData.
            if (numCounterSignatures > 0) {

                Vector lastSigStripped = ImzaIslemNesnesi.removeLastCounterSignature(imza);
                byte[] lastSinfoBytes = (byte[])lastSigStripped.elementAt(1);
                sinfo = new SignerInfo("lastSinfo");
                sinfo.decode(lastSinfoBytes);
                
            } else {
				
                // Without counter-signatures only the first SignerInfo is used; any further
                // signers are neither time-stamped nor checked.
                sinfo = (SignerInfo)(((Vector)(sd.getSignerInfos().getValue())).elementAt(0));
                
            }
			
			
            
            // The token's imprint covers these signature octets. Verification recomputes the
            // digest from the same field and compares it.
            byte[] sigValue = (byte[])((byte[])sinfo.getSignature().getValue());
            // From here until the response is decoded, any exception is reported as a connection
            // failure (31) rather than a structural one.
            phase = 1;
            
            

            // The imprint is the digest of the signature octets under zamanDamgasiHashAlgoritmasi.
            MessageImprint mesImp = TimestampFabrikasi.formMessageImprint(sigValue, zamanDamgasiHashAlgoritmasi);
            
            SecureRandom srand = new SecureRandom();
            long nonceLong = srand.nextLong();
            if (nonceLong < 0)
                    nonceLong *= -1;
			
            BigInteger nonceBigInt = new BigInteger(Long.toString(nonceLong));
            TimeStampReq tsreq = TimestampFabrikasi.formTimeStampReq(mesImp, null, nonceBigInt, true);
            
            byte[] tsreqBytes = tsreq.getEncoded();
			
            byte[] tsRespBytes = null;
            if (tcpKullan) {
                
                
                tsRespBytes = TimestampFabrikasi.getTSARespViaDirectTCP(tsreqBytes, zamanDamgasiSunucuAdresi, tcpPort, this.baglantiZamanAsimiSaniyesi);
                
            } else {

                // Requiring both values avoids sending a half-filled credential pair. If either is
                // null, the plain HTTP call is used.
                if (servisKullaniciAdi == null || servisParolasi == null)
                    tsRespBytes = TimestampFabrikasi.getTSARespViaHTTP(tsreqBytes, zamanDamgasiSunucuAdresi, httpSSL, this.baglantiZamanAsimiSaniyesi); 
                else
                    tsRespBytes = TimestampFabrikasi.getTSARespViaHTTP(tsreqBytes, zamanDamgasiSunucuAdresi, httpSSL, servisKullaniciAdi, servisParolasi, 2, this.baglantiZamanAsimiSaniyesi);
                
            }

            // Single-byte -1 sentinel from the transport: status 31, then either an exception or
            // null.
            if (tsRespBytes.length == 1 && tsRespBytes[0] == (byte)0xFF) {
                
                zdHataDurumu = 31;
                if (this.zdHatalarindaExceptionKullan)
                    throw new TimestampException(31);
                
                return null;
            }
            
            // Once decoding succeeds, the phase becomes 2, so any later failure while changing the
            // structure is reported as 33.
            TimeStampResp tsResp = new TimeStampResp("tsResp");
            tsResp.decode(tsRespBytes);
			
            phase = 2;
            
            
            PKIStatusInfo pkiStinfo = tsResp.getStatus();
            int statusIntVal = ((BigInteger)pkiStinfo.getStatus().getValue()).intValue();
            
            // Statuses 0 and 1 count as success, the same rule the standalone overloads use.
            if (statusIntVal == 0 || statusIntVal == 1) {

                ContentInfo tsToken = tsResp.getTimeStampToken();

                // The token's SignedData is decoded so CRLs can be inserted into it. The rebuilt
                // token then replaces the original before it is embedded.
                if (this.zamanDamgasinaCRLEkle) {
                    byte[] tstSignedDataBytes = (byte[])((byte[])tsToken.getcontent().getValue());
                    SignedData tstSignedData = new SignedData("tstSignedData");
                    tstSignedData.setTaggingMethod(2);
                    tstSignedData.setTagClass((byte)0x80);
                    tstSignedData.setTagNumber(0);
                    tstSignedData.decode(tstSignedDataBytes);
                    CertificateRevocationLists crls = new CertificateRevocationLists();
                    // The token is expected to carry certificates. The loop fetches a CRL for
                    // every one that is not self-signed.
                    Vector certsvec = (Vector)tstSignedData.getCertificates().getValue();
                    Iterator iter = certsvec.iterator();
                    while (iter.hasNext()) {
                        Certificate tempCert = (Certificate)iter.next();
                        // A certificate that verifies against itself is treated as a root and gets
                        // no CRL.
                        if (!SertifikaFabrikasi.verifyCertificate(tempCert, tempCert)) {
                            SertifikaBilgiNesnesi sbn = new SertifikaBilgiNesnesi();
                            sbn.sertifikaYukle(tempCert.getEncoded());
                            // Only the first distribution point is used. If the list is null or
                            // empty, the resulting exception ends the call with 33, because phase
                            // is 2.
                            String crlAdresi = sbn.sertifikaCRLDagitimNoktalariListesiAl()[0];
                            System.out.println("CRL indir: " + crlAdresi);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            URL crlUrl = new URL(crlAdresi);
                            crlUrl.openConnection();
                            InputStream reader = crlUrl.openStream();
                            // The 150 KiB buffer is only a read chunk; CRLs of any size are
                            // collected in the ByteArrayOutputStream.
                            byte[] buffer = new byte[150 * 1024];
                            int bytesRead = 0;
                            // Reading stops when read returns 0 or -1; each chunk is appended at
                            // its actual length.
                            while ((bytesRead = reader.read(buffer)) > 0) {
                                baos.write(buffer, 0, bytesRead);
                            }
                            reader.close();
                            baos.close();
                            byte[] crlBytes = baos.toByteArray();
                            CertificateList crl = new CertificateList("crl");
                            crl.decode(crlBytes);
                            crls.addElement(crl);
                        }
                    }
					
                    // setCRLs puts the collected set in place of whatever CRL field the token had,
                    // and commitElementUpdate re-encodes the SignedData.
                    tstSignedData.setCRLs(crls);
                    tstSignedData.commitElementUpdate();
                    
                    // The token is re-wrapped with its original content type, so readers that
                    // check for signedData still accept it.
                    ContentInfo updatedTsToken = new ContentInfo("updatedTsToken");
                    updatedTsToken.setcontentType(tsToken.getcontentType());
                    Any anyTstSignedData = new Any("anyTstSignedData", (SignedData)tstSignedData);
                    updatedTsToken.setcontent(anyTstSignedData);
                    updatedTsToken.commitElementUpdate();
                    
                    // From here on the token carrying CRLs is the one embedded; without this
                    // assignment the CRLs would be dropped.
                    tsToken = updatedTsToken;
                }

                // The attribute type is the signature time-stamp OID (.14).
                // extractTSTSignedDataFromSignerInfo searches for exactly this value.
                Attribute attSigTimeStamp = new Attribute("attSigTimeStamp");
                AttributeType attTypeSigTimeStamp = new AttributeType("attTypeSigTimeStamp");
                attTypeSigTimeStamp.setValue("1.2.840.113549.1.9.16.2.14");
                // The SetOf is created with a ContentInfo template so its elements encode as
                // tokens; it holds exactly the one token.
                SetOf attValsSigTimeStamp = new SetOf("attValsSigTimeStamp", new ContentInfo("tsToken"));
                attValsSigTimeStamp.addElement(tsToken);
                attSigTimeStamp.settype(attTypeSigTimeStamp);
                attSigTimeStamp.setvalues(attValsSigTimeStamp);
                attSigTimeStamp.commitElementUpdate();

                // Existing unsigned attributes are copied first and the time-stamp is appended
                // last. Earlier attributes keep their order, and a second call adds a second
                // time-stamp attribute.
                UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");
                // The getter's value is cast to a Vector, and null or empty is handled by the size
                // check below.
                Vector existingUnsAttVec = (Vector)sinfo.getUnsignedAttributes().getValue();
				
                if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {
                    for (int i = 0; i < existingUnsAttVec.size(); i++) {
                        unsAtt.addElement((Attribute)existingUnsAttVec.elementAt(i));
                    }
                }
				
                // Appending after the copies keeps earlier time-stamps and other attributes
                // intact.
                unsAtt.addElement(attSigTimeStamp);
                sinfo.setUnsignedAttributes(unsAtt);
                sinfo.commitElementUpdate();



                // The time-stamped counter-signature is a decoded copy, so it must be nested again
                // into its parent chain and finally into the top SignerInfo. Otherwise the output
                // would lack the token.
                if (numCounterSignatures > 0) {
                    // Each entry is treated as an encoded ContentInfo holding a SignedData whose
                    // first SignerInfo is one level of the chain.
                    Vector previousCounterSigs = ImzaIslemNesnesi.getCounterSignaturesList(imza);
                    AttributeType attTypeCounterSig = new AttributeType("attTypeCounterSig");
                    // The counterSignature attribute type, which the file elsewhere labels as the
                    // counter signature attribute type.
                    attTypeCounterSig.setValue("1.2.840.113549.1.9.6");

                    // With an empty list nothing is re-nested and the top SignerInfo keeps its
                    // original counter-signature.
                    if (previousCounterSigs.size() > 0) {

                        SignerInfo childSinfo = sinfo; 
						
						
                        // Stops one short of the end because the outermost level is the top signer
                        // in sd, handled after the loop. For example, with three entries, entries
                        // 0 and 1 are wrapped here.
                        for (int i = 0; i < previousCounterSigs.size() - 1; i++) {
                            byte[] parentCinfoBytes = (byte[])previousCounterSigs.elementAt(i);
                            ContentInfo parentCinfo = new ContentInfo("ci");
                            parentCinfo.decode(parentCinfoBytes);
                            byte[] parentSdataBytes = (byte[])((byte[])parentCinfo.getcontent().getValue());
                            SignedData parentSdata = new SignedData("sd");
                            parentSdata.setTaggingMethod(2);
                            parentSdata.setTagClass((byte)0x80);
                            parentSdata.setTagNumber(0);
                            parentSdata.decode(parentSdataBytes);
                            SignerInfo parentSinfo = (SignerInfo)(((Vector)(parentSdata.getSignerInfos().getValue())).elementAt(0));

                            // Each parent receives the current child inside a new counterSignature
                            // attribute whose SetOf holds only that child.
                            Attribute attCounterSigParent = new Attribute("attCounterSig");
                            SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
                            attValsCounterSigParent.addElement(childSinfo);

                            attCounterSigParent.settype(attTypeCounterSig);
                            attCounterSigParent.setvalues(attValsCounterSigParent);
                            attCounterSigParent.commitElementUpdate();

                            // A parent with unsigned attributes gets the attribute appended to its
                            // existing vector; otherwise a new UnsignedAttributes is created for
                            // it.
                            if (parentSinfo.getUnsignedAttributes() != null && parentSinfo.getUnsignedAttributes().getValue() != null)
                                ((Vector)parentSinfo.getUnsignedAttributes().getValue()).add(attCounterSigParent);

                            else {

                                UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
                                unsignedAttrs.addElement(attCounterSigParent);
                                parentSinfo.setUnsignedAttributes(unsignedAttrs);
                            }

                            // The parent just updated becomes the child for the next level up.
                            childSinfo = parentSinfo;
                        }
						
                        // The top signer is taken from the decoded sd, so the change lands in the
                        // structure that is encoded at the end.
                        SignerInfo topSinfo = (SignerInfo)(((Vector)(sd.getSignerInfos().getValue())).elementAt(0));

                        Attribute attCounterSigParent = new Attribute("attCounterSig");
                        SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
                        attValsCounterSigParent.addElement(childSinfo);

                        attCounterSigParent.settype(attTypeCounterSig);
                        attCounterSigParent.setvalues(attValsCounterSigParent);
                        attCounterSigParent.commitElementUpdate();

                        // If the top signer already has unsigned attributes, its existing
                        // counterSignature attribute has its values replaced rather than a second
                        // one being added.
                        if (topSinfo.getUnsignedAttributes() != null && topSinfo.getUnsignedAttributes().getValue() != null) {
							
                            Vector topUnsignedAttsVec = (Vector)topSinfo.getUnsignedAttributes().getValue();
							
                            // updated records whether any counterSignature attribute was found. If
                            // none was, the new attribute is appended after the loop.
                            boolean updated = false;
                            for (int k = 0; k < topUnsignedAttsVec.size(); k++) {
                                Attribute tempAtt = (Attribute)topUnsignedAttsVec.elementAt(k);
                                AttributeType tempType = (AttributeType)tempAtt.gettype();
                                // Every attribute with the counterSignature type gets the same new
                                // value set, not only the first one.
                                if (((String)tempType.getValue()).equals("1.2.840.113549.1.9.6")) {
                                    tempAtt.setvalues(attValsCounterSigParent);
                                    tempAtt.commitElementUpdate();
                                    updated = true;
                                }
                            }
							
                            // No counterSignature attribute existed yet, so the new one is
                            // appended to the same vector.
                            if (!updated) {
                                topUnsignedAttsVec.addElement(attCounterSigParent);
                            }
							
                        } else {
							
                            // A top signer without unsigned attributes receives a fresh set
                            // holding only the counterSignature attribute.
                            UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
                            unsignedAttrs.addElement(attCounterSigParent);
                            topSinfo.setUnsignedAttributes(unsignedAttrs);
                        }
                    }

                } else {
                    
					
                    ((Vector)sd.getSignerInfos().getValue()).removeElementAt(0);
                    ((Vector)sd.getSignerInfos().getValue()).add(0, sinfo);
                }
				
                // The result is a new ContentInfo around the changed sd. In the
                // no-counter-signature branch above, the first SignerInfo was replaced in place
                // with the time-stamped copy.
                ContentInfo ciRes = new ContentInfo("ci");

                // The content type is rebuilt as signedData rather than copied from the input,
                // which has already been checked to be signedData.
                ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");

                ciRes.setcontentType(conTypeSignedDataObjId);
                Any contSignedData = new Any("contSignedData", (SignedData)sd);
                ciRes.setcontent(contSignedData);
                ciRes.commitElementUpdate();

                // Success clears any rejection reason left by an earlier call, so
                // zdSunucuRedBilgisi reads 0 afterwards.
                this.zdHataDurumu = 30;
                this.zdSunucuRedBilgisi = 0;
            
                // The DER encoding of the rebuilt structure is returned; callers get a new array,
                // not the input.
                return ciRes.getEncoded();
				
            } else {
				
                // Rejection path: 32, then the failure bit mapping shared with the standalone
                // overloads.
                zdHataDurumu = 32;
                PKIFailureInfo failInfo = pkiStinfo.getFailInfo();
                // A missing failInfo becomes -1 and leaves the previous rejection reason
                // untouched.
                int failReason = failInfo == null ? -1 : failInfo.getFailingReason();
				
                switch (failReason) {

                case 0 : zdSunucuRedBilgisi = 40; break;
                case 2 : zdSunucuRedBilgisi = 41; break;
                case 5 : zdSunucuRedBilgisi = 42; break;
                case 14 : zdSunucuRedBilgisi = 43; break;
                case 15 : zdSunucuRedBilgisi = 44; break;
                case 16 : zdSunucuRedBilgisi = 45; break;
                case 17 : zdSunucuRedBilgisi = 46; break;
                case 25 : zdSunucuRedBilgisi = 47; break;
				
                }
				
                // With exceptions off, control falls through to the final return null.
                if (this.zdHatalarindaExceptionKullan)
                    throw new TimestampException(32);
                
            }
            
        } catch (TimestampException tsexc) {
            
            // Rethrown unchanged so the generic handler below does not convert it into a status
            // code.
            throw tsexc;

            
        } catch (Exception exc) {
            
            // Worked example: a reply that fails to decode throws while phase is 1 and gives 31. A
            // CRL download that fails inside the token throws at phase 2 and gives 33.
            exc.printStackTrace();

            // Phase 0 (parsing the signature) and phase 2 (building the output) both report 33,
            // ZAMAN_DAMGASI_ICIN_VERILEN_IMZA_VERI_YAPISI_HATALI.
            if (phase == 1)
                zdHataDurumu = 31;
			
            else
                zdHataDurumu = 33;
            
            return null;

        }
        
        // Reached only after a rejection with exceptions disabled.
        return null;

    }

    /**
     * Adds a timestamp to the signature & return the output as byte array
     * imza - signature as byte array
     * zamanDamgasi - timestamp as byte array
     * returns CAdES-T signature as byte array
     */
    public byte[] imzayaZamanDamgasiEkle(byte[] imza, byte[] zamanDamgasi) {
        // The token is attached as given: it is neither verified nor matched against the signature
        // value. Any exception, including a token that fails to decode, gives status 33 and null.
        try {
            // 48 is 0x30, the same BER-to-DER trigger used in addTimestampToSignature.
            if(imza[0] == 48 && imza[1] == (byte)0x80) {
                imza = convertFromIndefiniteLengthBERToDER(imza);
            }

            // decode CAdES signature
            ContentInfo ci = new ContentInfo("ci");
            // A non-signedData content type returns null and leaves zdHataDurumu unchanged.
            ci.decode(imza);

            // check OID for the ContentInfo (1.2.840.113549.1.7.2)
            if(!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) {
                return null; // content type is not PKCS#7 SignedData
            }

            // The SignedData content is decoded separately with the explicit [0] settings below.
            byte[] sdBytes = (byte[])((byte[])ci.getcontent().getValue());

            SignedData sd = new SignedData("sd");
            sd.setTaggingMethod(2);
            sd.setTagClass((byte) -128);
            sd.setTagNumber(0);

            // decode signed data
            sd.decode(sdBytes);

            Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
            // Only the first SignerInfo receives the token; counter-signatures are not looked at.
            SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);

            // create attribute for signature timestamp
            ContentInfo tsToken = new ContentInfo("tsToken");
            // The caller's token bytes are decoded as a ContentInfo; a failure here ends in the
            // catch with 33.
            tsToken.decode(zamanDamgasi);

            // Same signature time-stamp attribute layout as in addTimestampToSignature, so the
            // readers and verifiers find it the same way.
            Attribute attSigTimeStamp = new Attribute("attSigTimeStamp");
            AttributeType attTypeSigTimeStamp = new AttributeType("attTypeSigTimeStamp");
            attTypeSigTimeStamp.setValue("1.2.840.113549.1.9.16.2.14");

            // create the attribute values
            SetOf attValsSigTimeStamp = new SetOf("attValsSigTimeStamp", new ContentInfo("tsToken"));
            attValsSigTimeStamp.addElement(tsToken);

            // build the attribute
            attSigTimeStamp.settype(attTypeSigTimeStamp);
            attSigTimeStamp.setvalues(attValsSigTimeStamp);
            attSigTimeStamp.commitElementUpdate();

            // create unsigned attributes of SignerInfo
            UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");

            // first, check unsigned attributes of sinfo exist
            // if exists, copy attributes from sinfo to unsAtt
            Vector existingUnsAttVec = (Vector)sinfo.getUnsignedAttributes().getValue();
            // Existing unsigned attributes are kept in order and the time-stamp is appended after
            // them.
            if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {
                for (int i = 0; i < existingUnsAttVec.size(); i++) {
                    unsAtt.addElement((Attribute)existingUnsAttVec.elementAt(i));
                }
            }

            // add time stamp attribute to unsAtt as unsigned attribute
            unsAtt.addElement(attSigTimeStamp);

            // add unsigned attributes to sinfo
            sinfo.setUnsignedAttributes(unsAtt);
            sinfo.commitElementUpdate();

            // now, create SignerInfos and add sinfo
            SignerInfos sinfos = new SignerInfos("sinfos");
            // SignerInfos is rebuilt with sinfo alone, so the output carries only the first signer
            // from the input.
            sinfos.addElement(sinfo);

            // add SignerInfos to SignedData
            sd.setSignerInfos(sinfos);
            sd.commitElementUpdate();

            // create final CMS structure
            ContentInfo ciRes = new ContentInfo("ci");

            // set ContentType
            ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
            ciRes.setcontentType(conTypeSignedDataObjId);

            // set content
            Any contSignedData = new Any("contSignedData", sd);
            ciRes.setcontent(contSignedData);
            ciRes.commitElementUpdate();

            // Success stores 30 and clears the rejection reason, matching the network variant.
            zdHataDurumu = 30;
            zdSunucuRedBilgisi = 0;
            return ciRes.getEncoded();
        }
        catch(Exception exc) {
            // No stack trace is printed here; the status 33 is the only trace of the failure.
            zdHataDurumu = 33;
            return null;
        }
    }

    /**
     * Extract signature as timestamping input from the CAdES signature
     * This is Signature field (it is OCTET STRING) of SignerInfo
     */
    public byte[] imzadanZamanDamgasiIcinGirdiAl(byte[] imza) {
        // Returns the signature octets of the first SignerInfo, the bytes addTimestampToSignature
        // hashes when there are no counter-signatures. A caller can time-stamp them elsewhere and
        // attach the token through imzayaZamanDamgasiEkle(byte[], byte[]).
        try {
            if(imza[0] == 48 && imza[1] == (byte)0x80) {
                imza = convertFromIndefiniteLengthBERToDER(imza);
            }

            // decode CAdES signature
            ContentInfo ci = new ContentInfo("ci");
            ci.decode(imza);

            // check OID for the ContentInfo (1.2.840.113549.1.7.2)
            if(!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) {
                return null; // content type is not PKCS#7 SignedData
            }

            byte[] sdBytes = (byte[])((byte[])ci.getcontent().getValue());

            SignedData sd = new SignedData("sd");
            sd.setTaggingMethod(2);
            sd.setTagClass((byte) -128);
            sd.setTagNumber(0);

            // decode signed data
            sd.decode(sdBytes);

            Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
            SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);

            // The raw octets are returned, not a digest; hashing is left to whoever builds the
            // time-stamp request.
            byte[] sigValue = (byte[])((byte[])sinfo.getSignature().getValue());

            return sigValue;
        }
        catch(Exception exc) {
            // Any decode failure, as well as a non-signedData content type, yields null with no
            // status code.
            return null;
        }
    }

    //////////
    // functions for reading error info of time stamping process

    public int zamanDamgasiOlusturmaBasariDurumunuAl() {
        // Holds the last code stored by any time-stamp method on this instance, for example 30 on
        // success or 31 after a failed connection.
        return zdHataDurumu;
    }

    /**
     * Meaningful only after status 32. Success resets it to 0, but other failures do not clear it.
     */
    public int zamanDamgasiSunucusundanDonenHatayiAl() {
        return zdSunucuRedBilgisi;
    }

    //////////
    // functions for reading fields from the timestamp

    public Date zamanDamgasiZamaniOku(byte[] zamanDamgasi) {
        // The methods that take zamanDamgasi parse a bare token ContentInfo; their
        // imzadaki/imzadan counterparts find the token in the last SignerInfo of a signature. Each
        // returns null on any failure.
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            if(tstSigData == null) {
                return null;
            }

            // The generation time is read from the token's SignedData by TimestampFabrikasi; no
            // signature check is made here.
            return TimestampFabrikasi.getGenerationTimeOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    /**
     * The token is taken from the last signer, which is the deepest counter-signature when one
     * exists, the same place addTimestampToSignature writes to.
     */
    public Date imzadanZamanDamgasiOku(byte[] zamanDamgaliImza) {
        try {
            // A null from the extraction, meaning no time-stamp attribute or a bad structure,
            // becomes a null Date. Several builders rely on this to detect a missing time-stamp.
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getGenerationTimeOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    /**
     * Reads the token's policy identifier as a string; null when the token cannot be parsed.
     */
    public String zamanDamgasiIlkeNumarasiniOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getPolicyIdOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiIlkeNumarasiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getPolicyIdOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    /**
     * Serial number of the token as a string, read from its SignedData.
     */
    public String zamanDamgasiSeriNoOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getSerialNumberOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiSeriNoOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getSerialNumberOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    /**
     * The value comes from getAuthorityURLOfTimestamp; a parse failure yields null.
     */
    public String zamanDamgasiSunucuKurumAdiniOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            if(tstSigData == null) {
                return null;
            }

            // Same reader as the signature variant below, applied to a bare token.
            return TimestampFabrikasi.getAuthorityURLOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiSunucuKurumAdiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getAuthorityURLOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    /**
     * Unlike the readers above, there is no null guard before extracting the certificate; a
     * failure anywhere lands in the catch and returns null.
     */
    public String zamanDamgasiSertifikaAdiniOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);
            // The signer certificate is taken from the token's own certificate set.
            Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSigData);

            // Only the CN of the subject is returned, not the full distinguished name.
            return tsCert.gettbsCertificate().getsubject().getCN();
        }
        catch (Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiSertifikaAdiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);
            Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSigData);

            return tsCert.gettbsCertificate().getsubject().getCN();
        }
        catch (Exception exc) {
            return null;
        }
    }

    /**
     * Reads the signature algorithm of the token embedded in the last signer; null on any failure.
     */
    public String imzadakiZamanDamgasiImzaAlgoritmasiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);
            return TimestampFabrikasi.getSignatureAlgorithmOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    /**
     * Hash algorithm of the embedded token, as reported by TimestampFabrikasi.
     */
    public String imzadakiZamanDamgasiOzetAlgoritmasiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            return TimestampFabrikasi.getHashAlgorithmOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    /**
     * Returns the DER bytes of the token's signer certificate, or null when the token or
     * certificate cannot be read.
     */
    public byte[] zamanDamgasiSertifikasiniOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);
            Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSigData);

            return tsCert.getEncoded();
        }
        catch (Exception exc) {
            return null;
        }
    }

    /**
     * Signature variant of the certificate reader; the token comes from the last SignerInfo.
     */
    public byte[] imzadakiZamanDamgasiSertifikasiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);
            Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSigData);

            return tsCert.getEncoded();
        }
        catch (Exception exc) {
            return null;
        }
    }

    //////////
    // functions for loading required SHS certificates for verification

    public int zamanDamgasiDogrulamaIcinShsSertifikasiEkle(File shsSertifikaDosyasi) {
        // Returns 11 (ISLEM_TAMAM) after appending, or 12 (ISLEM_YAPILIRKEN_HATA_OLUSTU) if the
        // file cannot be read or decoded. Adding the same certificate twice stores it twice.
        try {
            FileInputStream fis = new FileInputStream(shsSertifikaDosyasi);

            // The buffer size comes from available(), and a single read fills it. The stream is
            // closed before decoding, so a decode failure does not leave it open.
            byte[] shsCertBytes = new byte[fis.available()];
            fis.read(shsCertBytes);
            fis.close();

            Certificate yeniShsCert = new Certificate("shsCert");
            yeniShsCert.decode(shsCertBytes);

            // The certificate becomes a trust anchor for every later verification and OCSP issuer
            // lookup on this instance.
            zdDogrulamaKokleri.addElement(yeniShsCert);
        }
        catch(Exception exc) {
            // Returned codes follow the same 11/12 convention as shsSertifikalariIcinCRLYukle.
            return 12;
        }

        return 11;
    }

    /**
     * Same as the file overload, but it takes the DER bytes directly and returns 11 or 12.
     */
    public int zamanDamgasiDogrulamaIcinShsSertifikasiEkle(byte[] shsSertifikaByteDizisi) {
        try {
            Certificate yeniShsCert = new Certificate("shsCert");
            yeniShsCert.decode(shsSertifikaByteDizisi);

            zdDogrulamaKokleri.addElement(yeniShsCert);
        }
        catch(Exception exc) {
            return 12;
        }

        return 11;
    }

    /**
     * Removes all loaded SHS CA certificates for verification
     */
    public void yuklenmisSHSSertifikalariniTemizle() {
        // After clearing, time-stamp verification returns 24 until new roots are loaded.
        // sonDogrulamaZincir is left as it was.
        try {
            zdDogrulamaKokleri.clear();
        }
        catch(Exception exc) {
            exc.printStackTrace();
        }
    }

    //////////
    // functions for timestamp verification

    public int zamanDamgasiDogrula(byte[] orijinalVeri, byte[] zamanDamgasi) {
        // Two stages: the token's signature and certificate chain, then a comparison of the
        // imprint with the digest of orijinalVeri. Returns 20 valid, 21 digest mismatch, 23
        // unsupported hash, or the first stage's code.
        try {
            SignedData tstSignedData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            // This call also replaces sonDogrulamaZincir when it succeeds.
            int zdImzaVerifRes = zdUzerindekiImzayiDogrula(tstSignedData);

            // Any first-stage result other than 20 (for example 24 for an unreachable root) is
            // passed to the caller unchanged.
            if(zdImzaVerifRes != 20) {
                return zdImzaVerifRes;
            }

            // The hash algorithm is taken from the token itself, not from
            // zamanDamgasiHashAlgoritmasi, so tokens made with other settings still verify.
            MessageImprint mesimp = TimestampFabrikasi.getMessageImprintInTimestamp(tstSignedData);
            // supported algorithm check
            if(!HashFabrikasi.algoritmaDesteklenmeKontrolu((String)mesimp.getHashAlgorithm().getalgorithm().getValue())) {
                return 23;
            }
            // The stored digest is compared byte by byte with a freshly computed one; lengths must
            // match first.
            byte[] hashFromTST = (byte[])((byte[])mesimp.getHashedMessage().getValue());
            // For example, a token built with SHA-256 yields a 32-byte digest here, which must
            // equal the 32 bytes held in the token.
            byte[] hashOfOriginalData = HashFabrikasi.hashAl(orijinalVeri, (String)mesimp.getHashAlgorithm().getalgorithm().getValue());

            // Equal digests mean the token covers exactly these bytes: 20,
            // DOGRULAMA_SONUCU_ZAMAN_DAMGASI_GECERLI.
            if(areByteArraysEqual(hashFromTST, hashOfOriginalData)) {
                return 20;
            }
            else {
                return 21;
            }
        }
        catch(Exception exc) {
            // Any exception, including a null token structure, is reported as 27,
            // ZAMAN_DAMGASI_VERI_YAPISI_HATALI.
            exc.printStackTrace();
            return 27;
        }
    }

    /**
     * Verifies the token embedded in the last SignerInfo, first its signature and chain, then that
     * its imprint matches the digest of that SignerInfo's signature octets. Returns 20 valid, 21
     * mismatch, 23 unsupported hash, 25 on exceptions. When DogrulamaLog is active, it also writes
     * log lines.
     */
    public int imzadakiZamanDamgasiniDogrula(byte[] zamanDamgaliImza) {
        try {
            // The log is re-initialised at the start of each verification, so it describes only
            // this call.
            if(DogrulamaLog.aktif) {
                DogrulamaLog.init();
                DogrulamaLog.logEkle("Zaman damgası doğrulama başlıyor...");
            }

            // The byte[] overload extracts the token and delegates; it also sets
            // sonDogrulamaZincir, which the OCSP- and CRL-aided checks read next.
            int zdImzaVerifRes = zdUzerindekiImzayiDogrula(zamanDamgaliImza);

            if(zdImzaVerifRes != 20) {
                return zdImzaVerifRes;
            }

            // The last SignerInfo is extracted again because the digest check needs its signature
            // octets, not just the token.
            SignerInfo lastSinfo = extractLastSignerInfoFromSignedData(zamanDamgaliImza);
            // The same attribute lookup the first stage used, so both stages look at the same
            // token.
            SignedData tstSigData = extractTSTSignedDataFromSignerInfo(lastSinfo);
            MessageImprint mesimp = TimestampFabrikasi.getMessageImprintInTimestamp(tstSigData);
            // supported algorithm check
            if(!HashFabrikasi.algoritmaDesteklenmeKontrolu((String)mesimp.getHashAlgorithm().getalgorithm().getValue())) {
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgasında kullanılan özet algoritması desteklenmiyor");
                }
                return 23;
            }
            byte[] hashFromTST = (byte[])((byte[])mesimp.getHashedMessage().getValue());
            // These octets are what addTimestampToSignature hashed when it requested the token.
            byte[] sigValue = (byte[])((byte[])lastSinfo.getSignature().getValue());
            // The digest uses the token's own algorithm, for example SHA-512 if the token was
            // requested that way.
            byte[] hashOfSignatureOctets = HashFabrikasi.hashAl(sigValue, (String)mesimp.getHashAlgorithm().getalgorithm().getValue());

            if(areByteArraysEqual(hashFromTST, hashOfSignatureOctets)) {
                return 20;
            }
            else {
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgasında kullanılan özet değeri, veri özet değerinden farklı");
                }
                return 21;
            }
        }
        catch(Exception exc) {
            if(DogrulamaLog.aktif) {
                DogrulamaLog.logEkle("[x] Zaman damgası doğrulama işleminde hata oluştu");
            }
            // A structural failure in this method maps to 25, unlike zamanDamgasiDogrula, which
            // uses 27.
            return 25;
        }
    }

    // ---------- private functions

    private int zdUzerindekiImzayiDogrula(byte[] zamanDamgaliImza) {
        // Finds the token in the last SignerInfo and runs the SignedData overload; a failure to
        // extract it gives 22.
        try {
            SignerInfo lastSinfo = extractLastSignerInfoFromSignedData(zamanDamgaliImza);
            SignedData tstSignedData = extractTSTSignedDataFromSignerInfo(lastSinfo);

            return zdUzerindekiImzayiDogrula(tstSignedData);
        }
        catch(Exception exc) {
            exc.printStackTrace();

            if(DogrulamaLog.aktif) {
                DogrulamaLog.logEkle("[x] Zaman damgası doğrulama işleminde hata oluştu");
            }

            // 22 is DOGRULAMA_ISLEMINDE_HATA_OLUSTU, a generic failure distinct from a bad token
            // structure.
            return 22;
        }
    }

    // verifies the time stamp in the SignedData
    // and the certificate of that time stamp
    // it checks the hierarchy of the certificate used to sign the time stamp
    private int zdUzerindekiImzayiDogrula(SignedData tstSignedData) {
        // Checks the token's signature through TimestampFabrikasi, then looks for a path from its
        // signer certificate to a loaded root. On success it stores that path in
        // sonDogrulamaZincir. Returns 20, 21, 22, 24, 26 or 27.
        try {
            // Element 0 of the result is a status flag, and element 1 holds the signer certificate
            // when the flag is 0.
            Vector verifRes = TimestampFabrikasi.verifyTimeStampToken(tstSignedData);

            // Flag values are mapped below: 0 proceeds, 2 becomes 26, -1 becomes 27, 1 becomes 21,
            // any other value becomes 22.
            int verifFlag = ((Integer)verifRes.elementAt(0)).intValue();

            // Only a mathematically valid signature reaches the trust-path search.
            if(verifFlag == 0) {
                // so far so good. we have a validated time stamp with certificate
                Certificate tsCert = (Certificate)verifRes.elementAt(1);

                // check if we have any SHS root loaded
                if(zdDogrulamaKokleri.size() == 0) {
                    // With no roots loaded nothing can anchor the path, so the result is 24,
                    // SERTIFIKA_DOGRULANAMADI.
                    if(DogrulamaLog.aktif) {
                        DogrulamaLog.logEkle("[x] Zaman damgası doğrulama için ESHS sertifikası bulunamadı");
                    }
                    return 24;
                }

                // we will check the certificate signing hierarchy
                // but first we need to search whether the certificate signing hierarchy
                // reaches one of the loaded SHS CA certificates

                boolean signerCertVerified = false;

                // now search the certificates in SignedData
                Vector certsInTst = (Vector)tstSignedData.getCertificates().getValue();

                // Holds the root under test in both search loops below.
                Certificate tempIssuer;
                // directParentInTrustList == true if we found the direct parent of signerCert
                // at one of the loaded Trust Center SHS CA certificates
                // it is initialized as false at first
                boolean directParentInTrustList = false;

                // directParent is the certificate that the signer
                // certificate of the time stamp is directly signed with.
                // at first it is null, then it is set if one of the loaded
                // Trust Center SHS CA certificates verifies the signer certificate
                Certificate directParent = null;

                // so first, we need to check whether we can reach any of the loaded SHS CA certificates
                // if true, we can construct the certificate hierarchy of time stamp certificate and perform hierarchy verification
                // if false, we can not verify the certificate of the time stamp until a SHS CA is loaded
                for(int i = 0; i < zdDogrulamaKokleri.size(); i++) {
                    // First pass: is the token certificate signed directly by a loaded root?
                    tempIssuer = (Certificate)zdDogrulamaKokleri.elementAt(i);

                    // The first root whose key verifies the certificate is taken as its direct
                    // parent, and the search stops.
                    if(SertifikaFabrikasi.verifyCertificate(tsCert, tempIssuer)) {
                        directParentInTrustList = true;
                        signerCertVerified = true;
                        directParent = tempIssuer;
                        break;
                    }
                }

                // it means that we did not find any direct parent of the TSA certificate in the list of loaded SHS
                // if the above statement is true, that means we need to check if we
                // can reach any one of the root certificates, from certificates in the SignedData of time stamp
                if(!directParentInTrustList) {
                    // it means that no direct parent of the SHS certificate is in the trust list
                    // we have to check whether the SHS certificate hierarchy in the SignedData
                    // is reachable. if so, then we'll have a chance the reach one of the SHS CAs

                    Certificate rootestCertInSet = findRootestIssuerInSet(tsCert, certsInTst);

                    // if rootestCertInSet is equal to tsCert, no internal hierarchy exists in the certificate set
                    // so the loaded SHS root certificates are used for verification
                    if(rootestCertInSet != null && rootestCertInSet != tsCert) {
                        // now we found the root cert
                        // so we'll check the trust list again if any of them is the signer of root
                        for(int j = 0; j < zdDogrulamaKokleri.size(); j++) {
                            // Second pass: the topmost certificate reachable inside the token's
                            // own set must be signed by a loaded root.
                            tempIssuer = (Certificate)zdDogrulamaKokleri.elementAt(j);

                            // If the topmost certificate in the set is the token certificate
                            // itself, this loop is skipped and verification fails unless the first
                            // pass succeeded.
                            if(SertifikaFabrikasi.verifyCertificate(rootestCertInSet, tempIssuer)) {
                                signerCertVerified = true;
                                break;
                            }
                        }
                    }
                }

                if(signerCertVerified) {
                    // Only the second pass leaves directParent null; it is then found as the
                    // certificate in the token's set that signed the token certificate.
                    if(directParent == null) {
                        // directParent was not found among the loaded SHS CA certificates
                        directParent = findIssuerInSet(tsCert, certsInTst);
                    }

                    // build the certificate path from the direct parent up to a loaded root
                    sonDogrulamaZincir = getHierarchyFromSet(directParent, zdDogrulamaKokleri);
                }
                else {
                    if(DogrulamaLog.aktif) {
                        DogrulamaLog.logEkle("[x] Zaman damgası sertifikası doğrulanamadı");
                    }
                    return 24;
                }

                // getHierarchyFromSet gives null or empty when the parent cannot be walked up to a
                // self-signed root inside zdDogrulamaKokleri, so the result is 24 even though a
                // signature matched.
                if(sonDogrulamaZincir == null || sonDogrulamaZincir.size() == 0) {
                    if(DogrulamaLog.aktif) {
                        DogrulamaLog.logEkle("[x] Zaman damgası sertifikası doğrulanamadı");
                    }
                    return 24;
                }

                // at this point we have a valid signature and the signing certificate hierarchy can reach a trusted root (SHS CA)

                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("Zaman damgası sertifikası doğrulandı");
                }
                // sonDogrulamaZincir now starts with the token certificate's issuer and ends at a
                // self-signed root; the token certificate itself is not in it.
                return 20;
            }
            else if(verifFlag == 2) {
                // Flag 2 means the token's signer certificate was not found: 26.
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgası sertifikası bulunamadı");
                }
                // 26 is ZAMAN_DAMGASI_SAHIBI_SERTIFIKA_BULUNAMADI.
                return 26;
            }
            else if(verifFlag == -1) {
                // Flag -1 is reported as a bad token structure, 27.
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgası veri yapısı hatalı");
                }
                return 27;
            }
            else if(verifFlag == 1) {
                // Flag 1 is reported as an invalid signature, 21.
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgası matematiksel olarak geçersiz");
                }
                return 21;
            }
            else {
                // Any other flag value is reported as a generic failure, 22.
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgası doğrulama işleminde hata oluştu");
                }
                return 22;
            }
        }
        catch(Exception exc) {
            // Exceptions, for example a null tstSignedData or a token without certificates, end in
            // 27. sonDogrulamaZincir keeps its previous value.
            exc.printStackTrace();
            if(DogrulamaLog.aktif) {
                DogrulamaLog.logEkle("[x] Zaman damgası veri yapısı hatalı");
            }
            return 27;
        }
    }

	/**
	 * Bir sertifikanin, bir sertifikalar vektorunde kendi kok sertifikasini
	 * bulmaya yonelik olarak kullanilan yardimci islem
	 */
	private static Certificate findIssuerInSet (Certificate leafCert, Vector certSet) {
		// Null inputs and an empty set return null before any verification is tried.
		if ( (leafCert == null) || (certSet == null) ) return null;
		if (certSet.size() == 0) return null;
		// Returns the first member whose key verifies leafCert, in vector order. If the leaf is
		// self-signed and in the set, it can match itself.
		for (int i = 0; i < certSet.size(); i++) {
        	if (SertifikaFabrikasi.verifyCertificate(leafCert, (Certificate)certSet.elementAt(i)) == true) {
        		return (Certificate)certSet.elementAt(i);
        	}
        }
		// No member verifies the certificate: null, which callers must handle.
		return null;
	}
	
	/**
	 * Bir sertifika hiyerarsisinde verilen sertifikayi da dahil eden (ilk oge
	 * olarak) tum sertifikalari dondurur
	 */
	private static Vector getHierarchyFromSet( Certificate leafCert, 
			Vector certSet ) {
		// Walks upward from leafCert, each step picking the first set member that verifies the
		// current certificate. It stops at a self-signed member. A step with no issuer returns an
		// empty vector.
		Vector zincir = new Vector();
		// Null inputs give null, while an empty set gives an empty vector, so callers that call
		// size() directly need non-null arguments.
		if ( (leafCert == null) || (certSet == null) ) return null;
		// An empty set is answered with an empty chain before any verification runs.
		if (certSet.size() == 0) return zincir;
		
		// The current certificate under test; it starts as the leaf and becomes each found issuer
		// in turn.
		Certificate kontrolCert = leafCert;
		int issuerIndex = -1;
		// The loop ends only by one of the returns: an issuer that equals the current certificate,
		// or a certificate with no issuer in the set.
		while (true) {
			boolean verif = false;
			// The first member in vector order that verifies kontrolCert becomes its issuer; later
			// matches are ignored.
			for (int i = 0; i < certSet.size(); i++) {
	        	if ( SertifikaFabrikasi.verifyCertificate(kontrolCert, 
	        			(Certificate)certSet.elementAt(i)) == true) {
	        		zincir.addElement(kontrolCert);
	        		issuerIndex = i;
	        		verif = true;
	        		break;
	        	}
	        }
			// Any break in the path discards the partial chain, so callers see an empty vector
			// rather than a partial one.
			if (verif == false) {
				zincir.clear();
				return zincir;
			}
			// Encodings are compared byte-wise to detect that the issuer is the certificate
			// itself, which is the self-signed end of the chain.
			byte[] kontrolCertBytes = kontrolCert.getEncoded();
			byte[] issuerBytes = ((Certificate)certSet.elementAt(issuerIndex)).getEncoded();
			if ( areByteArraysEqual(kontrolCertBytes, issuerBytes) == true ) {
				return zincir;
			}
			else {
				// Climb one level; the issuer just found is checked against the set next.
				kontrolCert = (Certificate)certSet.elementAt(issuerIndex);
			}
		}
	}

	/**
	 * Size verilmis bir zaman damgali imzadan elektronik imza yapisi (ESC)
	 * olusturur.
	 * @param zamanDamgaliImza Zaman damgali imza baytlari
	 * @param sertifikaByteDizileri Tum hiyerarsideki sertifika baytlari
	 * @return Baytlar olarak elektronik imza yapisi (ESC = Electronic Signature Structure)
	 */
	private byte[] escYapisiOlustur(byte[] zamanDamgaliImza, Vector sertifikaByteDizileri ) {
		// Adds only reference attributes, the certificate references (.21) and revocation
		// references (.22), to the first SignerInfo. For each link from the signer to the root it
		// tries OCSP, then CRL distribution points. Results and failures go to escHataBilgisi with
		// the 50-56 codes.
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(zamanDamgaliImza);
			if ( ci.getcontentType().getValue().equals( "1.2.840.113549.1.7.2" ) == false ) {
				escHataBilgisi = 51;
				return null;
			}
			byte[] sdBytes = (byte[])( (byte[])ci.getcontent().getValue() );
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);
			// Imzadan zaman damgasini oku
			if ( imzadanZamanDamgasiOku(zamanDamgaliImza) == null ) {
				// 52: the signature has no readable time-stamp, which is a precondition for the
				// references.
				escHataBilgisi = 52;
				return null;
			}	
			// Imzadan imzalayan sertifikasini al
			ImzaIslemNesnesi ines = new ImzaIslemNesnesi();
			// The signer certificate is taken from the signature itself rather than from the
			// supplied list.
			byte[] signerCertBytes = ines.imzadanSertifikaAl(zamanDamgaliImza);
			Certificate signerCert = new Certificate();
			signerCert.decode(signerCertBytes);
			// Hiyerarsi sertifikalarini coz
			if (sertifikaByteDizileri.size() == 0) {
				// 53: the caller supplied no CA certificates, so no chain can be built.
				escHataBilgisi = 53;
				return null;
			}
			Vector certsVec = new Vector();
			// Any certificate that fails to decode rejects the whole list with 53.
			try {
				Iterator bytesit = sertifikaByteDizileri.iterator();
				while (bytesit.hasNext()) {
					byte[] certBytes = (byte[])((byte[])bytesit.next());
					Certificate tempCert = new Certificate();
					tempCert.decode(certBytes);
					certsVec.addElement(tempCert);
				}
			}
			catch (Exception exc) {
				escHataBilgisi = 53;
				return null;
			}
			// Hiyerarsi sertifikalarini imzalayan sertifikasina gore sirala
			Vector sortedIssuersVec = sortCACerts(signerCert, certsVec);
			// sortCACerts returns null unless the supplied set leads from the signer up to a
			// self-signed root.
			if (sortedIssuersVec == null) {
				escHataBilgisi = 53;
				return null;
			}
			// Imzalayan sertifikasi, ardindan sondan basa dogru
			// hiyerarsi sertifikalari
			Vector certsForRevRefsVec = new Vector();
			// Order is the signer, then issuers from the direct issuer up to the root. Each
			// element's issuer is the next element, which the loop below relies on.
			certsForRevRefsVec.addElement(signerCert);
			for (int k = sortedIssuersVec.size() - 1; k >= 0; k--) {
				certsForRevRefsVec.addElement(sortedIssuersVec.elementAt(k));
			}
			// Ters siralanmis bir vektore de ihtiyacimiz var
			Vector reverseSortedIssuersVec = new Vector();
			// The same issuers, from the direct issuer to the root, in the order the certificate
			// references are written.
			for (int m = sortedIssuersVec.size() - 1; m >= 0; m--) {
				reverseSortedIssuersVec.addElement(sortedIssuersVec.elementAt(m));
			}
			// CompleteRevocationRefs elementlerini olustur
			CompleteRevocationRefs compRevs = new CompleteRevocationRefs("compRevs");
			// cor holds the single reference built for the current link and is reset to null after
			// each link.
			CrlOcspRef cor = null;
			// Stops before the last element because the root has no issuer in the list. For
			// example, [S, I, R] checks the pairs (S, I) and (I, R).
			for ( int i = 0; i < certsForRevRefsVec.size() - 1; i++) {
				Certificate tempCert = (Certificate)certsForRevRefsVec.elementAt(i);	
				// OCSP sorgusu gonder
				Vector ocspCevapVec = ocspSorgusuYapTumCevapGetir(tempCert, 
						(Certificate)certsForRevRefsVec.elementAt(i+1), null, 
						baglantiZamanAsimiSaniyesi );
				// Codes come from ocspSorgusuYapTumCevapGetir: 69 good, 70 revoked, 71 unknown,
				// and anything else counts as OCSP unavailable.
				int sorguSonuc = ((Integer)ocspCevapVec.elementAt(0)).intValue();
				// On 69, element 1 of the vector holds the full encoded OCSPResponse.
				if (sorguSonuc == 69) {
					// OCSP basariyla yapildi
					byte[] ocspRespBytes = (byte[])((byte[])ocspCevapVec.elementAt(1));
					// The BasicOCSPResponse is unwrapped from the response bytes to read the
					// responder id and production time.
					OCSPResponse tResp = new OCSPResponse("tResp");
					tResp.decode(ocspRespBytes);
					BasicOCSPResponse basicOCSPResp = new BasicOCSPResponse("basicOCSPResp");
					basicOCSPResp.decode((byte[])((byte[])tResp.getResponseBytes().getResponse().getValue()));
					// The identifier records the responder and the production time, which
					// escXLongYapisiDogrula later matches against stored responses.
					OcspIdentifier ocspId = new OcspIdentifier("ocspId");
					ocspId.setOcspResponderId(basicOCSPResp.getTbsResponseData().getResponderId());
					ocspId.setProducedAt( basicOCSPResp.getTbsResponseData().getProducedAt() );
					ocspId.commitElementUpdate();
					// Referans ettigimiz OCSP cevabinin hash degerini bulalim
					byte[] hashOfResp = HashFabrikasi.hashAl(ocspRespBytes, 
							referansHashAlgoritmasi);
					// The digest covers the full OCSPResponse bytes, computed with
					// referansHashAlgoritmasi.
					OctetString hashOcts = new OctetString("hashOcts");
					hashOcts.setValue(hashOfResp);
					OtherHash otHash = new OtherHash("otHash");
					if ( referansHashAlgoritmasi.equals("SHA_1") ) {
						// Referans hashi SHA-1
						otHash.setSha1Hash(hashOcts);
					}
					else {
						// OhashWithOtherAlg
						OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
						// OtherHashAlgAndValue pairs the digest with an AlgorithmIdentifier whose
						// parameters are an explicit ASN.1 NULL.
						ObjectID hashObjId = new ObjectID("Hash");
						hashObjId.setValue( referansHashAlgoritmasi );
						Null parNull = new Null( "Null_par" );
						Any anyNull = new Any("Any_null");
						anyNull.setValue(parNull);
						AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
						hashAlgId.setalgorithm(hashObjId);
						hashAlgId.setparameters(anyNull);
						hashAlgId.commitElementUpdate();
						ohav.setHashAlgorithm(hashAlgId);
						ohav.setHashValue(hashOcts);
						otHash.setHashWithOtherAlg(ohav);
					}
					// ocspIdentifier ve hash deger tamamlandi
					OcspResponsesId ori = new OcspResponsesId("ori");
					// The identifier and its digest together form one OCSP entry.
					ori.setOcspIdentifier(ocspId);
					ori.setOcspRespHash(otHash);
					ori.commitElementUpdate();
					// OcspListID olustur
					OcspListId olist = new OcspListId("olist");
					// One response per link, so the list holds a single entry.
					olist.addOcspResponsesId(ori);
					// Bu, o imzalayan sertifikasinin referansi icin gereken
					// ocspRefs degeri
					cor = new CrlOcspRef("cor");
					// The reference for this link carries only OCSP ids.
					cor.setOcspIds(olist);
					cor.commitElementUpdate();
				}
				else {
					// A revoked certificate stops the build with 54 instead of falling back to
					// CRL.
					if (sorguSonuc == 70) {
						escHataBilgisi = 54;
						return null;					
					}
					// Status unknown stops with 55, again without trying CRLs.
					if (sorguSonuc == 71) {
						escHataBilgisi = 55;
						return null;					
					}
					// OCSP deneme sonuclari bitti, simdi sirada CRL var
					Extensions exts = tempCert.gettbsCertificate().getextensions();
	        		// CRL distribution points extension; without it there is nowhere to fetch a
	        		// CRL, so 56.
	        		Extension crldpExt = exts.getExtensionByOID("2.5.29.31");
	        		// 56 is ESC_OLUSTURULMADI_OCSP_VE_CRL_ERISIMI_YOK.
	        		if (crldpExt == null) {
	        			escHataBilgisi = 56;
	        			return null;
	        		}
	        		byte[] crldpBytes = (byte[])((byte[])crldpExt.getextnValue().getValue());
	        		CRLDistributionPoints crldps = new CRLDistributionPoints();
	        		crldps.decodeExtVal(crldpBytes);
	        		// Distribution points are tried in order until one yields a CRL that the
	        		// issuer's key verifies.
	        		Vector distPointVec = crldps.getDistributionPoints();
	        		// Vektordeki her crl noktasinda CRL'i dene
	        		// Basarili olan CRL'i kullanalim
	        		boolean crlFound = false;
	        		// crlFound ends the outer loop once a verified CRL has been seen; the inner
	        		// loop over names still runs to its end.
	        		Iterator dpIter = distPointVec.iterator();
	        		// The loop condition is checked only between distribution points.
	        		while ( (crlFound == false) && (dpIter.hasNext()) ) {
	        			DistributionPoint dp = (DistributionPoint)dpIter.next();
	        			DistributionPointName dpn = dp.getDistributionPointName();
	        			Vector dpnVec = dpn.getFullName();
	        			// Only URI names are used; other GeneralName forms are skipped.
	        			for (int k = 0; k < dpnVec.size(); k++) {
	        				GeneralName gn = (GeneralName)((GeneralName)dpnVec.elementAt(k));
	        				// An empty URI string is skipped as well.
	        				if ( (gn.getURI() != null) && (gn.getURI().length() > 0) ) {
	        					String crlAddress = gn.getURI();
	        					try {
	        						// The CRL is read one byte at a time until end of stream; any
	        						// failure is printed and the next URI is tried.
	        						URL url = new URL(crlAddress);
							        url.openConnection();
							        InputStream is = url.openStream();
							        ByteArrayOutputStream baos = new ByteArrayOutputStream();
							        int oneChar;
							        // read returns -1 at end of stream, which ends the copy.
							        while ((oneChar=is.read()) != -1) {
							           baos.write(oneChar);
							        }
							        is.close();
							        baos.close();
							        byte[] crlBytes = baos.toByteArray();
							        // CRL kodlamasini acip kontrol edelim, iptal listesinde miyiz?
							        CertificateList crl = new CertificateList("crl");
							        // A CRL that fails to decode throws into the local catch and
							        // moves on to the next address.
							        crl.decode(crlBytes);
							        // CRL'i hiyerarside bir sonraki sertifika (i+1) imzalamis olmali
							        if ( CRLFabrikasi.verifyCRL(crl, 
							        		(Certificate)certsForRevRefsVec.elementAt(i+1)) == true ) {
							        	// A CRL signed by the next certificate in the chain counts
							        	// as found, even if it lists the certificate.
							        	crlFound = true;
							        	// CRL listesinde mi kontrol edelim
							        	RevokedCertificate revcert = CRLFabrikasi.isCertificateInCRL(tempCert,crl);
							        	// Only an unlisted certificate produces a reference; a
							        	// listed one leaves cor null, which ends the build with
							        	// 56.
							        	if ( revcert == null ) {
							        		// The identifier records the CRL issuer and its
							        		// thisUpdate, cast to UTCTime.
							        		CRLIdentifier crlIdent = new CRLIdentifier("crlIdent");
							        		crlIdent.setCRLIssuer( crl.gettbsCertList().getissuer() );
							        		crlIdent.setCRLIssuedTime( 
							        				(UTCTime)(crl.gettbsCertList().getthisUpdate()).getValue() );
							        		crlIdent.commitElementUpdate();
							        		// CRL elementi hash degeri
							        		byte[] crlHashBytes = HashFabrikasi.hashAl(crlBytes, 
							        				referansHashAlgoritmasi);
							        		OctetString crlHashOcts = new OctetString("crlHashOcts");
							        		crlHashOcts.setValue(crlHashBytes);
							        		OtherHash crlOtherHash = new OtherHash("crlOtherHash");
							        		if (referansHashAlgoritmasi.equals("1.3.14.3.2.26")) {
							        			crlOtherHash.setSha1Hash(crlHashOcts);
							        		}
							        		else {
							        			// OhashWithOtherAlg
												OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
												ObjectID hashObjId = new ObjectID("Hash");
												hashObjId.setValue(referansHashAlgoritmasi);
												Null parNull = new Null( "Null_par" );
												Any anyNull = new Any("Any_null");
												anyNull.setValue(parNull);
												AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
												hashAlgId.setalgorithm(hashObjId);
												hashAlgId.setparameters(anyNull);
												hashAlgId.commitElementUpdate();
												ohav.setHashAlgorithm(hashAlgId);
												ohav.setHashValue(crlHashOcts);
												crlOtherHash.setHashWithOtherAlg(ohav);
								        	}
							        		// The CRL digest and identifier together form one
							        		// validated id.
							        		CRLValidatedId cvid = new CRLValidatedId("cvid");
							        		cvid.setCRLHash(crlOtherHash);
							        		cvid.setCRLIdentifier(crlIdent);
							        		cvid.commitElementUpdate();
							        		CRLListId cli = new CRLListId("cli");
							        		cli.addCRLValId(cvid);
							        		// The reference for this link carries only CRL ids.
							        		cor = new CrlOcspRef("cor");
							        		cor.setCrlIds(cli);
							        		cor.commitElementUpdate();
							        	}
							        }
	        					}
	        					catch(Exception exc) {
	        						// A failed download or decode at one address is printed, and
	        						// the next address is tried.
	        						exc.printStackTrace();
	        					}
	        				}
	        			}
	        		}
				}
				// No OCSP answer and no usable CRL for this link stops the whole build with 56.
				if (cor == null) {
					escHataBilgisi = 56;
					return null;
				}
				compRevs.addElement(cor);
				// cor is cleared so the next link cannot reuse this link's reference.
				cor = null;
			}
			// ccrefs nesnesini hazirlayalim
			CompleteCertificateRefs ccrefs = new CompleteCertificateRefs("ccrefs");
			// One OtherCertId per issuer, from the direct issuer up to the root; the signer itself
			// gets no certificate reference.
			Iterator certit = reverseSortedIssuersVec.iterator();
			while (certit.hasNext()) {
				Certificate tempCert = (Certificate)certit.next();
				// Each certificate is hashed over its full DER encoding with
				// referansHashAlgoritmasi.
				byte[] tempHash = HashFabrikasi.hashAl(tempCert.getEncoded(),
						referansHashAlgoritmasi);
				OtherHash ohash = new OtherHash("ohash");
				OctetString tempHashOcts = new OctetString("tempHashOcts");
				tempHashOcts.setValue(tempHash);
				if (referansHashAlgoritmasi.equals("1.3.14.3.2.26")) {
					ohash.setSha1Hash(tempHashOcts);
				}
				else {
					// OhashWithOtherAlg
					OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
					ObjectID hashObjId = new ObjectID("Hash");
					hashObjId.setValue( referansHashAlgoritmasi );
					Null parNull = new Null( "Null_par" );
					Any anyNull = new Any("Any_null");
					anyNull.setValue(parNull);
					AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
					hashAlgId.setalgorithm(hashObjId);
					hashAlgId.setparameters(anyNull);
					hashAlgId.commitElementUpdate();
					ohav.setHashAlgorithm(hashAlgId);
					ohav.setHashValue(tempHashOcts);
					ohash.setHashWithOtherAlg(ohav);
				}
				// Hash OK
				IssuerSerial issSer = new IssuerSerial("issSer");
				// IssuerSerial names the certificate's issuer as a directoryName inside
				// GeneralNames, together with its serial number.
				GeneralName gnIss = new GeneralName("gnIss");
				// Yayinci adinin kopyasi
				Name issuerClone = new Name("issuerClone");
				// The issuer Name is re-decoded from its encoding so the new structure gets its
				// own Name object rather than sharing the certificate's.
				issuerClone.decode(tempCert.gettbsCertificate().getissuer().getEncoded());
				gnIss.setDirectoryName( issuerClone );
				GeneralNames issGenNames = new GeneralNames("issGenNames");
				issGenNames.addElement(gnIss);
				issSer.setIssuer(issGenNames);
				// The serial number object is taken from the certificate as-is.
				issSer.setSerialNumber(tempCert.gettbsCertificate().getserialNumber());
				issSer.commitElementUpdate();
				OtherCertId oci = new OtherCertId("oci");
				oci.setOtherCertHash(ohash);
				oci.setIssuerSerial(issSer);
				oci.commitElementUpdate();
				ccrefs.addElement(oci);
			}
			// Sertifika referanslari ozniteligi
			Attribute attCertificateRefs = new Attribute("attCertificateRefs");
			AttributeType attTypeCertificateRefs = new AttributeType("attTypeCertificateRefs");
			// Certificate references attribute (.21). The SetOf below wraps the single
			// CompleteCertificateRefs value.
			attTypeCertificateRefs.setValue( "1.2.840.113549.1.9.16.2.21" );
			SetOf attValsCertificateRefs = new SetOf( "attValsCertificateRefs",		
					new CompleteCertificateRefs("ccrefs") );
			attValsCertificateRefs.addElement(ccrefs);
			attCertificateRefs.settype(attTypeCertificateRefs);
			attCertificateRefs.setvalues(attValsCertificateRefs);
			attCertificateRefs.commitElementUpdate();
			// Iptal referanslari ozniteligi
			Attribute attRevocationRefs = new Attribute("attRevocationRefs");
			AttributeType attTypeRevocationRefs = new AttributeType("attTypeRevocationRefs");
			// Revocation references attribute (.22), holding one CrlOcspRef per checked link, in
			// chain order.
			attTypeRevocationRefs.setValue( "1.2.840.113549.1.9.16.2.22" );
			SetOf attValsRevocationRefs = new SetOf( "attValsRevocationRefs",	
					new CompleteRevocationRefs("crevrefs") );
			attValsRevocationRefs.addElement(compRevs);
			attRevocationRefs.settype(attTypeRevocationRefs);
			attRevocationRefs.setvalues(attValsRevocationRefs);
			attRevocationRefs.commitElementUpdate();
			// Unsigned attributeslari, yeni attributelari ekle, guncelle
			UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");
			// Varolan imzasiz oznitelikleri koru
			Vector existingUnsAttVec = (Vector)sinfo.getUnsignedAttributes().getValue();
			// Existing unsigned attributes, including the signature time-stamp, are kept ahead of
			// the new ones.
			if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {
				for (int i = 0; i < existingUnsAttVec.size(); i++) {
					unsAtt.addElement(  (Attribute)existingUnsAttVec.elementAt(i) );
				}
			}
			// Certificate references come first, then revocation references.
			unsAtt.addElement(attCertificateRefs);
			unsAtt.addElement(attRevocationRefs);
			sinfo.setUnsignedAttributes(unsAtt);
			sinfo.commitElementUpdate();
			// SignerInfos is rebuilt with only the first signer.
			SignerInfos sinfos = new SignerInfos("sinfos");
			sinfos.addElement(sinfo);
			sd.setSignerInfos(sinfos);
			sd.commitElementUpdate();
			// Sonucu bir ContentInfo yapisi icine yerlestirelim
			// (PKCS-7'ye uygun formatta)
			ContentInfo ciRes = new ContentInfo("ci");
			ObjectID conTypeSignedDataObjId = new ObjectID("signedData",
					"1.2.840.113549.1.7.2");
			ciRes.setcontentType(conTypeSignedDataObjId);
			Any contSignedData = new Any("contSignedData", sd);
			ciRes.setcontent(contSignedData);
			ciRes.commitElementUpdate();
			// 50 marks success; the getter returns it until the next build.
			escHataBilgisi = 50;
			return ciRes.getEncoded();
		}
		catch (Exception exc) {
			// Any exception not handled above is reported as 51, a structural error.
			escHataBilgisi = 51;
			return null;	
		}
	}

	/**
	 * Size verilmis bir imzanin elektronik imza yapisindan hash 
	 * sertifikalari degerlerini SHA-1 olarak okur.
	 * Hata olursa null dondurulur.
	 * @param escImza Elektronik imza yapisi
	 * @return Vektorde SHA-1 ozetleri dizileri
	 */
	private Vector escYapisindanESHSSertifikaSHA1OzetleriniOku(byte[] escImza ) {
		// Returns the SHA-1 digests of the certificate references in order, or null if the
		// attribute is missing or none holds a SHA-1 value.
		try {
			// The references are taken from the last SignerInfo, so counter-signed inputs are read
			// at the deepest level.
			CompleteCertificateRefs ccrefs = extractCompleteCertRefsFromESC(escImza);
			if (ccrefs == null) return null;
			Vector ozetVec = new Vector();
			Vector certIdsVec = (Vector)ccrefs.getValue();
			Iterator idit = certIdsVec.iterator();
			while (idit.hasNext()) {
				OtherCertId oci = (OtherCertId)idit.next();
				// References hashed with another algorithm have no SHA-1 value and are skipped, so
				// a build using SHA-256 references returns null here.
				OctetString sha1Octs = oci.getOtherCertHash().getSha1Hash();
				if (sha1Octs.getValue() != null) {
					ozetVec.addElement( ((byte[])(byte[])sha1Octs.getValue()) );
				}
			}
			// An empty result is turned into null rather than an empty vector.
			if (ozetVec.size() <= 0) return null;
			return ozetVec;
		}
		catch (Exception exc) {
			return null;
		}
	}
	
	/**
	 * ESC olusturma isleminin hata bilgisini alir
	 * @return Hata bilgisi
	 */
	private int escOlusturmaHataBilgisiniAl() {
		// Holds the last escYapisiOlustur status: 50 on success, 51 to 56 on failure.
		return escHataBilgisi;
	}

	/**
	 * Collects the SHA-1 CRL digests from every CRL-based revocation reference of the last signer.
	 * Null means the attribute is missing or a failure occurred.
	 */
	private Vector escYapisindanCRLSHA1OzetleriniOku (byte [] escImza){
		CompleteRevocationRefs crrefs;

		try{
			// The revocation references come from the last SignerInfo, the same source
			// escXLongYapisiDogrula reads.
			crrefs = this.extractCompleteRevRefsFromESC(escImza);
			if (crrefs == null)	return null;

			Vector resultVec = new Vector();

			Vector crvec = ((Vector)crrefs.getValue());


			java.util.Iterator crIt = crvec.iterator();
			while (crIt.hasNext()){
				com.pelnovia.ltes.CrlOcspRef cor = (com.pelnovia.ltes.CrlOcspRef)crIt.next();

				// Only references that hold CRL ids contribute; the inner loop takes every
				// validated id they contain.
				if (cor.getCrlIds().getCRLValIds().size() > 0){
					java.util.Iterator crlIdIt = cor.getCrlIds().getCRLValIds().iterator();
					while (crlIdIt.hasNext()){
						CRLValidatedId	cvid = (CRLValidatedId)crlIdIt.next();
						// The value is added without a null check, so a reference stored without a
						// SHA-1 digest contributes whatever getValue returns.
						resultVec.addElement((byte []) cvid.getCRLHash().getSha1Hash().getValue());						
					}
				}
			}

			return resultVec;


		}
		catch (Exception exc){
			exc.printStackTrace();
			return null;
		}



	}
	
	/**
	 * Returns the DER encodings of every OCSP identifier (responder id plus production time) in
	 * the revocation references, in order.
	 */
	private Vector escYapisindanOCSPCevapTanimlayicilariniOku (byte [] escImza){
		CompleteRevocationRefs crrefs;
		

		try{
			crrefs = this.extractCompleteRevRefsFromESC(escImza);
			if (crrefs == null)	return null;

			Vector resultVec = new Vector();

			Vector crvec = ((Vector)crrefs.getValue());


			java.util.Iterator crIt = crvec.iterator();
			while (crIt.hasNext()){
				com.pelnovia.ltes.CrlOcspRef cor = (com.pelnovia.ltes.CrlOcspRef)crIt.next();

				// References that carry OCSP ids contribute each of their entries.
				if (cor.getOcspIds().getOcspResponsesIds().size() > 0){
					java.util.Iterator ocspIdIt = cor.getOcspIds().getOcspResponsesIds().iterator();
					while (ocspIdIt.hasNext()){
						OcspIdentifier ident = ((com.pelnovia.ltes.OcspResponsesId)ocspIdIt.next()).getOcspIdentifier();
						// Each entry is returned as its own encoding, ready for a byte-wise
						// comparison with stored responses.
						resultVec.addElement(ident.getEncoded());
					}
				}
			}

			return resultVec;


		}
		catch (Exception exc){
			return null;
		}
	}

	/**
	 * Accepts SHA-1, SHA-256, SHA-384 and SHA-512 (the OIDs of those constants) but not SHA-224 or
	 * WHIRLPOOL. Other values return false and keep the current algorithm.
	 */
	public boolean referansOzetAlgoritmasiBelirle (String algoritmaOID){

		// A null argument throws NullPointerException, because equals is called on it.
		if (algoritmaOID.equals("1.3.14.3.2.26") ||
			algoritmaOID.equals("2.16.840.1.101.3.4.2.1") ||
			algoritmaOID.equals("2.16.840.1.101.3.4.2.2") ||
			algoritmaOID.equals("2.16.840.1.101.3.4.2.3")){
					// The choice affects every certificate, CRL and OCSP reference digest built
					// afterwards, and SHA-1 writes the sha1Hash form.
					this.referansHashAlgoritmasi = algoritmaOID;
			return true;
		}
		return false;
	}	

	/**
	 * Offline ES-X Long: the caller supplies either a BasicOCSPResponse or a CRL for the signer
	 * certificate, plus a root CRL, and no network access happens. Only two revocation references
	 * are written: one for the signer and one for the root CRL. The status goes to
	 * escXLongHataBilgisi.
	 */
	public byte[] escXLongYapisiOlustur(byte[] zamanDamgaliImza ,
			Vector sertifikaByteDizileri, byte[] imzaSahibiSertifikaOCSPCevabi,
			byte[] imzaSahibiSertifikaCRLBytes, byte[] kokCRLBytes) {
		// Any exception, including a missing or undecodable input, ends in 81,
		// ESXLONG_OLUSTURULMADI_VERI_YAPISI_HATALI.
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(zamanDamgaliImza);

			// 81 also covers a content type other than signedData.
			if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) {
				this.escXLongHataBilgisi = 81;
				return null;
			}

			// The SignedData bytes are decoded with the explicit [0] settings below.
			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) 0x80);
			sd.setTagNumber(0);
			sd.decode(sdBytes);

			Vector sinfoVec = (Vector) sd.getSignerInfos()
					.getValue();
			// Only the first signer is extended; counter-signatures are ignored here.
			SignerInfo sinfo = ((SignerInfo) sinfoVec.elementAt(0));

			// 82: the signature carries no readable time-stamp.
			if (this.imzadanZamanDamgasiOku(zamanDamgaliImza) == null) {
				this.escXLongHataBilgisi = 82;
				return null;
			}

			ImzaIslemNesnesi ines = new ImzaIslemNesnesi();
			// The signer certificate comes from the signature and is checked separately during
			// verification.
			byte[] signerCertBytes = ines.imzadanSertifikaAl(zamanDamgaliImza);
			Certificate signerCert = new Certificate();
			signerCert.decode(signerCertBytes);

			// An empty certificate list gives 83, as does a certificate that fails to decode or a
			// set that does not reach a self-signed root.
			if (sertifikaByteDizileri.size() == 0) {
				this.escXLongHataBilgisi = 83;
				return null;
			}

			Vector certsVec = new Vector();
			try {
				java.util.Iterator bytesit = sertifikaByteDizileri.iterator();
				while (bytesit.hasNext()) {
					byte[] certBytes = (byte[]) bytesit.next();

					Certificate tempCert = new Certificate();
					tempCert.decode(certBytes);
					certsVec.addElement(tempCert);
				}
			} catch (Exception exc) {
				this.escXLongHataBilgisi = 83;
				return null;
			}

			// Same ordering helper as the online builder: the result runs from the root down to
			// the signer's direct issuer.
			Vector sortedIssuersVec = sortCACerts(signerCert, certsVec);

			if (sortedIssuersVec == null) {
				this.escXLongHataBilgisi = 83;
				return null;
			}

			// Built in the same order as the online variant but unused for revocation here,
			// because the caller supplies the revocation data.
			Vector certsForRevRefsVec = new Vector();
			certsForRevRefsVec.addElement(signerCert);
			for (int k = sortedIssuersVec.size() - 1; k >= 0; k--) {
				certsForRevRefsVec.addElement(sortedIssuersVec.elementAt(k));
			}

			// Issuers from the direct issuer to the root; these become both the certificate
			// references and the certificate values.
			Vector reverseSortedIssuersVec = new Vector();

			for (int m = sortedIssuersVec.size() - 1; m >= 0; m--) {
				reverseSortedIssuersVec.addElement(sortedIssuersVec
						.elementAt(m));
			}

			// complete certificate revocation references
			CompleteRevocationRefs compRevRefs = new CompleteRevocationRefs(
					"compRevs");

			// One reference for the signer certificate, filled from OCSP or CRL below.
			CrlOcspRef corSigner = new CrlOcspRef("cor");
			BasicOCSPResponse basicOCSPResp = null;
			CertificateList signerCrl = null;

			// A supplied OCSP response takes precedence; the CRL argument is read only when it is
			// null.
			if (imzaSahibiSertifikaOCSPCevabi != null) {
				basicOCSPResp = new BasicOCSPResponse("basicOCSPResp");
				// The bytes are decoded directly as a BasicOCSPResponse, not as a wrapping
				// OCSPResponse.
				basicOCSPResp.decode(imzaSahibiSertifikaOCSPCevabi);

				OcspIdentifier ocspId = new OcspIdentifier("ocspId");
				ocspId.setOcspResponderId(basicOCSPResp.getTbsResponseData()
						.getResponderId());
				ocspId
						.setProducedAt(basicOCSPResp.getTbsResponseData()
								.getProducedAt());
				ocspId.commitElementUpdate();

				// The digest covers the supplied BasicOCSPResponse bytes, which is what
				// escXLongYapisiDogrula recomputes from the stored response's encoding.
				byte[] hashOfResp = HashFabrikasi.hashAl(imzaSahibiSertifikaOCSPCevabi, this.referansHashAlgoritmasi);
				OctetString hashOcts = new OctetString("hashOcts");
				hashOcts.setValue(hashOfResp);

				// For algorithms other than SHA-1, an AlgorithmIdentifier without parameters is
				// written beside the digest.
				OtherHash otHash = new OtherHash("sha1Hash");
				if (this.referansHashAlgoritmasi.equals("1.3.14.3.2.26")){
					otHash.setSha1Hash(hashOcts);
				}
				else{ 
					OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
					ObjectID hashObjId = new ObjectID("Hash");
					hashObjId.setValue(this.referansHashAlgoritmasi);
				
					// Parameters are not set here, unlike escYapisiOlustur, which writes an
					// explicit NULL.
					AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
					hashAlgId.setalgorithm(hashObjId);
					hashAlgId.commitElementUpdate();
				
					ohav.setHashAlgorithm(hashAlgId);
					ohav.setHashValue(hashOcts);
					ohav.commitElementUpdate();
				
					otHash.setHashWithOtherAlg(ohav);
				}
				
				// The responder id, production time and digest form the single OCSP entry for the
				// signer.
				OcspResponsesId ori = new OcspResponsesId("ori");
				ori.setOcspIdentifier(ocspId);
				ori.setOcspRespHash(otHash);
				ori.commitElementUpdate();

				OcspListId olist = new OcspListId("olist");
				olist.addOcspResponsesId(ori);

				// The signer's reference holds only OCSP ids in this branch.
				corSigner.setOcspIds(olist);
				corSigner.commitElementUpdate();

			} else {
				// the CRL of the signer certificate..

				signerCrl = new CertificateList("crl");
				// This branch requires the signer CRL bytes; a decode failure ends in 81.
				signerCrl.decode(imzaSahibiSertifikaCRLBytes);

				CRLIdentifier signerCrlIdent = new CRLIdentifier("crlIdent");

				signerCrlIdent.setCRLIssuer(signerCrl.gettbsCertList().getissuer());
				// The identifier uses the CRL's thisUpdate, cast to UTCTime.
				signerCrlIdent.setCRLIssuedTime((UTCTime) signerCrl.gettbsCertList().getthisUpdate().getValue());
				signerCrlIdent.commitElementUpdate();

				// The digest covers the CRL bytes exactly as the caller supplied them.
				byte[] signerCrlHashBytes = HashFabrikasi.hashAl(imzaSahibiSertifikaCRLBytes, this.referansHashAlgoritmasi);
				OctetString crlHashOcts = new OctetString("crlHashOcts");
				crlHashOcts.setValue(signerCrlHashBytes);

				OtherHash signerCrlOtherHash = new OtherHash("crlOtherHash");
				if (this.referansHashAlgoritmasi.equals("1.3.14.3.2.26")){
					signerCrlOtherHash.setSha1Hash(crlHashOcts);
				}
				else{ 
					OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
					ObjectID hashObjId = new ObjectID("Hash");
					hashObjId.setValue(this.referansHashAlgoritmasi);
				
					AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
					hashAlgId.setalgorithm(hashObjId);
					hashAlgId.commitElementUpdate();
				
					ohav.setHashAlgorithm(hashAlgId);
					ohav.setHashValue(crlHashOcts);
					ohav.commitElementUpdate();
				
					signerCrlOtherHash.setHashWithOtherAlg(ohav);
				}
				
				
				CRLValidatedId signerCvid = new CRLValidatedId("cvid");
				signerCvid.setCRLHash(signerCrlOtherHash);
				signerCvid.setCRLIdentifier(signerCrlIdent);
				signerCvid.commitElementUpdate();

				CRLListId signerCli = new CRLListId("cli");
				signerCli.addCRLValId(signerCvid);

				// The signer's reference holds only CRL ids in this branch.
				corSigner.setCrlIds(signerCli);
				corSigner.commitElementUpdate();
			}

			// the root CRL
			CertificateList crl = new CertificateList("crl");
			// The root CRL is always required and always referenced, whatever the signer branch
			// did.
			crl.decode(kokCRLBytes);

			CRLIdentifier crlIdent = new CRLIdentifier("crlIdent");

			crlIdent.setCRLIssuer(crl.gettbsCertList().getissuer());
			crlIdent.setCRLIssuedTime((UTCTime) crl.gettbsCertList()
					.getthisUpdate().getValue());
			crlIdent.commitElementUpdate();

			// The root CRL digest uses the same algorithm as every other reference in this
			// structure.
			byte[] crlHashBytes = HashFabrikasi.hashAl(kokCRLBytes ,this.referansHashAlgoritmasi );
			OctetString crlHashOcts = new OctetString("crlHashOcts");
			crlHashOcts.setValue(crlHashBytes);

			OtherHash crlOtherHash = new OtherHash("crlOtherHash");
			if (this.referansHashAlgoritmasi.equals("1.3.14.3.2.26")){
				crlOtherHash.setSha1Hash(crlHashOcts);
			}
			else{ 
				OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
				ObjectID hashObjId = new ObjectID("Hash");
				hashObjId.setValue(this.referansHashAlgoritmasi);
			
				AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
				hashAlgId.setalgorithm(hashObjId);
				hashAlgId.commitElementUpdate();
			
				ohav.setHashAlgorithm(hashAlgId);
				ohav.setHashValue(crlHashOcts);
				ohav.commitElementUpdate();
			
				crlOtherHash.setHashWithOtherAlg(ohav);
			}
			
			
			CRLValidatedId cvid = new CRLValidatedId("cvid");
			cvid.setCRLHash(crlOtherHash);
			cvid.setCRLIdentifier(crlIdent);
			cvid.commitElementUpdate();

			CRLListId cli = new CRLListId("cli");
			cli.addCRLValId(cvid);

			CrlOcspRef corCrl = new CrlOcspRef("cor");
			corCrl.setCrlIds(cli);
			corCrl.commitElementUpdate();

			// Order: the signer's reference first, then the root CRL reference.
			compRevRefs.addElement(corSigner);
			compRevRefs.addElement(corCrl);

			// REVOCATION VALUES
			RevocationValues revValues = new RevocationValues("revValues");

			// The values mirror the references: the signer's OCSP response or CRL first, then the
			// root CRL.
			if (basicOCSPResp != null) {
				revValues.addOCSPVal(basicOCSPResp);
			} else {
				revValues.addCRLVal(signerCrl);
			}

			// The root CRL is stored as a value in both branches.
			revValues.addCRLVal(crl);

			// COMPLETE CERTIFICATE REFERENCES
			CompleteCertificateRefs ccrefs = new CompleteCertificateRefs("ccrefs");
			// Certificate values collect the same issuers that receive references, in the same
			// order.
			CertificateValues certVals = new CertificateValues("certVals");

			// Each issuer gets a hashed reference and is also stored whole in the values.
			java.util.Iterator certit = reverseSortedIssuersVec.iterator();
			while (certit.hasNext()) {
				Certificate tempCert = (Certificate) certit.next();

				// The certificate digest covers its full DER encoding.
				byte[] tempHash = HashFabrikasi.hashAl(tempCert.getEncoded() , this.referansHashAlgoritmasi);
				OtherHash ohash = new OtherHash("ohash");
				OctetString tempHashOcts = new OctetString("tempHashOcts");
				tempHashOcts.setValue(tempHash);
				
				if (this.referansHashAlgoritmasi.equals("1.3.14.3.2.26")){
					ohash.setSha1Hash(tempHashOcts);
				}
				else{ 
					OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
					ObjectID hashObjId = new ObjectID("Hash");
					hashObjId.setValue(this.referansHashAlgoritmasi);
				
					AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
					hashAlgId.setalgorithm(hashObjId);
					hashAlgId.commitElementUpdate();
				
					ohav.setHashAlgorithm(hashAlgId);
					ohav.setHashValue(tempHashOcts);
					ohav.commitElementUpdate();
				
					ohash.setHashWithOtherAlg(ohav);
				}

				// IssuerSerial uses the certificate's issuer name and serial number, as in the
				// online builder.
				IssuerSerial issSer = new IssuerSerial("issSer");
				GeneralName gnIss = new GeneralName("gnIss");
				Name issuerClone = new Name("issuerClone");
				issuerClone.decode(tempCert.gettbsCertificate().getissuer().getEncoded() );
				gnIss.setDirectoryName(issuerClone);
				GeneralNames issGenNames = new GeneralNames("issGenNames");
				issGenNames.addElement(gnIss);

				issSer.setIssuer(issGenNames);
				issSer.setSerialNumber(tempCert.gettbsCertificate().getserialNumber());
				issSer.commitElementUpdate();

				OtherCertId oci = new OtherCertId("oci");
				oci.setOtherCertHash(ohash);
				oci.setIssuerSerial(issSer);
				oci.commitElementUpdate();

				// The reference and the value are added in the same iteration, so both lists stay
				// aligned.
				ccrefs.addElement(oci);

				//add cert to values
				certVals.addElement(tempCert);
			}

			// Certificate references attribute (.21).
			Attribute attCertificateRefs = new Attribute("attCertificateRefs");
			AttributeType attTypeCertificateRefs = new AttributeType("attTypeCertificateRefs");
			attTypeCertificateRefs.setValue("1.2.840.113549.1.9.16.2.21");

			SetOf attValsCertificateRefs = new SetOf("attValsCertificateRefs", new CompleteCertificateRefs("ccrefs"));
			attValsCertificateRefs.addElement(ccrefs);

			attCertificateRefs.settype(attTypeCertificateRefs);
			attCertificateRefs.setvalues(attValsCertificateRefs);
			attCertificateRefs.commitElementUpdate();

			// Revocation references attribute (.22), holding the two CrlOcspRef entries.
			Attribute attRevocationRefs = new Attribute("attRevocationRefs");
			AttributeType attTypeRevocationRefs = new AttributeType("attTypeRevocationRefs");
			attTypeRevocationRefs.setValue("1.2.840.113549.1.9.16.2.22");

			SetOf attValsRevocationRefs = new SetOf("attValsRevocationRefs", new CompleteRevocationRefs("crevrefs"));

			attValsRevocationRefs.addElement(compRevRefs);

			attRevocationRefs.settype(attTypeRevocationRefs);
			attRevocationRefs.setvalues(attValsRevocationRefs);
			attRevocationRefs.commitElementUpdate();

			// Certificate values attribute (.23); escXLongYapisiDogrula builds the chain from this
			// set.
			Attribute attCertificateVals = new Attribute("attCertificateVals");
			AttributeType attTypeCertificateVals = new AttributeType("attTypeCertificateVals");
			attTypeCertificateVals.setValue("1.2.840.113549.1.9.16.2.23");

			SetOf attValsCertificateVals = new SetOf("attValsCertificateVals", new CertificateValues("ccvals"));
			attValsCertificateVals.addElement(certVals);

			attCertificateVals.settype(attTypeCertificateVals);
			attCertificateVals.setvalues(attValsCertificateVals);
			attCertificateVals.commitElementUpdate();

			// Revocation values attribute (.24), holding the OCSP response or signer CRL plus the
			// root CRL.
			Attribute attRevocationVals = new Attribute("attRevocationValss");
			AttributeType attTypeRevocationVals = new AttributeType("attTypeRevocationVals");
			attTypeRevocationVals.setValue("1.2.840.113549.1.9.16.2.24");

			SetOf attValsRevocationVals = new SetOf("attValsRevocationVals", new RevocationValues("crevvals"));
			attValsRevocationVals.addElement(revValues);

			attRevocationVals.settype(attTypeRevocationVals);
			attRevocationVals.setvalues(attValsRevocationVals);
			attRevocationVals.commitElementUpdate();

			// attach unsignedattributes to the signer..

			UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");

			// previous unsigned attributes
			Vector existingUnsAttVec = (Vector) sinfo.getUnsignedAttributes().getValue();

			// Existing unsigned attributes come first, so the signature time-stamp stays in place.
			if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {

				for (int i = 0; i < existingUnsAttVec.size(); i++) {
					unsAtt.addElement((Attribute) existingUnsAttVec.elementAt(i));
				}

			}

			// The four new attributes are appended in a fixed order: refs, revocation refs,
			// certificate values, revocation values.
			unsAtt.addElement(attCertificateRefs);
			unsAtt.addElement(attRevocationRefs);
			unsAtt.addElement(attCertificateVals);
			unsAtt.addElement(attRevocationVals);

			sinfo.setUnsignedAttributes(unsAtt);
			sinfo.commitElementUpdate();

			// SignerInfos is rebuilt with the first signer only.
			SignerInfos sinfos = new SignerInfos("sinfos");
			sinfos.addElement(sinfo);

			sd.setSignerInfos(sinfos);

			sd.commitElementUpdate();

			// The result is a new signedData ContentInfo around the updated SignedData.
			ContentInfo ciRes = new ContentInfo("ci");
			ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
			ciRes.setcontentType(conTypeSignedDataObjId);

			Any contSignedData = new Any("contSignedData", sd);

			ciRes.setcontent(contSignedData);

			ciRes.commitElementUpdate();

			// 80 marks success.
			this.escXLongHataBilgisi = 80;
			return ciRes.getEncoded();

		} 
		catch (Exception exc) {
			exc.printStackTrace();
			// Any failure not caught earlier gives 81.
			this.escXLongHataBilgisi = 81;
			return null;
		}
	}

	/**
	 * Zaman damgasi eklenmis imzali belgeye, verilen sertifikalar ve o anda erisilebilen iptal kaynaklari (once OCSP, olmazsa CRL)
	 * kullanilarak ES-X Long yapisi eklenir.
	 * Imzalayan sertifika imzali belgeden alinir.
	 * Sertifika referanslari, iptal referanslari, sertifika degerleri ve iptal degerleri imzasiz oznitelik olarak imzaya gomulur.
	 * 
	 * @param 	zamanDamgaliImza	byte[]	Zaman damgasi eklenmis imzali veri
	 * @param 	sertifikaByteDizileri	Vector	Zincirdeki sertifikalarin byte[] hallerinden olusan vektor
	 * 
	 * @return	byte[]	ES-X Long yapisinin kodlanmis hali; hata durumunda null (hata kodu escXLongHataBilgisi icinde)
	 */
	public byte[] escXLongYapisiOlustur(byte[] zamanDamgaliImza, Vector sertifikaByteDizileri) {
		// Builds the structure online: for each link from the signer to the root it queries OCSP,
		// falling back to CRL, and stores references and values. The OCSP responder certificates
		// and their CRLs are included as well. Status codes 80 to 86 go to escXLongHataBilgisi.
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(zamanDamgaliImza);
			
			// Icerik tipi pkcs7 signedData (1.2.840.113549.1.7.2) olmali
			if( !(ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) ) {
				escXLongHataBilgisi = 81;
				return null;
			}
			
			// The SignedData bytes are decoded with the explicit [0] settings below.
			byte[] sdBytes = (byte[]) ((byte[])ci.getcontent().getValue());
			
			// [0] EXPLICIT, context-specific etiketli SignedData
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			
			// Yalnizca ilk imzaci ele alinir
			Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
			// Only the first SignerInfo gets the new attributes.
			SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);
			
			// A signature without a readable time-stamp cannot be extended: 82.
			Date zamanDamgaTarihi = imzadanZamanDamgasiOku(zamanDamgaliImza);
			if (zamanDamgaTarihi == null) {
				escXLongHataBilgisi = 82;
				return null;
			}
			
			ImzaIslemNesnesi ines = new ImzaIslemNesnesi();
			
			// The signer certificate is read from the signature rather than from the supplied
			// list.
			byte[] signerCertBytes = ines.imzadanSertifikaAl(zamanDamgaliImza);
			
			Certificate signerCert = new Certificate();
			signerCert.decode(signerCertBytes);
			
			// Gonderilmis sertifikalar var mi diye bak
			if(sertifikaByteDizileri.size() == 0){
				// 83 covers an empty list, an undecodable certificate, and a set that cannot be
				// ordered up to a self-signed root.
				escXLongHataBilgisi = 83;
				return null;
			}
			
			Vector certsVec = new Vector();
			
			try {
				// Verilen sertifikalari coz
				Iterator bytesit = sertifikaByteDizileri.iterator();
				while(bytesit.hasNext()){
					byte[] certBytes = (byte[]) ((byte[])bytesit.next());
					Certificate tempCert = new Certificate();
					tempCert.decode(certBytes);
					certsVec.addElement(tempCert);
				}
			}
			catch(Exception exc){
				escXLongHataBilgisi = 83;
				return null;
			}
			
			Vector sortedIssuersVec = sortCACerts(signerCert,certsVec);
			
			if (sortedIssuersVec == null) {
				escXLongHataBilgisi = 83;
				return null;
			}
			
			// Iptal kontrolu icin: imzalayan sertifika ve ardindan yayincilari ters sirada
			Vector certsForRevRefsVec = new Vector();
			// The signer is followed by its issuers from the nearest to the root, so element i+1
			// always issued element i.
			certsForRevRefsVec.addElement(signerCert);
			for (int k=sortedIssuersVec.size() - 1; k>=0; k--)
				certsForRevRefsVec.addElement(sortedIssuersVec.elementAt(k));
			
			// CertificateValues ve CompleteCertificateRefs icine yazilacak yayinci sertifikalar
			Vector reverseSortedIssuersVec = new Vector();
			// These issuers become the certificate references and values; OCSP responder
			// certificates are inserted at the front later.
			for (int m=sortedIssuersVec.size() - 1; m >= 0; m--)
				reverseSortedIssuersVec.addElement(sortedIssuersVec.elementAt(m));
			
			// Collects one reference per link, plus one for each OCSP responder's CRL.
			CompleteRevocationRefs compRevs = new CompleteRevocationRefs("compRevs");
			
			// Collects the OCSP responses and CRLs whose digests the references record.
			RevocationValues revValues = new RevocationValues("revValues");
			
			// Reference for the current link; null afterwards means no revocation data was found.
			CrlOcspRef cor = null;
			
			// OCSP yanitlayici sertifikasinin CRL referansi
			CrlOcspRef cor2 = null;

			// Her sertifika, zincirdeki bir sonraki (yayinci) sertifikayla kontrol edilir
			for (int i=0; i < certsForRevRefsVec.size()-1; i++) {
				// Each link pairs a certificate with its issuer, which is the next element. The
				// root, as the last element, is never checked itself.
				Certificate tempCert = (Certificate) certsForRevRefsVec.elementAt(i);
				
				// Oncelik OCSP; OCSP kullanilamazsa CRL e gecilir
				boolean ocspAvailable = true;
				
				// OCSP is skipped entirely when the CRL flag is set; ocspAvailable then stays true
				// but is overridden by the flag below.
				if (escxLongOlusturmadaCRLKullan == false) {
					// No explicit address is given, so the query uses the certificate's authority
					// information access extension.
					Vector ocspCevapVec = ocspSorgusuYapTumCevapGetir(tempCert,(Certificate) certsForRevRefsVec.elementAt(i+1), null, baglantiZamanAsimiSaniyesi);
					
					int sorguSonuc = ((Integer)ocspCevapVec.elementAt(0)).intValue();
					
					// 69: the certificate is good; element 1 holds the encoded OCSPResponse.
					if (sorguSonuc == 69) {
						// The full response bytes are unwrapped below; only the basic response is
						// stored and hashed.
						byte[] ocspRespBytes = (byte[]) ((byte[])ocspCevapVec.elementAt(1));
						
						// OCSPResponse icindeki BasicOCSPResponse cikarilir
						OCSPResponse tResp = new OCSPResponse("tResp");
						tResp.decode(ocspRespBytes);
						
						BasicOCSPResponse basicOCSPResp = new BasicOCSPResponse("basicOCSPResp");
						// The inner response bytes are kept because the digest below must cover
						// exactly the encoding stored in the values.
						byte[] basicOcspRespBytes = (byte[]) ((byte[])tResp.getResponseBytes().getResponse().getValue());
						// These bytes decode as the BasicOCSPResponse that goes into the
						// revocation values.
						basicOCSPResp.decode(basicOcspRespBytes);
						
						OcspResponsesId ori = new OcspResponsesId("ori");
						
						OcspIdentifier ocspId = new OcspIdentifier("ocspId");
						ocspId.setOcspResponderId(basicOCSPResp.getTbsResponseData().getResponderId());
						ocspId.setProducedAt(basicOCSPResp.getTbsResponseData().getProducedAt());
						ocspId.commitElementUpdate();
						
						// The digest covers the BasicOCSPResponse encoding, matching the verifier,
						// which hashes the stored response's getEncoded().
						byte[] hashOfResp = HashFabrikasi.hashAl(basicOcspRespBytes, referansHashAlgoritmasi);
						
						OctetString hashOcts = new OctetString("hashOcts");
						hashOcts.setValue(hashOfResp);
						
						OtherHash otHash = new OtherHash("otHash");
						
						// SHA-1 icin yalnizca hash degeri, diger algoritmalar icin algoritma ve deger birlikte yazilir
						if (referansHashAlgoritmasi.equals("1.3.14.3.2.26")) {
							otHash.setSha1Hash(hashOcts);
						} else {
							OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
							
							ObjectID hashObjId = new ObjectID("Hash");
							hashObjId.setValue(referansHashAlgoritmasi);
							
							AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
							hashAlgId.setalgorithm(hashObjId);
							hashAlgId.commitElementUpdate();
							
							ohav.setHashAlgorithm(hashAlgId);
							ohav.setHashValue(hashOcts);
							ohav.commitElementUpdate();
							
							otHash.setHashWithOtherAlg(ohav);
						}
						
						ori.setOcspIdentifier(ocspId);
						ori.setOcspRespHash(otHash);
						ori.commitElementUpdate();
						
						OcspListId olist = new OcspListId("olist");
						olist.addOcspResponsesId(ori);
						
						// The link's reference holds the OCSP id, and it is added once the link
						// completes.
						cor = new CrlOcspRef("cor");
						cor.setOcspIds(olist);
						cor.commitElementUpdate();
						
						// The response itself is stored so the verifier can check its signature
						// and compare the digest.
						revValues.addOCSPVal(basicOCSPResp);
						
						// OCSP yanitlayici sertifikasi da sertifika degerlerine eklenir ve CRL i alinir
						Certificate ocspCert = null;
						
						// The responder certificate must be verifiable later, so it joins the
						// certificate values.
						ocspCert = OCSPFabrikasi.extractResponderCertFromBasicOCSPResponse(basicOCSPResp);
						
						// Inserted at index 0, so the responder certificates appear before the
						// chain issuers in the references and values.
						reverseSortedIssuersVec.add(0, ocspCert);
						
						// A failed download throws and ends the build with 81.
						CertificateList ocspCertCrl = CRLFabrikasi.downloadCRL(ocspCert);
						
						CRLIdentifier crlIdent = new CRLIdentifier("crlIdent");
						crlIdent.setCRLIssuer(ocspCertCrl.gettbsCertList().getissuer());
						crlIdent.setCRLIssuedTime((UTCTime)ocspCertCrl.gettbsCertList().getthisUpdate().getValue());
						crlIdent.commitElementUpdate();
						
						// The responder CRL digest is computed over its re-encoding, which is also
						// what gets stored.
						byte[] crlHashBytes = HashFabrikasi.hashAl(ocspCertCrl.getEncoded(), referansHashAlgoritmasi);
						
						OctetString crlHashOcts = new OctetString("crlHashOcts");
						crlHashOcts.setValue(crlHashBytes);
						
						OtherHash crlOtherHash = new OtherHash("crlOtherHash");
						
						if (referansHashAlgoritmasi.equals("1.3.14.3.2.26")) {
							crlOtherHash.setSha1Hash(crlHashOcts);
						} else {
							OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
							
							ObjectID hashObjId = new ObjectID("Hash");
							hashObjId.setValue(referansHashAlgoritmasi);
							
							AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
							hashAlgId.setalgorithm(hashObjId);
							hashAlgId.commitElementUpdate();
							
							ohav.setHashAlgorithm(hashAlgId);
							ohav.setHashValue(crlHashOcts);
							ohav.commitElementUpdate();
							
							crlOtherHash.setHashWithOtherAlg(ohav);
						}
						
						CRLValidatedId cvid = new CRLValidatedId("cvid");
						cvid.setCRLHash(crlOtherHash);
						cvid.setCRLIdentifier(crlIdent);
						cvid.commitElementUpdate();
						
						CRLListId cli = new CRLListId("cli");
						cli.addCRLValId(cvid);
						
						// A separate reference for the responder's CRL, added after the link's own
						// reference.
						cor2 = new CrlOcspRef("cor2");
						cor2.setCrlIds(cli);
						cor2.commitElementUpdate();
						
						// The responder CRL is stored as a value so its reference has something to
						// match.
						revValues.addCRLVal(ocspCertCrl);
					} else if (sorguSonuc == 70) {
						// Revoked per OCSP: 84, with no CRL fallback.
						escXLongHataBilgisi = 84;
						return null;
					} else if (sorguSonuc == 71) {
						// Unknown per OCSP: 85, with no CRL fallback.
						escXLongHataBilgisi = 85;
						return null;
					} else
						ocspAvailable = false;
				}
				
				// Entered when CRLs are forced or OCSP gave anything other than good, revoked or
				// unknown.
				if (escxLongOlusturmadaCRLKullan || !ocspAvailable) {
					
					// Progress line printed to standard output each time the CRL path runs.
					System.out.println("CRL kismi basliyor");
					// The extension set is expected to exist; a missing one throws into the outer
					// catch, giving 81.
					Extensions exts = tempCert.gettbsCertificate().getextensions();
					
					// CRL dagitim noktalari uzantisi
					Extension crldpExt = exts.getExtensionByOID("2.5.29.31");
					// Without a distribution points extension, cor stays null and the link fails
					// with 86.
					if (crldpExt != null) {
						byte[] crldpBytes = (byte[])((byte[])crldpExt.getextnValue().getValue());
						
						CRLDistributionPoints crldps = new CRLDistributionPoints();
						crldps.decodeExtVal(crldpBytes);
						
						Vector distPointVec = crldps.getDistributionPoints();
						
						boolean crlFound = false;
						
						Iterator dpIter = distPointVec.iterator();
						// Distribution points are tried until one yields a CRL that verifies and
						// is up to date.
						while(crlFound == false && dpIter.hasNext()) {
							DistributionPoint dp = (DistributionPoint) dpIter.next();
							DistributionPointName dpn = dp.getDistributionPointName();

							Vector dpnVec = dpn.getFullName();
							
							// Every URI name in the point is tried, even after a CRL has been
							// found within the same point.
							for (int k=0; k < dpnVec.size(); k++) {
								GeneralName gn = (GeneralName)((GeneralName)dpnVec.elementAt(k));
								// Only non-empty URIs are used.
								if (gn.getURI() != null && gn.getURI().length() > 0) {
									String crlAddress = gn.getURI();
									
									try {
										// CRL indirilir
										URL url = new URL(crlAddress);
										// The CRL is copied byte by byte until read returns -1; a
										// failure goes to the local catch and the next URI is
										// tried.
										url.openConnection();
										InputStream is = url.openStream();
										
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										int oneChar;
										// Each byte is appended as read.
										while ((oneChar = is.read()) != -1) 
											baos.write(oneChar);
										is.close();
										baos.close();
										
										byte[] crlBytes= baos.toByteArray();
										
										CertificateList crl= new CertificateList("crl");
										crl.decode(crlBytes);
										
										// The CRL must be signed by the certificate's issuer (the
										// next element) and must pass isCRLUptoDate before it is
										// used.
										if (CRLFabrikasi.verifyCRL(crl,(Certificate) certsForRevRefsVec.elementAt(i+1)) &&
											CRLFabrikasi.isCRLUptoDate(crl) ){
											crlFound = true;
											// A non-null entry means the certificate is on a
											// valid, current CRL.
											RevokedCertificate revcert = CRLFabrikasi.isCertificateInCRL(tempCert, crl);
											if (revcert != null) {
												// Gecerli ve guncel CRL de sertifika iptal edilmis
												escXLongHataBilgisi = 84;
												// Revoked per CRL gives 84, the same code as a
												// revoked OCSP answer.
												return null;
											}
											else {
												CRLIdentifier crlIdent = new CRLIdentifier("crlIdent");
												crlIdent.setCRLIssuer(crl.gettbsCertList().getissuer());
												crlIdent.setCRLIssuedTime((UTCTime)crl.gettbsCertList().getthisUpdate().getValue());
												crlIdent.commitElementUpdate();
												
												// The digest covers the exact downloaded bytes.
												byte[] crlHashBytes = HashFabrikasi.hashAl(crlBytes, referansHashAlgoritmasi);
												
												OctetString crlHashOcts = new OctetString("crlHashOcts");
												crlHashOcts.setValue(crlHashBytes);
												
												OtherHash crlOtherHash = new OtherHash("crlOtherHash");
												
												if (referansHashAlgoritmasi.equals("1.3.14.3.2.26")) {
													crlOtherHash.setSha1Hash(crlHashOcts);
												} else {
													OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
													
													ObjectID hashObjId = new ObjectID("Hash");
													hashObjId.setValue(referansHashAlgoritmasi);
													
													AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
													hashAlgId.setalgorithm(hashObjId);
													hashAlgId.commitElementUpdate();
													
													ohav.setHashAlgorithm(hashAlgId);
													ohav.setHashValue(crlHashOcts);
													ohav.commitElementUpdate();
													
													crlOtherHash.setHashWithOtherAlg(ohav);
												}
												
												CRLValidatedId cvid = new CRLValidatedId("cvid");
												cvid.setCRLHash(crlOtherHash);
												cvid.setCRLIdentifier(crlIdent);
												cvid.commitElementUpdate();
												
												CRLListId cli = new CRLListId("cli");
												cli.addCRLValId(cvid);
												
												// The link's reference holds the CRL id.
												cor = new CrlOcspRef("cor");
												cor.setCrlIds(cli);
												cor.commitElementUpdate();

												// The CRL is stored as a value next to its
												// reference.
												revValues.addCRLVal(crl);
											}
										}
									}
									catch(Exception exc) {
										// Bu adresten CRL alinamadi, siradaki adres denenir
										exc.printStackTrace();
									}
								}
							}
						}
					}
				}
					
					// Iptal bilgisi alinamadiysa islem durur
					if (cor == null) {
						// 86: neither OCSP nor any CRL address gave usable data for this link.
						escXLongHataBilgisi = 86;
						return null;
					}
				
					// The link's reference is added before any responder CRL reference, keeping
					// the pairs adjacent in the list.
					compRevs.addElement(cor);
					// Reset so the null check in the next iteration reflects only that link.
					cor = null;
					
					// The responder CRL reference exists only after an OCSP success on this link
					// and is cleared once used.
					if (cor2 != null) {
						compRevs.addElement(cor2);
						cor2 = null;
					}
					
			}
			
			// Built after the loop, so any responder certificates inserted during it are included.
			CompleteCertificateRefs ccrefs = new CompleteCertificateRefs("ccrefs");
			CertificateValues certVals = new CertificateValues("certVals");
			
			// The order is responder certificates first (most recent link first), then issuers
			// from nearest to root.
			Iterator certit = reverseSortedIssuersVec.iterator();
			while (certit.hasNext()) {
				Certificate tempCert = (Certificate) certit.next();
				
				// Each certificate is hashed over its full encoding with referansHashAlgoritmasi.
				byte[] tempHash = HashFabrikasi.hashAl(tempCert.getEncoded(), referansHashAlgoritmasi);
				
				//	CompleteCertificateRefs 
				//		(CompleteCertificateRefs)OtherCertId 
				//			(OtherCertId)OtherHash 
				//				(OtherHash)OtherHashAlgAndValue 
				//					(OtherHashAlgAndValue)AlgorithmIdentifier 
				//					(AlgorithmIdentifier)HashValue 
				OtherHash ohash = new OtherHash("ohash");
				
				OctetString tempHashOcts = new OctetString("tempHashOcts");
				tempHashOcts.setValue(tempHash);
				
				if (referansHashAlgoritmasi.equals("1.3.14.3.2.26")) {
					ohash.setSha1Hash(tempHashOcts);
				} else {
					OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
					
					ObjectID hashObjId = new ObjectID("Hash");
					hashObjId.setValue(referansHashAlgoritmasi);
					
					AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
					hashAlgId.setalgorithm(hashObjId);
					hashAlgId.commitElementUpdate();
					
					ohav.setHashAlgorithm(hashAlgId);
					ohav.setHashValue(tempHashOcts);
					ohav.commitElementUpdate();
					
					ohash.setHashWithOtherAlg(ohav);
				}
				
				//	CompleteCertificateRefs 
				//		(CompleteCertificateRefs)OtherCertId 
				//			(OtherCertId)IssuerSerial
				IssuerSerial issSer = new IssuerSerial("issSer");
				
				// Yayinci adi, GeneralName icinde directoryName olarak yazilir
				GeneralName gnIss = new GeneralName("gnIss");
				// The issuer Name is re-decoded from its own encoding and placed in GeneralName as
				// a directoryName.
				Name issuerClone = new Name("issuerClone");
				issuerClone.decode(tempCert.gettbsCertificate().getissuer().getEncoded());
				gnIss.setDirectoryName(issuerClone);
				
				GeneralNames issGenNames = new GeneralNames("issGenNames");
				issGenNames.addElement(gnIss);
				issSer.setIssuer(issGenNames);
				
				//(IssuerSerial)SerialNumber 
				issSer.setSerialNumber(tempCert.gettbsCertificate().getserialNumber());
				issSer.commitElementUpdate();
				
				// The digest and IssuerSerial together identify the certificate in the references.
				OtherCertId oci = new OtherCertId("oci");
				oci.setOtherCertHash(ohash);
				oci.setIssuerSerial(issSer);
				oci.commitElementUpdate();
				
				// Reference and value are added together, so the two lists stay in the same order.
				ccrefs.addElement(oci);
				certVals.addElement(tempCert);
			}
			
			// AttributeType:  attTypeCertificateRefs oid " 1 2 840 113549 1 9 16 2 21    loc.alt.value {iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-9(9) smime(16) id-aa(2) 21}"

			Attribute attCertificateRefs = new Attribute("attCertificateRefs");
			AttributeType attTypeCertificateRefs = new AttributeType("attTypeCertificateRefs");
			// Certificate references (.21), one CompleteCertificateRefs value.
			attTypeCertificateRefs.setValue("1.2.840.113549.1.9.16.2.21");

			
			SetOf attValsCertificateRefs = new SetOf("attValsCertificateRefs", new CompleteCertificateRefs("ccrefs"));
			attValsCertificateRefs.addElement(ccrefs);
			
			attCertificateRefs.settype(attTypeCertificateRefs);
			attCertificateRefs.setvalues(attValsCertificateRefs);
			attCertificateRefs.commitElementUpdate();
				
			
			//AttributeType:  attTypeRevocationRefs oid " 1 2 840 113549 1 9 16 2 22    loc.alt.value {iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-9(9) smime(16) id-aa(2) 22}"
			Attribute attRevocationRefs = new Attribute("attRevocationRefs");
			AttributeType attTypeRevocationRefs = new AttributeType("attTypeRevocationRefs");
			// Revocation references (.22), one CompleteRevocationRefs value.
			attTypeRevocationRefs.setValue("1.2.840.113549.1.9.16.2.22");
			
			SetOf attValsRevocationRefs = new SetOf("attValsRevocationRefs", new CompleteRevocationRefs("crevrefs"));
			attValsRevocationRefs.addElement(compRevs);
			
			attRevocationRefs.settype(attTypeRevocationRefs);
			attRevocationRefs.setvalues(attValsRevocationRefs);
			attRevocationRefs.commitElementUpdate();
			
			
			//AttributeType:  attTypeCertificateVals oid " 1 2 840 113549 1 9 16 2 23    loc.alt.value {iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-9(9) smime(16) id-aa(2) 23}"

			Attribute attCertificateVals = new Attribute("attCertificateVals");
			AttributeType attTypeCertificateVals = new AttributeType("attTypeCertificateVals");
			// Certificate values (.23); the verifier builds chains and checks CRL and OCSP signers
			// against this set.
			attTypeCertificateVals.setValue("1.2.840.113549.1.9.16.2.23");
			
			SetOf attValsCertificateVals = new SetOf("attValsCertificateVals", new CertificateValues("ccvals"));
			attValsCertificateVals.addElement(certVals);
			
			attCertificateVals.settype(attTypeCertificateVals);
			attCertificateVals.setvalues(attValsCertificateVals);
			attCertificateVals.commitElementUpdate();
			
			
			//AttributeType:  attTypeRevocationVals oid " 1 2 840 113549 1 9 16 2 24    loc.alt.value {iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-9(9) smime(16) id-aa(2) 24}"
			Attribute attRevocationVals = new Attribute("attRevocationValss");
			AttributeType attTypeRevocationVals = new AttributeType("attTypeRevocationVals");
			// Revocation values (.24), all CRLs and basic OCSP responses gathered above.
			attTypeRevocationVals.setValue("1.2.840.113549.1.9.16.2.24");
			
			SetOf attValsRevocationVals = new SetOf("attValsRevocationVals", new RevocationValues("crevvals"));
			attValsRevocationVals.addElement(revValues);
			
			attRevocationVals.settype(attTypeRevocationVals);
			attRevocationVals.setvalues(attValsRevocationVals);
			attRevocationVals.commitElementUpdate();
			
            // Mevcut imzasiz ozniteliklerin ardina yeni dort oznitelik eklenir
            UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");
            
            // Existing unsigned attributes, including the signature time-stamp, are kept first.
            Vector existingUnsAttVec = (Vector)sinfo.getUnsignedAttributes().getValue();
            if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {
            	for(int i=0;i<existingUnsAttVec.size(); i++)
            		unsAtt.addElement((Attribute)existingUnsAttVec.elementAt(i));
            }
            
            // The new attributes are added in the order refs, revocation refs, certificate values,
            // revocation values; a second call adds a second set.
            unsAtt.addElement(attCertificateRefs);
            unsAtt.addElement(attRevocationRefs);
            unsAtt.addElement(attCertificateVals);
            unsAtt.addElement(attRevocationVals);
            
            sinfo.setUnsignedAttributes(unsAtt); 
            
            sinfo.commitElementUpdate();
            
            // Only the first signer is carried into the output SignedData.
            SignerInfos sinfos = new SignerInfos("sinfos");
            sinfos.addElement(sinfo);
            sd.setSignerInfos(sinfos); 
            
            sd.commitElementUpdate();
            
            // Guncellenen SignedData yeniden ContentInfo icine konur
            ContentInfo ciRes = new ContentInfo("ci");
            
            // The result is wrapped as signedData.
            ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
            ciRes.setcontentType(conTypeSignedDataObjId); 
													
            Any contSignedData = new Any("contSignedData",sd);
            
            ciRes.setcontent(contSignedData);
            
            ciRes.commitElementUpdate();
            // 80 means success; the caller reads it through escXLongOlusturmaHataBilgisiniAl.
            escXLongHataBilgisi = 80;
            return ciRes.getEncoded();
			
		} catch(Exception exc) {
			exc.printStackTrace();
			// Any uncaught failure, including a failed responder CRL download, gives 81.
			escXLongHataBilgisi = 81;
			return null;
		}
	}

    public int escXLongOlusturmaHataBilgisiniAl()
    {
        // Holds the code from the last ES-X Long build, including the inner builds started by
        // seriImzalarIcinESCXLongYapisiOlustur.
        return escXLongHataBilgisi;
    }

    /**
     * Turns every counter-signature into ES-X Long form and nests them back. Each is split out in
     * turn, converted on its own, then re-attached from the innermost level upward, and finally
     * the top signer is converted too. Returns null on any failure.
     */
    public byte[] seriImzalarIcinESCXLongYapisiOlustur(byte[] tumImzaBytes, Vector sertifikaByteDizileri)
    {
        try
        {
            new ImzaIslemNesnesi();
            ContentInfo ci = new ContentInfo("ci");
            // The input is decoded only to reach its SignedData and certificate set.
            ci.decode(tumImzaBytes);//...Decode ettik.
            
            //Ci - ContentType denetleme. Bu, Content Info'nun bir SignedData imzasý içeriyor olduðunu gösterir:
            if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
            {
                // Not signedData: null, without setting escXLongHataBilgisi.
                return null;
            }
            else
            {
                byte[] sdBytes = (byte[])(byte[])ci.getcontent().getValue();
                SignedData sd = new SignedData("sd");
                sd.setTaggingMethod(2);
                sd.setTagClass((byte) -128);
                sd.setTagNumber(0);
                // The decoded sd is the one whose top SignerInfo receives the rebuilt
                // counter-signature chain.
                sd.decode(sdBytes);
               
                //Imzadaki seri (counter) imza sayisini buluyoruz
                int numCounterSignatures = ImzaIslemNesnesi.countCounterSignatures(tumImzaBytes);
                
                // Zero counter-signatures skip straight to a plain ES-X Long build of the input.
                if (numCounterSignatures > 0)
                {
                    AttributeType attTypeCounterSig = new AttributeType("attTypeCounterSig");
                    // Attribute type used for each counter-signature wrapper built below.
                    attTypeCounterSig.setValue("1.2.840.113549.1.9.6");//counter signature attribute type
                    boolean finished = false;
                    Vector updatedCinfoVec = new Vector();//Guncellenmis content infoleri tutmak icin.
                    // Working copy that shrinks by one counter-signature per iteration; the
                    // original input is left as it is.
                    byte[] workCopyImzaBytes = tumImzaBytes;
                    while (!finished)
                    {
                        // Element 0 is the remaining structure, element 1 the stripped
                        // counter-signature and element 2 its parent SignerInfo.
                        Vector lastSigStripped = ImzaIslemNesnesi.removeLastCounterSignature(workCopyImzaBytes);
                        //Soyulacak counter signature kalmadiysa donen vector tek elemanlidir.
                        if (lastSigStripped.size() == 1)
                        {
                            // A single-element result means nothing is left to strip.
                            break;
                        }
                        // The next iteration strips from the structure without the layer just
                        // removed.
                        workCopyImzaBytes = (byte[])(byte[])lastSigStripped.elementAt(0);
                        //Soyulan son counter signature
                        byte[] lastSinfoBytes = (byte[]) (byte[]) lastSigStripped.elementAt(1); 
                        // The counter-signature's SignerInfo is decoded to place it in its own
                        // ContentInfo.
                        SignerInfo lastSinfo = new SignerInfo("lastSinfo");
                        lastSinfo.decode(lastSinfoBytes);
                        //Soyulan counter signature'in ust (parent) signerInfo'su
                        byte[] parentSinfoBytesForLast = (byte[])(byte[])lastSigStripped.elementAt(2);
                        SignerInfo parentSinfo = new SignerInfo("parentSinfo");
                        // The parent's signature value is needed because a counter-signature
                        // covers its parent's signature.
                        parentSinfo.decode(parentSinfoBytesForLast);
                        
                        //Soyulan counter signature'i ayri bir content info icine koyup ESC-X Long yapisina ceviriyoruz.
                       byte[] newCinfoBytes = ImzaIslemNesnesi.putCounterSigInSeparateContentInfo(lastSinfo, 
                                (byte[])(byte[])parentSinfo.getSignature().getValue(),sd.getCertificates());
                       // Each counter-signature goes through the full online build on its own; a
                       // null result is stored in the vector as it is.
                       byte[] updatedCinfoBytes = this.escXLongYapisiOlustur(newCinfoBytes, sertifikaByteDizileri);
                       // The deepest counter-signature is added first, so index 0 is the innermost
                       // level.
                       updatedCinfoVec.add(updatedCinfoBytes);
                    }
                    
                    // Count printed to standard output; it equals the number of layers stripped.
                    System.out.println("Güncellenmis counter sig. sayisi = " + updatedCinfoVec.size());
                    
                    // Starts the re-nesting from the innermost converted counter-signature. An
                    // empty vector throws here and the method returns null.
                    byte[] childCinfoBytes = (byte[])(byte[])updatedCinfoVec.elementAt(0);
                    ContentInfo childCinfo = new ContentInfo("ci");
                    childCinfo.decode(childCinfoBytes);
                    
                    byte[] childSdataBytes = (byte[])(byte[])childCinfo.getcontent().getValue();
                    SignedData childSdata = new SignedData("sd");
                    childSdata.setTaggingMethod(2);
                    childSdata.setTagClass((byte) -128);
                    childSdata.setTagNumber(0);
                    childSdata.decode(childSdataBytes);
                    // The converted SignerInfo, now carrying ES-X Long attributes, becomes the
                    // first child.
                    SignerInfo childSinfo = (SignerInfo)(SignerInfo)((Vector)childSdata.getSignerInfos().getValue()).elementAt(0);
                    
                    //Her guncellenmis signerInfo'yu bir ustteki signerInfo'ya counter signature olarak ekliyoruz
                    for (int i = 0; i < updatedCinfoVec.size() - 1; i++)
                    {
                        // Each next entry is one level further out and becomes the parent of the
                        // current child.
                        byte[] parentCinfoBytes = (byte[]) (byte[]) updatedCinfoVec.elementAt(i + 1);
                        ContentInfo parentCinfo = new ContentInfo("ci");
                        parentCinfo.decode(parentCinfoBytes);
                        
                        byte[] parentSdataBytes = (byte[])(byte[])parentCinfo.getcontent().getValue();
                        SignedData parentSdata = new SignedData("sd");
                        parentSdata.setTaggingMethod(2);
                        parentSdata.setTagClass((byte) -128);
                        parentSdata.setTagNumber(0);
                        parentSdata.decode(parentSdataBytes);
                        // The parent is the converted version, so its own ES-X Long attributes are
                        // kept.
                        SignerInfo parentSinfo = (SignerInfo) (SignerInfo) ((Vector)parentSdata.getSignerInfos().getValue()).elementAt(0);
                      
                        Attribute attCounterSigParent = new Attribute("attCounterSig"); 
                        // The SignerInfo template makes the set elements encode as SignerInfos; it
                        // holds only the current child.
                        SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
                        attValsCounterSigParent.addElement(childSinfo);//Guncellenen child signerInfo
                        attCounterSigParent.settype(attTypeCounterSig);
                        attCounterSigParent.setvalues(attValsCounterSigParent);
                        attCounterSigParent.commitElementUpdate();
                        
                        // The attribute is appended to existing unsigned attributes, or a new set
                        // is created when there are none.
                        if ((parentSinfo.getUnsignedAttributes() != null) && (parentSinfo.getUnsignedAttributes().getValue() != null))
                        {
                            ((Vector)parentSinfo.getUnsignedAttributes().getValue()).add(attCounterSigParent);
                        }
                        else
                        {
                            UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
                            unsignedAttrs.addElement(attCounterSigParent);
                            parentSinfo.setUnsignedAttributes(unsignedAttrs);
                        }
                        // Move one level up for the next iteration.
                        childSinfo = parentSinfo;
                    }
                    
                    //Olusan zinciri ana imzanin ilk signerInfo'suna ekliyoruz
                    SignerInfo topSinfo = (SignerInfo) (SignerInfo) ((Vector) sd.getSignerInfos().getValue()).elementAt(0);
                    // The outermost converted counter-signature is attached to the top signer of
                    // the original structure.
                    Attribute attCounterSigParent = new Attribute("attCounterSig");
                    SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
                    attValsCounterSigParent.addElement(childSinfo);
                    attCounterSigParent.settype(attTypeCounterSig);
                    attCounterSigParent.setvalues(attValsCounterSigParent);
                    attCounterSigParent.commitElementUpdate();
                    
                    // If the top signer has unsigned attributes, its existing counterSignature
                    // attribute gets the new values rather than a duplicate.
                    if ((topSinfo.getUnsignedAttributes() != null) && (topSinfo.getUnsignedAttributes().getValue() != null))
                    {
                        //Var olan counter signature attribute'unun degerleri degistiriliyor, yoksa yenisi ekleniyor.
                        Vector topUnsignedAttsVec = (Vector)topSinfo.getUnsignedAttributes().getValue();
                        // updated records whether a counterSignature attribute was found and
                        // replaced.
                        boolean updated = false;
                        for (int k = 0; k < topUnsignedAttsVec.size(); k++)
                        {
                            Attribute tempAtt = (Attribute)topUnsignedAttsVec.elementAt(k);
                            AttributeType tempType = tempAtt.gettype();
                            // Every counterSignature attribute present is overwritten with the
                            // same new value set.
                            if (((String)tempType.getValue()).equals("1.2.840.113549.1.9.6"))
                            {
                                tempAtt.setvalues(attValsCounterSigParent);
                                tempAtt.commitElementUpdate();
                                updated = true;
                            }
                        }//for k
                        // None existed, so the attribute is appended.
                        if (!updated)
                        {
                            topUnsignedAttsVec.addElement(attCounterSigParent);
                        }
            	    }//if
                    else
                    {
                        // The top signer had no unsigned attributes, so a new set holding only
                        // this attribute is created.
                        UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
                    	unsignedAttrs.addElement(attCounterSigParent);
                    	topSinfo.setUnsignedAttributes(unsignedAttrs);
                    }
                    
                    //Guncellenen SignedData'yi yeni bir content info icine koyuyoruz
                    ContentInfo ciTop = new ContentInfo("ci");
                    ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
                    ciTop.setcontentType(conTypeSignedDataObjId);

                    Any contSignedData = new Any("contSignedData", sd);
                    ciTop.setcontent(contSignedData);
                    ciTop.commitElementUpdate();
                    
                    // The top signer is converted last, so its references and values are computed
                    // over a structure that already contains the converted counter-signatures.
                    return this.escXLongYapisiOlustur(ciTop.getEncoded(), sertifikaByteDizileri);
                }//numCounterSignatures > 0
                else
                {
                    //Counter signature yok; imza dogrudan ESC-X Long yapisina donusturuluyor.
                    return this.escXLongYapisiOlustur(tumImzaBytes, sertifikaByteDizileri);
                }//numCounterSignatures <= 0
            }
        }//Try
        catch (Exception exc)
        {
            // Any exception gives null; escXLongHataBilgisi may still hold a code from an inner
            // build.
            exc.printStackTrace();
            return null;
        }        
    }
    
    
    /**************************************/
    //*** ESC - X Long yapýsýndan sertifikalarý oku ***
    /**************************************/
    
    private Vector escXLongYapisindanESHSSertifikalariniOku(byte[] escXLongImza)
    {
        // Returns the DER encodings of the certificates in the certificate values attribute of the
        // last signer, or null if it is missing.
        try
        {
            // The attribute is read from the last SignerInfo, which is the deepest
            // counter-signature when there is one.
            CertificateValues certVals = this.extractCertificatesFromESCXLong(escXLongImza);
            
            if (certVals == null)
            {
                return null;
            }
            
            // The order is the order stored in the attribute; nothing is sorted or filtered.
            Vector certsVec = (Vector) certVals.getValue();
            Iterator certsIter = certsVec.iterator();
            Vector encodedCertsVec = new Vector();
            
            while (certsIter.hasNext())
            {
                Certificate tempCert = (Certificate) certsIter.next();
                encodedCertsVec.addElement(tempCert.getEncoded());
            }
            
            return encodedCertsVec;
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
            return null;
        }       
    }
    
    /*********************************************/
    // *** ESC-X Long içerisinden CRL Okuma
    /********************************************/
    private Vector escXLongYapisindanSertifikaIptalListeleriniOku(byte[] escXLongImza)
    {
    	// Returns the encoded CRLs from the revocation values attribute of the last signer, or
    	// null if it is missing or unreadable.
    	try
        {
    		//Bu sefer revvals sýnýfý, revocation values
        	RevocationValues revvals = this.extractRevocationValuesFromESCXLong(escXLongImza);
        	
        	if (revvals == null)
        	{
        		return null;
        	}
        	
        	// Only the CRL part is read; OCSP responses in the same attribute are ignored here.
        	Vector crlsVec = revvals.getCRLVals();
        	Iterator crlsIter = crlsVec.iterator();
        	Vector encodedcrlsvec = new Vector();
        	
        	while (crlsIter.hasNext())
        	{
        		CertificateList tempcrl = (CertificateList) crlsIter.next();
        		encodedcrlsvec.addElement(tempcrl.getEncoded());
        	}
        	
        	return encodedcrlsvec;
        } 
    	catch (Exception exc)
        {
            exc.printStackTrace();
            return null;
        }          
    }
    
    /****************************************************/
    //*** ESC-X Long yapýsýndan OCSP cevaplarýný Oku ***
    /****************************************************/
    private Vector escXLongYapisindanOCSPCevaplariniOku(byte[] escXLongImza)
    {
        // Returns the encoded BasicOCSPResponses from the revocation values of the last signer.
        try
        { 
        	RevocationValues revvals = this.extractRevocationValuesFromESCXLong(escXLongImza);
        	
        	if (revvals == null)
        	{
        		return null;
        	}
        	
        	// Only the OCSP part of the revocation values is read.
        	Vector ocspVec = revvals.getOCSPVals();
        	Iterator ocspIter = ocspVec.iterator();
        	Vector encodedocspvec = new Vector();
        	
        	while (ocspIter.hasNext())
        	{
        		BasicOCSPResponse tempresp = (BasicOCSPResponse) ocspIter.next();
        		encodedocspvec.addElement(tempresp.getEncoded());
        	}
        	
        	return encodedocspvec;     
        } 
    	catch (Exception exc)
        {
        	exc.printStackTrace();
        	return null;
        }          
    }

	/**
	 * <P>
	 * Doğrulanması istenen ESC veya ESHS imzanın ESC-XL yapısında olduğu
	 * varsayılarak: Sertifika zincirini, iptal başvurularını, iptal değerlerini
	 * doğruluyar (imzalama zamanında geçerliliğini doğruladığını varsayar)
	 * </p>
	 * 
	 * @param escXLongImza
	 *            , ESXLong yapısındaki doğrulanması istenen imza. formatı DER
	 *            <p>
	 *            <b>Donen Degerler:<br> 90 -> Doğrulanan imza geçerlidir.<br>
	 *            91 -> Genel doğrulama hatası <br> 92 -> İmzadan sertifika
	 *            değerleri alınamadı veya sertifika zinciri doğrulanamadı ya da
	 *            yüklenmiş kök sertifikalara bağlanamadı <br>
	 *            93 -> İmzada bulunan CRL değerleri, imzada
	 *            bulunan sertifikalar tarafından onaylanamadı<br> 94 -> İmzada
	 *            bulunan OCSP cevap değerleri, imzada bulunan sertifikalar
	 *            tarafından onaylanamadı <br> 95 - >Sertifika imzada belirtilen
	 *            zamana göre geçerliliğini yitirmiş <br> 96 -> Geçerliliğine
	 *            ilişkin referans bulunamadı <br> 99 -> İmzadaki iptal
	 *            referansları, ESHS içindeki iptal değerleri ile uyumlu değil.</b>
	 */
	public int escXLongYapisiDogrula(byte[] escXLongImza) {
		// Four stages: the chain from the signer through the stored certificate values to a loaded
		// root, references matched against the stored values, the signatures of the stored CRLs
		// and OCSP responses, and revocation status at the time-stamp time. The first failing
		// stage decides the code.
		try
		{
			// The log is reset at the start so it records only this verification.
			if(DogrulamaLog.aktif)
			{
				DogrulamaLog.init();
				DogrulamaLog.logEkle("ESCXLong doğrulama başlıyor...");
			}
			ImzaIslemNesnesi ines = new ImzaIslemNesnesi();		
			// The signer certificate is read from the signature; it need not be in the certificate
			// values.
			byte[] signerCertBytes = ines.imzadanSertifikaAl(escXLongImza);
			Certificate signerCert = new Certificate();
			signerCert.decode(signerCertBytes);
			// The certificate values come from the last SignerInfo.
			CertificateValues certVals = extractCertificatesFromESCXLong(escXLongImza);
			if(certVals==null)
			{
				if(DogrulamaLog.aktif)
				{
					DogrulamaLog.logEkle("[x] İmzadan ESHS sertifika değerleri okunamadı");
				}
				// 92 is returned when the certificate values attribute is missing.
				return 92;
			}
			Vector certsVec = (Vector) certVals.getValue();
			// The walk uses only the stored values and ends at a self-signed member; for example
			// signer S with values [I, R] gives [S, I, R].
			Vector hierVec = getHierarchyFromSet(signerCert, certsVec);
			// A null from the walk means missing inputs and falls through to 92 below.
			if (hierVec != null) {
				// zincirin kökü, yüklenmiş güvenilir köklerden (zdDogrulamaKokleri) birine bağlanmalıdır
				if (hierVec.size() != 0 && getHierarchyFromSet((Certificate) hierVec.lastElement(), zdDogrulamaKokleri).size() != 0)
				{
					// The chain in the signature reached a self-signed member, and that member was
					// traced into the loaded roots.
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("Sertifika zinciri doğrulandı");
					}
					// A missing revocation references or values attribute leaves null here and
					// throws just below, giving 91.
					CompleteRevocationRefs compRevRefs = extractCompleteRevRefsFromESC(escXLongImza);
					// The revocation values hold the CRLs and OCSP responses checked in the next
					// stages.
					RevocationValues revVals = extractRevocationValuesFromESCXLong(escXLongImza);
					Vector crlOcspRefVec = (Vector) compRevRefs.getValue();
					Vector crlValsVec = revVals.getCRLVals();
					Vector ocspValsVec = revVals.getOCSPVals();
					// Never read after this point; the reference check below returns at the first
					// mismatch.
					boolean allRefsValid=false;
					int refsValidated=0;				
					// Each reference must match some stored value, and only the first id in each
					// reference is checked.
					for (Iterator iter = crlOcspRefVec.iterator(); iter.hasNext();) {
						CrlOcspRef cor = (CrlOcspRef) iter.next();
						// References holding CRL ids are matched by digest against every stored
						// CRL.
						if (cor.getCrlIds().getCRLValIds().size() > 0) {
							// Only element 0 of the id list is compared.
							CRLValidatedId crlValId = (CRLValidatedId) cor.getCrlIds()
							.getCRLValIds().elementAt(0);
							OtherHash crlHash = crlValId.getCRLHash();
							boolean crlFound=false;
							// A SHA-1 reference is checked with the platform SHA-1 digest over
							// each stored CRL's encoding.
							if (crlHash.getSha1Hash().getValue() != null) {
								byte[] crlSha1HashBytes = (byte[]) crlHash.getSha1Hash()
								.getValue();
								for (Iterator iter2 = crlValsVec.iterator(); iter2
								.hasNext();) {
									CertificateList tempCrl = (CertificateList) iter2
									.next();
									// The digest is computed over the re-encoding of the stored
									// CRL.
									MessageDigest sha1 = MessageDigest
									.getInstance("SHA-1");
									byte[] tempCrlHash = sha1.digest(tempCrl
											.getEncoded());
									if (areByteArraysEqual(crlSha1HashBytes,
											tempCrlHash)) {
										crlFound = true;
										break;
									}
								}
							}
							else if (crlHash.getHashWithOtherAlg() != null) {
								// Otherwise, the algorithm recorded in the reference is used, for
								// example SHA-256.
								byte[] crlHashBytes = (byte[]) crlHash
								.getHashWithOtherAlg().getHashValue()
								.getValue();
								for (Iterator iter2 = crlValsVec
										.iterator(); iter2.hasNext();) {
									CertificateList tempCrl = (CertificateList) iter2
									.next();
									// HashFabrikasi computes the same digest over the stored CRL's
									// encoding.
									byte[] tempCrlHash = HashFabrikasi
									.hashAl(tempCrl.getEncoded(),
											(String) crlHash
											.getHashWithOtherAlg()
											.getHashAlgorithm()
											.getalgorithm().getValue());
									if (areByteArraysEqual(crlHashBytes,
											tempCrlHash)) {
										crlFound = true;
										break;
									}
								}
							}
							// No stored CRL has that digest: 99.
							if (!crlFound)
							{
								if(DogrulamaLog.aktif)
								{
									DogrulamaLog.logEkle("[x] CRL referansı CRL değeri ile uyumsuz");
								}
								// 99 is ESXLONG_YAPISI_DOGRULANAMADI_UYUMSUZ_IPTAL_REFERANSI.
								return 99;
							}
						} else if (cor.getOcspIds().getOcspResponsesIds()
								.size() > 0) {
							// References holding OCSP ids are matched by responder id, production
							// time and, when present, digest.
							OcspResponsesId ocspRespId = (OcspResponsesId) cor
							.getOcspIds().getOcspResponsesIds()
							.elementAt(0);
							OcspIdentifier ocspId = ocspRespId
							.getOcspIdentifier();
							// The identifier fields are compared as encodings, not as decoded
							// values.
							ResponderID responderId = ocspId.getOcspResponderId();
							GeneralizedTime producedAt = ocspId.getProducedAt();

							// The encoded responder id and production time are compared byte-wise
							// with each stored response.
							byte[] responderIdEnc = responderId.getEncoded();
							byte[] producedAtEnc = producedAt.getEncoded();
							String ocspRespHashAlg = null;
							byte[] ocspRespHashBytes = null;
							// A reference without a digest is matched on responder id and time
							// alone.
							if (ocspRespId.getOcspRespHash() != null) {
								if (ocspRespId.getOcspRespHash().getSha1Hash()
										.getValue() != null) {
									ocspRespHashAlg = "1.3.14.3.2.26"; // SHA1
									ocspRespHashBytes = (byte[]) ocspRespId
									.getOcspRespHash().getSha1Hash()
									.getValue();
								} else {
									OtherHashAlgAndValue ocspOhav = ocspRespId
									.getOcspRespHash()
									.getHashWithOtherAlg();
									ocspRespHashAlg = (String) ocspOhav
									.getHashAlgorithm().getalgorithm()
									.getValue();
									ocspRespHashBytes = (byte[]) ocspOhav
									.getHashValue().getValue();
								}
							}
							// Stops at the first stored response whose id, time and (if given)
							// digest all match.
							Iterator ocspIter = ocspValsVec.iterator();
							boolean ocspFound = false;
							while (ocspIter.hasNext()) {
								BasicOCSPResponse basicResp = (BasicOCSPResponse) ocspIter
								.next();
								byte[] tempResponderIdEnc = basicResp
								.getTbsResponseData().getResponderId()
								.getEncoded();
								byte[] tempProducedAtEnc = basicResp
								.getTbsResponseData().getProducedAt()
								.getEncoded();
								// Both the responder id and the production time must match before
								// the digest is checked.
								if (areByteArraysEqual(responderIdEnc,
										tempResponderIdEnc)
										&& areByteArraysEqual(producedAtEnc,
												tempProducedAtEnc)) {
									// The digest is recomputed over the stored response's encoding
									// with the referenced algorithm.
									if (ocspRespHashAlg != null) {
										byte[] tempResponseHashBytes = HashFabrikasi
										.hashAl(basicResp.getEncoded(),
												ocspRespHashAlg);
										if(areByteArraysEqual(ocspRespHashBytes,tempResponseHashBytes))
											ocspFound=true;
									} else {
										ocspFound = true;
									}
									if (ocspFound) {
										break;
									}
								}
							}
							// No stored response matches: 99.
							if(!ocspFound)
							{
								if(DogrulamaLog.aktif)
								{
									DogrulamaLog.logEkle("[x] OCSP cevap referansı OCSP cevap değeri ile uyumsuz");
								}
								return 99;
							}
						}
					}// end for
					// All references have a matching value at this point.
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("İptal referansları iptal değerleriyle uyumlu");
					}
					// Every stored CRL must be signed by at least one certificate in the stored
					// values.
					Iterator crlsIter = crlValsVec.iterator();

					while(crlsIter.hasNext())
					{
						// A fresh iterator is needed for each CRL because the certificate search
						// restarts every time.
						Iterator certsIter = certsVec.iterator();
						CertificateList tempCrl = (CertificateList)crlsIter.next();
						boolean crlVerified = false;
						while(certsIter.hasNext())
						{							
							Certificate tempCert = (Certificate)certsIter.next();
							// The first certificate that verifies the CRL is enough.
							if(CRLFabrikasi.verifyCRL(tempCrl, tempCert))
							{
								crlVerified=true;
								break;
							}
						}
						// A CRL no stored certificate can verify gives 93.
						if(!crlVerified)
						{
							if(DogrulamaLog.aktif)
							{
								DogrulamaLog.logEkle("[x] CRL değeri ESHS sertifikaları ile doğrulanamadı");
							}
							return 93;
						}
					}
					// Every stored OCSP response must have a valid signature and a responder
					// certificate signed by a stored certificate.
					Iterator ocspIter = ocspValsVec.iterator();				
					while (ocspIter.hasNext()) {
						Iterator certsIter = certsVec.iterator();
						BasicOCSPResponse tempResp = (BasicOCSPResponse) ocspIter
						.next();
						boolean ocspVerified = false;
						// A non-zero result from verifyBasicOCSPResponse counts as an invalid
						// signature.
						if (OCSPFabrikasi.verifyBasicOCSPResponse(tempResp) == 0) {
							// The responder certificate is taken from inside the response.
							Certificate ocspRespCert = OCSPFabrikasi
							.extractResponderCertFromBasicOCSPResponse(tempResp);
							while (certsIter.hasNext()) {
								Certificate tempCert = (Certificate) certsIter
								.next();
								// The loop does not stop at the first match; any match sets the
								// flag.
								if (SertifikaFabrikasi.verifyCertificate(ocspRespCert, tempCert))
									ocspVerified = true;
							}
							if (!ocspVerified) {
								if(DogrulamaLog.aktif)
								{
									DogrulamaLog.logEkle("[x] OCSP cevap değeri ESHS sertifikaları ile doğrulanamadı");
								}										
								return 94;
							}
						} else {
							if(DogrulamaLog.aktif)
							{
								DogrulamaLog.logEkle("[x] OCSP cevap değeri üzerindeki imza doğrulanamadı");
							}
							// Both failure branches return 94.
							return 94;
						}
					}
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("İptal kayıtları üzerindeki imzalar doğrulandı");
					}					
					// The time-stamp time is the reference point for every revocation check below.
					// A missing time-stamp makes the comparisons throw, giving 91.
					Date tsSignTime = imzadanZamanDamgasiOku(escXLongImza);
					// Reset for every certificate; it records whether some CRL or OCSP entry
					// vouches for that certificate.
					boolean certWasValid = false;
					Certificate certToCheck = signerCert;					
					certsVec.iterator();
					// i == -1: imzacı sertifikası, sonrakiler: imzadaki sertifikalar
					for (int i = -1; i < certsVec.size(); i++) {
						// Index -1 checks the signer certificate and later indexes check the
						// stored certificates in order.
						if (i != -1)					
							certToCheck = (Certificate) certsVec.elementAt(i);
						// Self-signed certificates are trust anchors and need no revocation
						// evidence.
						if (SertifikaFabrikasi.verifyCertificate(certToCheck, certToCheck))
							continue; // kök sertifika güven noktasıdır, iptal referansı aranmaz
						// Each certificate starts without evidence.
						certWasValid = false;
						// Only CRLs whose issuer name equals the certificate's issuer name are
						// examined.
						crlsIter = crlValsVec.iterator();
						while (crlsIter.hasNext()) {
							CertificateList tempCrl = (CertificateList) crlsIter
							.next();
							// The names are compared with isEqualTo rather than by encoding.
							if (certToCheck.gettbsCertificate().getissuer()
									.isEqualTo(
											tempCrl.gettbsCertList().getissuer())) {
								// A listed certificate revoked after the time-stamp time is
								// treated like an unlisted one.
								RevokedCertificate revCert = CRLFabrikasi.isCertificateInCRL(certToCheck, tempCrl);
								// İmza zamanından sonra iptal edilen sertifika imza anında geçerlidir
								if (revCert == null || tsSignTime.before((Date)((ASN1Object)revCert.getRevocationDate().getValue()).getValue())) {
									// The CRL's thisUpdate, cast to UTCTime, decides whether the
									// CRL counts as evidence.
									Date crlThisUp = (Date) ((UTCTime) tempCrl
											.gettbsCertList().getthisUpdate()
											.getValue()).getValue();
									Date crlNextUp = (Date) ((UTCTime) tempCrl
											.gettbsCertList().getnextUpdate()
											.getValue()).getValue();
									// Worked example: time-stamp on 1 March and a CRL with
									// thisUpdate on 3 March that does not list the certificate
									// gives valid. The same CRL dated 28 February gives no
									// evidence.
									if (tsSignTime.before(crlThisUp))
										certWasValid = true;
								}
								else
								{
									if(DogrulamaLog.aktif)
									{
										DogrulamaLog.logEkle("[x] Sertifika CRL kaydına göre imza zamanından önce iptal edilmiş");
									}																	
									// The certificate is listed with a revocation date on or
									// before the time-stamp time: 95.
									return 95;
								}
							}
						}
						// OCSP responses are consulted only when no CRL provided evidence.
						if(!certWasValid)
						{
							Iterator iter = ocspValsVec.iterator();
							while (iter.hasNext()) {
								BasicOCSPResponse resp = (BasicOCSPResponse) iter.next();
								// Only the first single response in each stored OCSP answer is
								// examined.
								SingleResponse sinResp = (SingleResponse) resp.getTbsResponseData().getReponses()
								.elementAt(0);
								// The status numbers follow ocspSorgusuYapTumCevapGetir's mapping:
								// 7 leads to 69 (good) and 8 to 70 (revoked).
								int certStatus = OCSPFabrikasi.getCertStatusFromSingleResponse(sinResp, certToCheck);
								// A good status counts when the response was produced later than
								// three minutes before the time-stamp.
								if(certStatus==7)
								{
									// The production time is read as a Date.
									Date respTime = (Date) resp.getTbsResponseData().getProducedAt().getValue();
									long tslong = tsSignTime.getTime();
									long resplong = respTime.getTime();
									// 180000 ms is three minutes. Worked example: time-stamp
									// 12:00:00 and response produced 11:58:00 gives 11:57:00 <
									// 11:58:00, so valid; a response at 11:56:30 would not count.
									if ((tslong- 180000L) < resplong)
										certWasValid = true;
								}
								else if(certStatus==8)
								{
									// For a revoked status, the production time is compared with
									// the time-stamp time.
									Date respTime = (Date) resp.getTbsResponseData().getProducedAt().getValue();
									// A revoked answer produced before the time-stamp time gives
									// 95.
									if(tsSignTime.after(respTime))
									{
										if(DogrulamaLog.aktif)
										{
											DogrulamaLog.logEkle("[x] Sertifika OCSP cevabına göre imza zamanından önce iptal edilmiş");
										}																					
										// 95 is
										// ESXLONG_YAPISI_DOGRULANAMADI_IPTAL_EDILMIS_SERTIFIKA.
										return 95;
									}
								}
							}
						}
						// No CRL or OCSP entry vouched for the certificate: 96.
						if(!certWasValid)
						{
							if(DogrulamaLog.aktif)
							{
								DogrulamaLog.logEkle("[x] Sertifika geçerlilik referansı bulunamadı");
							}				
							// 96 is
							// ESXLONG_YAPISI_DOGRULANAMADI_SERTIFIKA_GECERLILIK_REFERANSI_YOK.
							return 96;
						}
					}
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("Tüm sertifikalar için geçerlilik kayıtları bulundu ve doğrulandı");
					}		
					// Every non-self-signed certificate, the signer included, has evidence: 90.
					return 90;
				} 
				else 
				{
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("[x] Sertifika zinciri doğrulanamadı");
					}				
					// The chain in the signature does not lead into the loaded roots.
					return 92;
				}		
			}
			if(DogrulamaLog.aktif)
			{
				DogrulamaLog.logEkle("[x] Sertifika zinciri doğrulanamadı");
			}
			// getHierarchyFromSet returned null, so there was no chain to check.
			return 92;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			// Any exception, such as missing attributes or a missing time-stamp, gives 91.
			return 91;
		}
	}

	public void adresTablosuYukle(Hashtable adresTablosu) {
		// The table is kept by reference and read only by esArsivOlustur. Keys are the addresses
		// found in certificates and values are the addresses actually used; null unloads it.
		this.adresTablosu = adresTablosu;

	}

	/**
	 * ES-X Long imzalı belgeye arşiv zaman damgası ekleyerek ES-A belgesi oluşturur.
	 * Hata durumunda null döner; hata bilgisi esArsivOlusturmaHataBilgisiniAl ile alınır.
	 */
	public byte[] esArsivOlustur(byte[] escXLongBytes, byte[] ayrikImzadaOrijinalVeri, String zdSunucuAdresi, String zdKullaniciAdi, String zdParola) throws TimestampException
	{
		// Every failure path returns null and sets esArsivHataBilgisi; an exception caught at the
		// bottom gives 111. With exceptions enabled, a TimestampException reaches the caller.
		try
		{
			/*
			 * Gelen veri içinden uygun yapıyı almak gerekiyor;
			 * içinden imzalayan sertifikanın alınması
			 * +------------------------------------------------------------+
			 */
			ContentInfo ci = new ContentInfo("ci");
			// A decode failure throws into the outer catch and gives 111.
			ci.decode(escXLongBytes);
			
			/*
			 * Tipin "signedData" tipinde olup olmadığı kontrolü
			 * signedData tipinin 1.2.840.113549.1.7.2 oid değere sahip olduğu biliniyor
			 * +------------------------------------------------------------+
			 */				
			if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
			{
				// 111 is ESARSIV_OLUSTURULMADI_VERI_YAPISI_HATALI.
				esArsivHataBilgisi = 111;
				return null;
			}

			/*
			 * Orijinal içeriğin alınması ve bu içerik üzerinde gerekli değişimlerin
			 * uygulanarak, uzun vadeli belge haline getirilmesi için çalışmalar
			 * +------------------------------------------------------------+
			 */	
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			// The SignedData bytes are decoded with the explicit [0] settings below.
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte)0x80);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
			// The archive attribute is added to the first SignerInfo; the hashed input below also
			// uses that SignerInfo.
			SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);
			// A signature time-stamp must already be present.
			if (imzadanZamanDamgasiOku(escXLongBytes) == null)
			{
				// The missing-time-stamp case reuses 111.
				esArsivHataBilgisi = 111;
				return null;
			}	

			/*
			 * Zaman damgasına gönderilecek verinin hazırlanması
			 * encapContentInfo + orjinal veri (ayrık imzada)
			 * + sertifikalar + CRL'ler +
			 * signerInfo içeriği
			 * +------------------------------------------------------------+
			 */		
			/*
			 * encapContentInfo kısmının alınması
			 */
			byte[] encapCinfoBytes = sd.getEncapContentInfo().getEncoded();	
			
			/*
			 * Ayrık imzalar için orjinal veri kısmı ekleniyor
			 */
			int totalSize = encapCinfoBytes.length;
			// Detached signatures add the original content right after encapContentInfo; attached
			// ones pass null and add nothing.
			if (ayrikImzadaOrijinalVeri!=null)
			{
				totalSize += ayrikImzadaOrijinalVeri.length;
			}

			/*
			 * Üzerindeki sertifikaların alınması
			 */
			byte[] certificatesBytes = null;
			// The certificate set is included only when it exists and is non-empty.
			if (sd.getCertificates()!=null)
			{
				if (((Vector)sd.getCertificates().getValue()).size() > 0)
				{
					certificatesBytes = sd.getCertificates().getEncoded();
					totalSize += certificatesBytes.length;
				}
			}
			
			/*
			 * crl veri kısmının alınması
			 */
			byte[] crlsBytes = null;
			// The CRL set follows the same rule; absent or empty sets add no bytes.
			if (sd.getCRLs()!=null)
			{
				if (((Vector)sd.getCRLs().getValue()).size() > 0)
				{
					crlsBytes = sd.getCRLs().getEncoded();
					totalSize += crlsBytes.length;
				}
			}
			
			/*
			 * signerInfo içeriğinin kodlanmış hali
			 */
			byte[] sinfoContentBytes = sinfo.getContentEncoding();
			// The SignerInfo content encoding, taken before the archive attribute is added, closes
			// the input.
			totalSize += sinfoContentBytes.length;	
			
			/*
			 * Üstteki veriler eşliğinde tüm verilerin zaman damgasına
			 * gönderebileceğimiz alana kopyalanması
			 */
			byte[] tsInputBytes = new byte[totalSize];
			// The copy order must match esArsivDogrula exactly. Worked example: encap 20 bytes,
			// data 100, certificates 1500, no CRLs and SignerInfo 3000 give a total of 4620 at
			// offsets 0, 20, 120 and 1620.
			System.arraycopy(encapCinfoBytes, 0, tsInputBytes, 0, encapCinfoBytes.length);
			int copiedSize = encapCinfoBytes.length;
			
			if (ayrikImzadaOrijinalVeri!=null)
			{
				System.arraycopy(ayrikImzadaOrijinalVeri, 0, tsInputBytes, copiedSize, ayrikImzadaOrijinalVeri.length);
				copiedSize += ayrikImzadaOrijinalVeri.length;
			}
			
			if (certificatesBytes!=null)
			{
				System.arraycopy(certificatesBytes, 0, tsInputBytes, copiedSize, certificatesBytes.length);
				copiedSize += certificatesBytes.length;
			}
			
			if (crlsBytes!=null)
			{
				System.arraycopy(crlsBytes, 0, tsInputBytes, copiedSize, crlsBytes.length);
				copiedSize += crlsBytes.length;
			}
			
			System.arraycopy(sinfoContentBytes, 0, tsInputBytes, copiedSize, sinfoContentBytes.length);
			
			// The request always goes over HTTP with httpSSL false and port -1, and the
			// credentials are passed through even when null.
			byte[] tsTokenBytes = zamanDamgasiOlustur(tsInputBytes, zdSunucuAdresi, false,false, -1, zdKullaniciAdi, zdParola);
			
			// A null token is translated from the time-stamp status: 31 becomes 112, 32 becomes
			// 113, anything else becomes 111.
			if (tsTokenBytes == null)
			{
				// 112 is ESARSIV_OLUSTURULMADI_ZAMAN_DAMGASI_BAGLANTISI_KURULAMADI.
				if (zdHataDurumu == 31)	
				{
					esArsivHataBilgisi = 112;
					return null;					
				}
				else if (zdHataDurumu == 32)	
				{
					esArsivHataBilgisi = 113;
					return null;					
				}
				else
				{
					// For example, a nonzero empty check cannot occur here, since the input always
					// has bytes, so this mainly covers unexpected codes.
					esArsivHataBilgisi = 111;
					return null;
				}
			}
				
			/*
			 * Zaman damgası imzalı belgesinin çözümlenmesi
			 * İçinden gerekli değişkenlerin alınması
			 * zamanDamgası -> signedData -> (SignerInfos) -> signerInfo
			 * +------------------------------------------------------------+
			 */
			ContentInfo tstoken = new ContentInfo("tstoken");
			// The new token is decoded to add certificate and revocation values to its own
			// SignerInfo.
			tstoken.decode(tsTokenBytes);
			byte[] tstSdBytes = (byte[])tstoken.getcontent().getValue();
			SignedData tstSd = new SignedData("tstSd");
			tstSd.setTaggingMethod(2);
			tstSd.setTagClass((byte)0x80);
			tstSd.setTagNumber(0);
			tstSd.decode(tstSdBytes);
			Vector tstSinfoVec = (Vector)tstSd.getSignerInfos().getValue();
			// Only the token's first SignerInfo gets the new attributes.
			SignerInfo tstSinfo = (SignerInfo)tstSinfoVec.elementAt(0);
			
			/*
			 * Zaman damgasını imzalayan sertifikanın okunması
			 */
			Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSd);
			
			/*
			 * Zaman damgasının imzasına ait doğrulama işleminin gerçekleşmesi
			 */
			int zdDogrulamaSonuc = zdUzerindekiImzayiDogrula(tstSd);
			
			// The token is verified against the loaded roots before revocation data is gathered;
			// success also fills sonDogrulamaZincir.
			if (zdDogrulamaSonuc != 20)	
			{
				// 24 (no path to a root) becomes 115, and any other failure becomes 114.
				if (zdDogrulamaSonuc == 24)
				{
					esArsivHataBilgisi = 115;
					return null;	
				}
				else 
				{
					esArsivHataBilgisi = 114;
					return null;
				}
			}
			
			/*
			 * Zaman damgası sertifikasından bir zincir
			 * oluşturulmaya çalışılıyor.
			 */
			Vector sortedIssuersVec = sortCACerts(tsCert, sonDogrulamaZincir);
			// sonDogrulamaZincir runs from the token certificate's issuer to a root, so ordering
			// it should reach a self-signed root.
			if (sortedIssuersVec == null)
			{
				esArsivHataBilgisi = 115;
				return null;	
			}
			/*
			 * İptal bilgisi sorgulamasında her sertifikaya ve onu yayınlayana
			 * sıralı bir halde erişmek için sertifikaları ayrıca tutuyoruz
			 */
			Vector certsForRevRefsVec = new Vector();
			// Worked example: chain [I, R] orders to [R, I], so this list becomes [T, I, R] and
			// the pairs (T, I) and (I, R) are checked.
			certsForRevRefsVec.addElement( tsCert );
			// Issuers are added from nearest to root, so element i+1 always issued element i.
			for (int k=sortedIssuersVec.size()-1; k >= 0; k--)
				certsForRevRefsVec.addElement( sortedIssuersVec.elementAt( k ) );
			
			// Nearest issuer first; these go into the token's certificate values.
			Vector reverseSortedIssuersVec = new Vector();
			for (int m=sortedIssuersVec.size()-1; m >= 0; m--)
				reverseSortedIssuersVec.addElement( sortedIssuersVec.elementAt( m ) );
			
			// Only values are collected here; no reference attributes are written for the archive
			// token.
			RevocationValues revValues = new RevocationValues( "revValues" );
				
			/*
			 * Zincirdeki her sertifika için iptal bilgisinin toplanması
			 */
			for( int i = 0; i < certsForRevRefsVec.size()-1; i++ ){
				// Every certificate except the root is checked against its issuer.
				Certificate tempCert = (Certificate)certsForRevRefsVec.elementAt( i );

				/*
				 * Öncelik OCSP, sonuç alınamazsa CRL
				 */
				String ocspAdres = ocspAdresiOku(tempCert);
				// Without a table the address from the certificate is used directly.
				if (adresTablosu != null && ocspAdres != null)
				{
					// When a translation table is loaded, every address must have an entry. An
					// OCSP address missing from the table fails the whole call with 116 instead of
					// falling back to CRL; a certificate with no OCSP address goes to CRL.
					ocspAdres = (String)adresTablosu.get(ocspAdres);
					// An OCSP address missing from a loaded table ends the call with 116.
					if (ocspAdres == null)
					{
						esArsivHataBilgisi =116;
						return null;						
					}
				}
				// A null address makes the query read the authority information access extension
				// itself.
				Vector ocspCevapVec = ocspSorgusuYapTumCevapGetir(tempCert, (Certificate)certsForRevRefsVec.elementAt(i+1), ocspAdres, baglantiZamanAsimiSaniyesi);
				// The query returns 69 good, 70 revoked, 71 unknown, or another code meaning OCSP
				// unavailable.
				int sorguSonuc = ((Integer)ocspCevapVec.elementAt(0)).intValue();

				// On a good answer only the basic response is stored.
				if (sorguSonuc == 69){
					byte[] ocspRespBytes = (byte[])ocspCevapVec.elementAt(1);
					OCSPResponse tResp = new OCSPResponse("tResp");
					tResp.decode(ocspRespBytes);
					BasicOCSPResponse basicOCSPResp = new BasicOCSPResponse("basicOCSPResp");
					// The inner response bytes are decoded as the BasicOCSPResponse stored in the
					// values.
					basicOCSPResp.decode((byte[])tResp.getResponseBytes().getResponse().getValue());
					// No CRL is fetched for a link that OCSP answered.
					revValues.addOCSPVal( basicOCSPResp );
				}
				else if (sorguSonuc == 70){
					// Revoked per OCSP: 117.
					esArsivHataBilgisi = 117;
					return null;
				}
				else if (sorguSonuc == 71){
					esArsivHataBilgisi = 118;
					return null;
				}
				else
				{
					// Any other OCSP result falls back to the certificate's CRL distribution
					// points.
					SertifikaBilgiNesnesi sbn = new SertifikaBilgiNesnesi();
					sbn.sertifikaYukle(tempCert.getEncoded());
					// A null or empty list gives 116.
					String[] crlAdresler = sbn.sertifikaCRLDagitimNoktalariListesiAl();
					// 116 is
					// ESARSIV_OLUSTURULMADI_ZAMAN_DAMGASI_SERTIFIKASI_IPTAL_BILGILERI_ERISIMI_YOK.
					if (crlAdresler == null || crlAdresler.length == 0)
					{
						esArsivHataBilgisi =116;
						return null;					
					}
					
					String crlHttpAdres = null;
					// The loop does not stop early, so the last address beginning with "http"
					// (case-insensitive) is the one used.
					for (int adresIndeksi = 0; adresIndeksi < crlAdresler.length; adresIndeksi ++)
					{
						// Addresses that do not start with "http", whatever their case, are
						// ignored.
						if (crlAdresler[adresIndeksi].toLowerCase().startsWith("http"))
						{
							crlHttpAdres = crlAdresler[adresIndeksi];
						}
					}

					// No HTTP address at all gives 116.
					if (crlHttpAdres == null)
					{
						esArsivHataBilgisi =116;
						return null;			
					}
					else 
					{
						// With a loaded table, the HTTP address must have an entry or the call
						// fails with 116.
						if (adresTablosu != null)
						{
							crlHttpAdres = (String)adresTablosu.get(crlHttpAdres);
							if (crlHttpAdres == null)
							{
								esArsivHataBilgisi =116;
								return null;						
							}
						}
					}

					// Only one download is attempted; there is no retry on another address.
					boolean crlFound = false;
					try
					{
						URL url = new URL(crlHttpAdres);
						url.openConnection();
						InputStream is = url.openStream();
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						int oneChar;
						while ((oneChar = is.read()) != -1) 
						{
							baos.write(oneChar);
						}
						is.close();
						baos.close();
						byte[] crlBytes = baos.toByteArray();
						CertificateList crl = new CertificateList("crl");
						crl.decode(crlBytes);
						// The CRL must be signed by the issuer, the next element of the list.
						if (CRLFabrikasi.verifyCRL(crl, (Certificate)certsForRevRefsVec.elementAt(i+1)))
						{
							// An out-of-date CRL leaves crlFound false, which gives 116 below.
							if (CRLFabrikasi.isCRLUptoDate(crl))
							{
								crlFound = true;		
								// A listed certificate gives 117, the same code as a revoked OCSP
								// answer.
								RevokedCertificate revcert = CRLFabrikasi.isCertificateInCRL(tempCert, crl);
								if (revcert != null) 
								{
									esArsivHataBilgisi =117;
									return null;	
								}
								else 
								{
									// The verified, current CRL is stored as a value.
									revValues.addCRLVal( crl );
								}
							}
						}
					}
					catch (Exception exc)
					{
						// Any download or decode failure gives 116.
						exc.printStackTrace();
						esArsivHataBilgisi =116;
						return null;	
					}
					// A CRL that failed verification or the freshness check ends here with 116.
					if (!crlFound)
					{
						esArsivHataBilgisi =116;
						return null;
					}
				}
			}
						
			/*
			 * 1. CertificateValues atributunun oluşturularak,
			 * zaman damgasının signerInfo'su içine yerleştirilmesi
			 * 
			 */
			CertificateValues certVals = new CertificateValues("certVals");
			// The values hold the chain issuers from nearest to root; the token certificate itself
			// is not added.
			Iterator certit = reverseSortedIssuersVec.iterator();
			while( certit.hasNext() ) 
			{
				Certificate tempCert = (Certificate)certit.next();
				certVals.addElement(tempCert);
			}
			
			// Certificate values (.23) attribute for the archive token's SignerInfo.
			Attribute attCertificateVals = new Attribute("attCertificateVals");
			AttributeType attTypeCertificateVals = new AttributeType("attTypeCertificateVals");
			attTypeCertificateVals.setValue("1.2.840.113549.1.9.16.2.23");
			SetOf attValsCertificateVals = new SetOf("attValsCertificateVals", new CertificateValues("ccvals"));
			attValsCertificateVals.addElement(certVals);
			attCertificateVals.settype(attTypeCertificateVals);
			attCertificateVals.setvalues(attValsCertificateVals);
			attCertificateVals.commitElementUpdate();
			
				
			/*
			 * 2. revocationValues atributunun oluşturularak,
			 * zaman damgasının signerInfo'su içine yerleştirilmesi
			 * 
			 */
			Attribute attRevocationVals = new Attribute("attRevocationValss");
			AttributeType attTypeRevocationVals = new AttributeType("attTypeRevocationVals");
			// Revocation values (.24) attribute for the archive token's SignerInfo.
			attTypeRevocationVals.setValue("1.2.840.113549.1.9.16.2.24");
			SetOf attValsRevocationVals = new SetOf("attValsRevocationVals", new RevocationValues("crevvals"));
			attValsRevocationVals.addElement(revValues);
			attRevocationVals.settype(attTypeRevocationVals);
			attRevocationVals.setvalues(attValsRevocationVals);
			attRevocationVals.commitElementUpdate();
			
			/*
			 *  Şimdi değiştirdiğimiz zaman damgasını yeniden kodluyoruz
			 */	
			UnsignedAttributes tstUnsAtt = new UnsignedAttributes("tstUnsAtt");
			
			// The token's existing unsigned attributes are kept first; these attributes lie
			// outside the token's signed content.
			Vector tstExistingUnsAttVec = (Vector)tstSinfo.getUnsignedAttributes().getValue();
			if (tstExistingUnsAttVec != null)
			{
				if (tstExistingUnsAttVec.size() > 0)
				{
					for (int i = 0; i < tstExistingUnsAttVec.size(); i++)
					{
						tstUnsAtt.addElement((Attribute)tstExistingUnsAttVec.elementAt(i));
					}
				}
			}
			// Certificate values come before revocation values.
			tstUnsAtt.addElement(attCertificateVals);
			tstUnsAtt.addElement(attRevocationVals);
			// The token's SignerInfo is replaced and its SignerInfos rebuilt with it alone.
			tstSinfo.setUnsignedAttributes(tstUnsAtt);
			tstSinfo.commitElementUpdate();
			// The token's SignedData is re-encoded with the extended SignerInfo.
			SignerInfos tstSinfos = new SignerInfos("tstSinfos");
			tstSinfos.addElement(tstSinfo);
			tstSd.setSignerInfos(tstSinfos);
			tstSd.commitElementUpdate();
			
			/*
			 *  ContentInfo oluşturulur
			 */
			ContentInfo ciTst = new ContentInfo("ciTst");
			// The extended token is wrapped again as a signedData ContentInfo.
			ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
			ciTst.setcontentType(conTypeSignedDataObjId);
			Any contTst = new Any("contSignedData", tstSd);
			ciTst.setcontent(contTst);	
			ciTst.commitElementUpdate();
			
			/*
			 * 3. Arşiv zaman damgası atributunun oluşturularak,
			 * imzalayanın signerInfo'su içine
			 * yerleştirilmesi için çalışmalar
			 */
			Attribute attArchive = new Attribute("attArchive");
			AttributeType attTypeArchive = new AttributeType("attTypeArchive");
			// Archive time-stamp attribute type (.48, ARCHIVE_TIMESTAMP_V2).
			// extractArchiveTSTBlocksFromSignerInfo searches for this value.
			attTypeArchive.setValue("1.2.840.113549.1.9.16.2.48");
			SetOf attValsArchive = new SetOf("attValsRevocationVals", new ContentInfo("tstoken"));
			attValsArchive.addElement(ciTst);
			attArchive.settype(attTypeArchive);
			attArchive.setvalues(attValsArchive);
			attArchive.commitElementUpdate();
			
			/*
			 *  Şimdi de değiştirdiğimiz signerInfo'yu yeniden kodluyoruz
			 */
			UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");
			
			// Existing unsigned attributes, earlier archive stamps included, are kept ahead of the
			// new one.
			Vector existingUnsAttVec = (Vector)sinfo.getUnsignedAttributes().getValue();
			if (existingUnsAttVec != null)
			{
				if (existingUnsAttVec.size() > 0)
				{
					for (int i = 0; i < existingUnsAttVec.size(); i++)
					{
						unsAtt.addElement((Attribute)existingUnsAttVec.elementAt(i));
					}
				}
			}
			// The archive attribute is appended last, and esArsivDogrula removes it again to
			// rebuild the hashed input.
			unsAtt.addElement(attArchive);
			sinfo.setUnsignedAttributes(unsAtt);
			sinfo.commitElementUpdate();
			// SignerInfos is rebuilt with the first signer only.
			SignerInfos sinfos = new SignerInfos("sinfos");
			sinfos.addElement(sinfo);
			sd.setSignerInfos(sinfos);
			sd.commitElementUpdate();
			
			
			/*
			 * Sonuç için kullanılan ContentInfo oluşturulur
			 */
			ContentInfo ciRes = new ContentInfo("ci");
			// The signedData ObjectID built for the token is reused for the outer result.
			ciRes.setcontentType(conTypeSignedDataObjId);
			Any contSignedData = new Any("contSignedData", sd);
			ciRes.setcontent(contSignedData);	
			ciRes.commitElementUpdate();
			
			/*
			 * Başarılı durum bilgisinin yüklenmesi
			 */
			esArsivHataBilgisi = 110;
			// 110 was stored just before; the encoded ES-A is returned.
			return ciRes.getEncoded();
		}
		catch (TimestampException tsexc)
		{
			// Rethrown so the generic handler below cannot swallow it.
			throw tsexc;
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			// Any other failure gives 111.
			esArsivHataBilgisi = 111;
			return null;
		}
	}
	
	/**
	 * Son ES-A oluşturma işleminin durum bilgisini döner.
	 * 
	 * @return durum bilgisi
	 */
	public int esArsivOlusturmaHataBilgisiniAl()
	{
		// Holds the code from the last esArsivOlustur call: 110 on success, otherwise 111 to 118.
		return esArsivHataBilgisi;
	}

	/*
	 * 'esArsivBytes' icindeki en son arsiv zaman damgasinin saglamasini
	 * yapar. Ayrik imzalarda 'ayrikImzadaOrijinalVeri' ozet girdisine
	 * eklenir; 'null' ise eklenmez.
	 */
	public int esArsivDogrula(byte[] esArsivBytes,
			byte[] ayrikImzadaOrijinalVeri) {
		// Requires a valid ES-X Long first, then checks the archive time-stamp that sorts last. It
		// confirms its signature, recomputes its input digest without that attribute, and traces
		// its certificate to a loaded root. Returns 130 when valid.
		try {
			// This call also resets the log and reads the signature's certificate values and
			// revocation data.
			int escXLongdsonuc = this.escXLongYapisiDogrula(esArsivBytes);
			// Any ES-X Long code other than 90, such as 92 or 99, is returned unchanged, so
			// callers can receive values outside the 130 range.
			if (escXLongdsonuc != 90) {
				// CAdES-X-Long imza verisi gecerli degilse basarisiz cikis yap
				return escXLongdsonuc;
			} else {

				// A second read of the certificate values; without them the result is 133.
				CertificateValues certVals = this
						.extractCertificatesFromESCXLong(esArsivBytes);
				if (certVals == null) {
					// 133 is ESARSIV_DOGRULANAMADI_GECERSIZ_ESHS_SERTIFIKA_LISTESI.
					return 133;
				}
			}

			// The signature is decoded again because its first SignerInfo is changed below.
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);

			byte[] sdBytes = (byte[]) ci.getcontent().getValue();

			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			// The SignedData bytes are decoded with the explicit [0] settings below.
			sd.decode(sdBytes);

			// 'SignerInfos' kumesinin ilk elemanindaki arsiv zaman damgalarini al
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			// The archive attributes are read from the first SignerInfo, where esArsivOlustur put
			// them.
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);

			// Every archive attribute becomes one token SignedData, in attribute order.
			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			// No archive attribute at all gives 131.
			if (tstokens == null) {
				return 131; // arsiv zaman damgasi bulunamadi
			}

			// Zaman damgalarini sirala; dizinin son elemani dogrulanacak damgadir
			Arrays.sort(tstokens, new TSTokenComparator());

			/*
			 * Dogrulanacak damganin girdisini yeniden olusturabilmek icin bu
			 * damgayi imzasiz ozniteliklerden cikar
			 */
			Date toBeRemovedTokenDate = TimestampFabrikasi
					.getGenerationTimeOfTimestamp(tstokens[tstokens.length - 1]);
			// Attributes whose token time equals the chosen token's time are dropped. Two archive
			// tokens with the same generation time would both be removed.
			if (!removeArchiveTSTBlockFromSignerInfo(sinfo,
					toBeRemovedTokenDate)) {
				// Failure to rebuild the unsigned attributes gives 132.
				return 132; // arsiv zaman damgasi blogu cikarilamadi
			}

			// Ilk basamak: zaman damgasinin kendisini dogrula
			Vector tstokenVerifResVec = TimestampFabrikasi
					.verifyTimeStampToken(tstokens[tstokens.length - 1]);
			// Element 0 is the verification flag and element 1 the token's signer certificate.
			int tstokenVerif = (Integer) tstokenVerifResVec.elementAt(0);
			// Any flag other than 0 means the token's signature did not verify: 134.
			if (tstokenVerif != 0) {
				// The flag is printed to standard output for diagnosis.
				System.out.println("tstokenVerif = " + tstokenVerif);
				return 134;
			}

			// Ikinci basamak: girdinin ozetini yeniden hesaplayip damgadaki
			// ozetle karsilastir
			MessageImprint mesimp = TimestampFabrikasi
					.getMessageImprintInTimestamp(tstokens[tstokens.length - 1]);
			// The digest the archive token covers, compared below with the recomputed one.
			byte[] hashFromToken = (byte[]) mesimp.getHashedMessage()
					.getValue();
			// The input is rebuilt from the same parts and in the same order as esArsivOlustur.
			byte[] encapCinfoBytes = sd.getEncapContentInfo().getEncoded();
			int totalSize = encapCinfoBytes.length;
			if (ayrikImzadaOrijinalVeri != null) {
				totalSize += ayrikImzadaOrijinalVeri.length;
			}
			byte[] certificatesBytes = null;
			if (sd.getCertificates() != null) {
				if (((Vector) sd.getCertificates().getValue()).size() > 0) {
					certificatesBytes = sd.getCertificates().getEncoded();
					totalSize += certificatesBytes.length;
				}
			}
			byte[] crlsBytes = null;
			if (sd.getCRLs() != null) {
				if (((Vector) sd.getCRLs().getValue()).size() > 0) {
					crlsBytes = sd.getCRLs().getEncoded();
					totalSize += crlsBytes.length;
				}
			}
			byte[] sinfoContentBytes = sinfo.getContentEncoding();
			totalSize += sinfoContentBytes.length;
			// A zero-filled buffer of the total length; each part is copied at the running offset.
			byte[] tsInputBytes = new byte[totalSize];
			// KOPYALAR SIRAYI DEGISTIRMEYIN!!!!!!!!!!!!!!!
			System.arraycopy(encapCinfoBytes, 0, tsInputBytes, 0,
					encapCinfoBytes.length);
			// The offset after encapContentInfo is where the detached content or the certificates
			// begin.
			int copiedSize = encapCinfoBytes.length;
			if (ayrikImzadaOrijinalVeri != null) {
				System.arraycopy(ayrikImzadaOrijinalVeri, 0, tsInputBytes,
						copiedSize, ayrikImzadaOrijinalVeri.length);
				copiedSize += ayrikImzadaOrijinalVeri.length;
			}
			if (certificatesBytes != null) {
				System.arraycopy(certificatesBytes, 0, tsInputBytes,
						copiedSize, certificatesBytes.length);
				copiedSize += certificatesBytes.length;
			}
			if (crlsBytes != null) {
				System.arraycopy(crlsBytes, 0, tsInputBytes, copiedSize,
						crlsBytes.length);
				copiedSize += crlsBytes.length;
			}
			System.arraycopy(sinfoContentBytes, 0, tsInputBytes, copiedSize,
					sinfoContentBytes.length);
			// and then hash the created "input" byte array
			byte[] hashComputed = HashFabrikasi.hashAl(tsInputBytes,
					(String) mesimp.getHashAlgorithm().getalgorithm()
							.getValue());
			// Now compare byte arrays
			if (!areByteArraysEqual(hashFromToken, hashComputed)) {
				// A mismatch means some covered part changed after stamping: 136.
				return 136;
			}

			// The archive token's signer certificate, taken from the verification result.
			Certificate arsivZdCert = (Certificate) tstokenVerifResVec
					.elementAt(1);

			// Zincir kurmak icin en az bir guvenilir kok sertifika gerekir
			if (zdDogrulamaKokleri.size() == 0) {
				// No roots loaded: 135.
				return 135;
			}

			// Set by either search below.
			boolean signerCertVerified = false;
			// The chain is searched in the archive timestamp token's own certificates. This line
			// assumes the token's certificates field is present; if it is absent the call throws
			// and the catch returns 132.
			Vector certsInTst = (Vector) tstokens[tstokens.length - 1].getCertificates().getValue();

			// Once damga sertifikasinin dogrudan guvenilir koklerden biri
			// tarafindan imzalanip imzalanmadigina bak
			boolean directParentInTrustList = false;
			// Set only when a loaded root directly signed the archive token's certificate.
			Certificate directParent = null;
			// First, a loaded root that directly verifies the token certificate is looked for.
			for (int i = 0; i < zdDogrulamaKokleri.size(); i++) {
				Certificate tempIssuer = (Certificate) zdDogrulamaKokleri
						.elementAt(i);
				if (SertifikaFabrikasi.verifyCertificate(arsivZdCert,
						tempIssuer)) {
					directParentInTrustList = true;
					signerCertVerified = true;
					directParent = tempIssuer;
					break;
				}
			}

			// Bulunamadiysa kumedeki zincirde her halkanin imzasini dogrulayarak
			// yukari cik ve ulasilan sertifikayi guvenilir koklerle dogrula
			if (!directParentInTrustList && certsInTst != null) {
				// Otherwise the chain is climbed inside the token's own certificate set.
				Certificate currentCert = arsivZdCert;
				// At most one step per set member, so the climb ends even if the set loops.
				for (int k = 0; k < certsInTst.size() && !signerCertVerified; k++) {
					// The first set member that verifies the current certificate is its issuer.
					Certificate issuerInSet = findIssuerInSet(currentCert,
							certsInTst);
					// The climb stops when no issuer exists, when the certificate is its own
					// issuer, or when verification fails.
					if (issuerInSet == null || issuerInSet == currentCert
							|| !SertifikaFabrikasi.verifyCertificate(
									currentCert, issuerInSet)) {
						break;
					}
					currentCert = issuerInSet;
					// After each step up, the new certificate is tested against every loaded root.
					for (int j = 0; j < zdDogrulamaKokleri.size(); j++) {
						Certificate tempIssuer = (Certificate) zdDogrulamaKokleri
								.elementAt(j);
						if (SertifikaFabrikasi.verifyCertificate(
								currentCert, tempIssuer)) {
							signerCertVerified = true;
							break;
						}
					}
				}
			}

			// On success the stored chain is rebuilt from the direct parent into the loaded roots.
			if (signerCertVerified) {
				if (directParent == null) {
					// Looks up the token certificate's issuer inside its own set when no root
					// signed it directly.
					directParent = findIssuerInSet(arsivZdCert, certsInTst);
				}
				// This replaces sonDogrulamaZincir, which the aided time-stamp checks read later.
				this.sonDogrulamaZincir = getHierarchyFromSet(directParent,
						this.zdDogrulamaKokleri);
				// A parent that cannot be walked up to a self-signed root gives 135.
				if (this.sonDogrulamaZincir == null
						|| this.sonDogrulamaZincir.size() == 0) {
					return 135; // dogrulama zinciri kurulamadi
				}
				// 130 is ESARSIV_GECERLI.
				return 130;
			} else {
				return 135;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			// Any exception, a token without a certificate set included, gives 132.
			return 132;
		}
	}

	/**
	 * Returns the generation times of all archive tokens on the first signer, sorted with
	 * DateComparator. Null if none exist or parsing fails.
	 */
	public Date[] esArsivdenArsivZamanDamgalariniOku(byte[] esArsivBytes) {
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);
			// ici sarilmis veri SignedData nesnesi degilse hic devam etme
			if (!ci.getcontentType().getValue()
					.equals("1.2.840.113549.1.7.2")) {
				return null;
			}
			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);
			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			if (tstokens == null) {
				return null;
			}
			// One entry per token, in attribute order until the sort below.
			Date[] res = new Date[tstokens.length];
			for (int i = 0; i < tstokens.length; i++) {
				res[i] = TimestampFabrikasi
						.getGenerationTimeOfTimestamp(tstokens[i]);
			}
			// simdi sirala
			Arrays.sort(res, new DateComparator());
			return res;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	public String[] esArsivdenArsivZamanDamgasiImzaAlgoritmalariniOku(
			byte[] esArsivBytes) {
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);
			// ici sarilmis veri SignedData nesnesi degilse hic devam etme
			if (!ci.getcontentType().getValue()
					.equals("1.2.840.113549.1.7.2")) {
				return null;
			}
			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);
			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			if (tstokens == null) {
				return null;
			}
			// Sorted with the same comparator esArsivDogrula uses, so index positions match the
			// token that method treats as last.
			Arrays.sort(tstokens, new TSTokenComparator());
			String[] res = new String[tstokens.length];
			for (int i = 0; i < tstokens.length; i++) {
				res[i] = TimestampFabrikasi
						.getSignatureAlgorithmOfTimestamp(tstokens[i]);
			}
			return res;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	public String[] esArsivdenArsivZamanDamgasiOzetAlgoritmalariniOku(
			byte[] esArsivBytes) {
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);
			// ici sarilmis veri SignedData nesnesi degilse hic devam etme
			if (!ci.getcontentType().getValue()
					.equals("1.2.840.113549.1.7.2")) {
				return null;
			}
			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);
			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			if (tstokens == null) {
				return null;
			}
			// Sorted with TSTokenComparator, the same as the signature-algorithm reader.
			Arrays.sort(tstokens, new TSTokenComparator());
			String[] res = new String[tstokens.length];
			for (int i = 0; i < tstokens.length; i++) {
				res[i] = TimestampFabrikasi
						.getHashAlgorithmOfTimestamp(tstokens[i]);
			}
			return res;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	public byte[][] esArsivdenArsivZamanDamgasiSertifikalariniOku(
			byte[] esArsivBytes) {
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);
			// ici sarilmis veri SignedData nesnesi degilse hic devam etme
			if (!ci.getcontentType().getValue()
					.equals("1.2.840.113549.1.7.2")) {
				return null;
			}
			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);
			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			if (tstokens != null) {
				// Sorting first keeps the certificate order aligned with the other archive
				// readers.
				Arrays.sort(tstokens, new TSTokenComparator());
			} else {
				return null;
			}
			byte[][] res = new byte[tstokens.length][];
			for (int i = 0; i < tstokens.length; i++) {
				// Each token's signer certificate is returned in DER form.
				res[i] = TimestampFabrikasi.extractSignerCertFromTimeStampToken(
						tstokens[i]).getEncoded();
			}
			return res;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * The issuer must be one of the loaded roots. On a good, revoked or unknown answer it returns
	 * the encoded BasicOCSPResponse and stores 72; otherwise it stores the query code and returns
	 * null.
	 */
	public byte[] sertifikaOCSPSorgusuYapTumCevabiVer(byte[] sertifikaBytes) {
		try {
			Certificate cert = new Certificate("cert");
			// An undecodable certificate throws, and the catch stores 60.
			cert.decode(sertifikaBytes); // throws here if not decoded okay
			Certificate issuerCert = null;
			// The loop does not stop, so the last loaded root that verifies the certificate is
			// used as its issuer.
			for (int i = 0; i < zdDogrulamaKokleri.size(); i++) {
				if (SertifikaFabrikasi.verifyCertificate(cert,
						(Certificate) zdDogrulamaKokleri.elementAt(i))) {
					issuerCert = (Certificate) zdDogrulamaKokleri.elementAt(i);
				}
			}
			// 61: no loaded root issued the certificate.
			if (issuerCert == null) {
				this.ocspSonSorgudaHataKodu = 61;
				return null;
			}
			// A null address makes the query read the authority information access extension.
			Vector sorguSonucVec = this.ocspSorgusuYapTumCevapGetir(cert,
					issuerCert, null, this.baglantiZamanAsimiSaniyesi);
			int sorguSonuc = (Integer) sorguSonucVec.elementAt(0);
			// All three definite answers count as a completed query, 72, even when the certificate
			// is revoked.
			if (sorguSonuc == 69 || sorguSonuc == 70 || sorguSonuc == 71) {
				this.ocspSonSorgudaHataKodu = 72;
				// A three-element result is [code, response bytes, date].
				if (sorguSonucVec.size() == 3) {
					return OCSPFabrikasi.getBasicResponseFromResponse(
							(byte[]) sorguSonucVec.elementAt(1)).getEncoded();
				} else {
					// The five-element revoked form is [70, reason, revocation date, response
					// bytes, date]; only it updates the stored reason and date.
					if (sorguSonuc == 70) {
						// iptal durumunda neden ve tarih de saklanir
						this.ocspSonSorgudaIptalNedeni = (Integer) sorguSonucVec
								.elementAt(1);
						this.ocspSonSorgudaIptalTarihi = (Date) sorguSonucVec
								.elementAt(2);
					}
					return OCSPFabrikasi.getBasicResponseFromResponse(
							(byte[]) sorguSonucVec.elementAt(3)).getEncoded();
				}
			} else {
				// Other codes (62 to 68, 60) are stored as-is for the caller.
				this.ocspSonSorgudaHataKodu = sorguSonuc;
				return null;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			// Any exception gives 60.
			this.ocspSonSorgudaHataKodu = 60;
			return null;
		}
	}

	/**
	 * Same as the one-argument overload, but the given address is queried instead of the one from
	 * the certificate.
	 */
	public byte[] sertifikaOCSPSorgusuYapTumCevabiVer(byte[] sertifikaBytes,
			String ocspAdresi) {
		try {
			Certificate cert = new Certificate("cert");
			cert.decode(sertifikaBytes); // throws here if not decoded okay
			Certificate issuerCert = null;
			for (int i = 0; i < zdDogrulamaKokleri.size(); i++) {
				if (SertifikaFabrikasi.verifyCertificate(cert,
						(Certificate) zdDogrulamaKokleri.elementAt(i))) {
					issuerCert = (Certificate) zdDogrulamaKokleri.elementAt(i);
				}
			}
			if (issuerCert == null) {
				this.ocspSonSorgudaHataKodu = 61;
				return null;
			}
			// The explicit address is passed through; the certificate must still carry the
			// authority information access extension.
			Vector sorguSonucVec = this
					.ocspSorgusuYapTumCevapGetir(cert, issuerCert, ocspAdresi,
							this.baglantiZamanAsimiSaniyesi);
			int sorguSonuc = (Integer) sorguSonucVec.elementAt(0);
			if (sorguSonuc == 69 || sorguSonuc == 70 || sorguSonuc == 71) {
				this.ocspSonSorgudaHataKodu = 72;
				if (sorguSonucVec.size() == 3) {
					return OCSPFabrikasi.getBasicResponseFromResponse(
							(byte[]) sorguSonucVec.elementAt(1)).getEncoded();
				} else {
					if (sorguSonuc == 70) {
						// iptal durumunda neden ve tarih de saklanir
						this.ocspSonSorgudaIptalNedeni = (Integer) sorguSonucVec
								.elementAt(1);
						this.ocspSonSorgudaIptalTarihi = (Date) sorguSonucVec
								.elementAt(2);
					}
					return OCSPFabrikasi.getBasicResponseFromResponse(
							(byte[]) sorguSonucVec.elementAt(3)).getEncoded();
				}
			} else {
				this.ocspSonSorgudaHataKodu = sorguSonuc;
				return null;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			this.ocspSonSorgudaHataKodu = 60;
			return null;
		}
	}

	/**
	 * Appends the decoded CRL to kokCRLVec and returns 11, or 12 if decoding fails. Loading the
	 * same CRL twice stores it twice.
	 */
	public int shsSertifikalariIcinCRLYukle(byte[] shsCrlDosyasiByteDizisi) {
		try {
			CertificateList crl = new CertificateList("crl");
			crl.decode(shsCrlDosyasiByteDizisi);
			// The aided time-stamp checks search this vector for CRLs covering each CA in the
			// stored chain.
			this.kokCRLVec.addElement(crl);
			return 11;
		} catch (Exception exc) {
			return 12;
		}
	}

	/**
	 * Downloads over HttpURLConnection, so a non-HTTP URL fails the cast and returns null. On
	 * success it also loads the CRL and returns the raw bytes.
	 */
	public byte[] shsSertifikalariIcinAdrestenCRLYukle(String shsCrlAdresi) {
		try {
			URL kokCrlURL = new URL(shsCrlAdresi);
			// The cast requires an http or https address.
			HttpURLConnection conn = (HttpURLConnection) kokCrlURL
					.openConnection();
			conn.connect();
			BufferedInputStream bis = new BufferedInputStream(conn
					.getInputStream());
			byte[] buf = new byte[100];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(baos);
			// Reads in 100-byte chunks until read returns -1.
			for (int r = bis.read(buf); r != -1; r = bis.read(buf)) {
				bos.write(buf, 0, r);
			}
			bis.close();
			bos.flush();
			byte[] crlBytes = baos.toByteArray();
			bos.close();
			// indirilen CRL'yi yukle
			this.shsSertifikalariIcinCRLYukle(crlBytes);
			// The bytes are returned even if loading them failed, because the loader's result code
			// is not checked.
			return crlBytes;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/*@4: Zaman damgalı imzadaki zaman damgasını, ZD sertifikası için verilen OCSP cevabını kullanarak doğrular*/
	/*@4: Validates the time stamp in a time stamped signature using the given OCSP response for the TS certificate*/
	public int imzadakiZamanDamgasiniDogrulaOCSPKullan(byte[] zamanDamgaliImza, byte[] ocspCevabi)
	{
		// Extends imzadakiZamanDamgasiniDogrula with a caller-supplied OCSP response for the
		// time-stamp certificate, then checks every CA in sonDogrulamaZincir against CRLs in
		// kokCRLVec. Returns 20 when everything holds.
		try
		{
			// This call also fills sonDogrulamaZincir, which the CA loop below uses.
			int basitDogrulamaSonuc = imzadakiZamanDamgasiniDogrula(zamanDamgaliImza);
			if (basitDogrulamaSonuc != 20)
				return basitDogrulamaSonuc;
			// zaman damgasını imzalayana ait sertifika
			byte[] zdCertBytes = imzadakiZamanDamgasiSertifikasiniOku(zamanDamgaliImza);
			// The time-stamp certificate is decoded so the OCSP single response can be matched
			// against it.
			Certificate zdCert = new Certificate("zdCert");
			zdCert.decode(zdCertBytes);
			// OCSP cevabı çözülür
			BasicOCSPResponse basicResp = new BasicOCSPResponse("basicResp");
			try
			{
				// The argument must be a bare BasicOCSPResponse.
				basicResp.decode(ocspCevabi);
			}
			catch (Exception dexc)
			{
				// 28 is OCSP_CEVAP_YAPISI_BOZUK.
				return 28; // OCSP cevabı çözülemedi 
			}
			// Any non-zero result from verifyBasicOCSPResponse counts as an invalid signature: 29.
			if (OCSPFabrikasi.verifyBasicOCSPResponse(basicResp) != 0)
			{
				return 29; // OCSP cevabının imzası geçersiz
			}
			
			// The responder certificate must lead into the loaded roots.
			Certificate ocspRespCert = OCSPFabrikasi.extractResponderCertFromBasicOCSPResponse(basicResp);
			// A null responder certificate makes this return null, and the size call below then
			// throws, giving 25.
			Vector ocspZincir = getHierarchyFromSet(ocspRespCert, zdDogrulamaKokleri);
			
			// An empty chain gives 111 (OCSP_CEVAP_SERTIFIKASI_DOGRULANAMADI).
			if (ocspZincir.size() == 0)
				return 111; // OCSP cevap imzacısı zdDogrulamaKokleri'ne bağlanamıyor
			
			// imzadaki zaman damgasının zamanı
			Date zdZamani = imzadanZamanDamgasiOku(zamanDamgaliImza);
			// OCSP cevap zamanı ZD zamanından önceyse hata
			Date respTime = OCSPFabrikasi.getResponseTimeFromResponse(basicResp);
			// A response produced before the time-stamp time gives 112; one produced at the same
			// instant passes.
			if (respTime.compareTo(zdZamani) < 0)
			{
				return 112; // OCSP cevabı zaman damgasından eski
			}
			
			// A response with no single responses gives 28.
			if (basicResp.getTbsResponseData().getReponses().size() == 0)
				return 28; // OCSP cevabı boş
			SingleResponse singleResp = (SingleResponse)basicResp.getTbsResponseData().getReponses().elementAt(0);
			// sertifikanın durumunu iste
			int certOcspStatus = OCSPFabrikasi.getCertStatusFromSingleResponse(singleResp, zdCert);
			// 10 means the response is about another certificate: 113.
			if (certOcspStatus == 10)
				return 113;
			// 9 (unknown) gives 115.
			if (certOcspStatus == 9)
				return 115;
			// 8 means revoked and needs the revocation time.
			if (certOcspStatus == 8) // sertifika iptal edilmiş
			{
				// No revocation details gives 114.
				RevokedInfo revInfo = singleResp.getCertStatus().getRevokedInfo();
				if (revInfo == null)
					return 114; // Revoked ama zaman yok
				// The revocation time is read as a Date.
				Date revokTime = (Date)revInfo.getRevocationTime().getValue();
				// Sertifika zaman damgasından sonra revoked edilmişse üretim anında
				// geçerli nitelikte olduğundan doğrulama geçer
				if (zdZamani.compareTo(revokTime) > 0)
				{
					return 114; // Sertifika revoke, revoke zamanı ZD zamanından önce
				}
			}	
			// imzalayanın sertifikası OCSP'ye göre geçerli
			// kalan sorun zincirdeki diğer nesnelerin geçerliliği
			
			// zincirdeki CA sertifikaları için CRL kontrolü yap
			for (int i = 0; i < sonDogrulamaZincir.size()-1; i++)
			{
				// zincirde bir üstteki sertifikanın imzaladığı CRL'lerde
				// sıradaki CA sertifikası var mı kontrol et
				boolean siradakiCRLBulundu = false;
				// For each chain link, a CRL signed by the next certificate up is searched for
				// among the loaded CRLs.
				for (int y = 0; y < kokCRLVec.size(); y++)
				{
					// Only CRLs signed by chain element i+1 count for element i.
					if (CRLFabrikasi.verifyCRL((CertificateList)kokCRLVec.elementAt(y), (Certificate)sonDogrulamaZincir.elementAt(i+1)))
					{
						// CRL'in geçerlilik aralığı
						Date crlStart = null;
						// UTCTime is tried first and GeneralizedTime is the fallback on
						// ClassCastException; the same pattern repeats for each date below.
						try
						{
							UTCTime crlstUTC = (UTCTime)((CertificateList)kokCRLVec.elementAt(y)).gettbsCertList().getthisUpdate().getValue();
							crlStart = (Date)crlstUTC.getValue();
						}
						catch(ClassCastException ccexc)
						{	
							GeneralizedTime crlstGN = (GeneralizedTime)((CertificateList)kokCRLVec.elementAt(y)).gettbsCertList().getthisUpdate().getValue();
							crlStart = (Date)crlstGN.getValue();
						}
						Date crlFinish = null;
						try
						{
							UTCTime crlfnUTC = (UTCTime)((CertificateList)kokCRLVec.elementAt(y)).gettbsCertList().getnextUpdate().getValue();
							crlFinish = (Date)crlfnUTC.getValue();
						}
						catch(ClassCastException ccexc)
						{	
							GeneralizedTime crlfnGN = (GeneralizedTime)((CertificateList)kokCRLVec.elementAt(y)).gettbsCertList().getnextUpdate().getValue();
							crlFinish = (Date)crlfnGN.getValue();
						}
						// The CA under test is element i; with a chain of only [R] the loop never
						// runs and the result is 20.
						Certificate currentCACert = (Certificate)sonDogrulamaZincir.elementAt(i);
 						
						Date currentCAFinish = null;
						try
						{
							UTCTime utc = (UTCTime)currentCACert.gettbsCertificate().getvalidity().getnotAfter().getValue();
							currentCAFinish = (Date)utc.getValue();
						}
						catch(ClassCastException ccexc)
						{	
							GeneralizedTime gtm = (GeneralizedTime)currentCACert.gettbsCertificate().getvalidity().getnotAfter().getValue();
							currentCAFinish = (Date)gtm.getValue();
						}		
												
						// The CRL must begin no later than the CA's expiry and last until at least
						// the time-stamp time.
						if (crlStart.compareTo(currentCAFinish) <= 0 && crlFinish.compareTo(zdZamani) >= 0)
						{
							siradakiCRLBulundu = true;
	
							// A listed CA gives 120.
							if (CRLFabrikasi.isCertificateInCRL(currentCACert, (CertificateList)kokCRLVec.elementAt(y)) != null)
							{
								// CA revoke edilmişse imza doğrulanamaz	
								return 120; // CA sertifikası iptal edilmiş
							}					
							// The first suitable CRL settles this link.
							break;
						}
					}
				}
				// No suitable CRL gives 121.
				if (!siradakiCRLBulundu)
				{
					return 121; // CA sertifikası için uygun CRL bulunamadı
				}	
			}
			// The OCSP evidence and the CA CRLs all hold: 20.
			return 20; // her şey tamam
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			return 25; // tanımlanamayan hata (unknown error)
		}
	}	
	
	
	
	/*@4: Zaman damgalı imzadaki zaman damgasını, ZD sertifikası için verilen CRL'i kullanarak doğrular*/
	/*@4: Validates the time stamp in a time stamped signature using the given CRL for the TS certificate*/
	public int imzadakiZamanDamgasiniDogrulaCRLKullan(byte[] zamanDamgaliImza, byte[] crlByteDizisi)
	{
		try
		{
			// The same basic check first, which also fills sonDogrulamaZincir.
			int basitDogrulamaSonuc = imzadakiZamanDamgasiniDogrula(zamanDamgaliImza);
			if (basitDogrulamaSonuc != 20)
				return basitDogrulamaSonuc;
			// zaman damgasını imzalayana ait sertifika

			byte[] zdCertBytes = imzadakiZamanDamgasiSertifikasiniOku(zamanDamgaliImza);
			Certificate zdCert = new Certificate("zdCert");
			zdCert.decode(zdCertBytes);
			
			// imzadaki zaman damgasının zamanı
			Date zdZamani = imzadanZamanDamgasiOku(zamanDamgaliImza);

			// sertifika geçerlilik süresi
			// notBefore (UTCTime değilse GeneralizedTime)
			Date certStart = null;
			// notBefore and notAfter are each read as UTCTime, falling back to GeneralizedTime.
			try
			{
				UTCTime utc = (UTCTime)zdCert.gettbsCertificate().getvalidity().getnotBefore().getValue();
				certStart = (Date)utc.getValue();	
			}
			catch(ClassCastException ccexc)
			{
				GeneralizedTime gtm = (GeneralizedTime)zdCert.gettbsCertificate().getvalidity().getnotBefore().getValue();
				certStart = (Date)gtm.getValue();
			}
			// notAfter (UTCTime değilse GeneralizedTime)
			Date certFinish = null;
			try
			{
				UTCTime utc = (UTCTime)zdCert.gettbsCertificate().getvalidity().getnotAfter().getValue();
				certFinish = (Date)utc.getValue();	
			}
			catch(ClassCastException ccexc)
			{
				GeneralizedTime gtm = (GeneralizedTime)zdCert.gettbsCertificate().getvalidity().getnotAfter().getValue();
				certFinish = (Date)gtm.getValue();
			}
				

			// sertifikanın ZD zamanında geçerli olması sağlanıyor
			if (certStart.compareTo(zdZamani) <= 0 && certFinish.compareTo(zdZamani) >= 0)
			{
				// The CRL is decoded only once the certificate has been valid at the time-stamp
				// time.
				CertificateList crl = new CertificateList("crl");
				try
				{
					crl.decode(crlByteDizisi);
				}
				catch (Exception dexc)
				{
					return 116; // Gelen CRL çözülemedi
				}
				
				// CRL, son doğrulama zincirinin ilk sertifikasına göre doğrulanır
				if (!CRLFabrikasi.verifyCRL(crl, (Certificate)sonDogrulamaZincir.elementAt(0)))
				{
					// The CRL must verify under sonDogrulamaZincir element 0, the time-stamp
					// certificate's issuer.
					return 117; // CRL imzası doğrulanamadı
				}
				// CRL'in geçerlilik aralığı
				Date signerCrlStart = null;
				Date signerCrlFinish = null;
				
				try
				{
					UTCTime crlstUTC = (UTCTime)((CertificateList)crl).gettbsCertList().getthisUpdate().getValue();
					signerCrlStart = (Date)crlstUTC.getValue();
				}
				catch(ClassCastException ccexc)
				{	
					GeneralizedTime crlstGN = (GeneralizedTime)((CertificateList)crl).gettbsCertList().getthisUpdate().getValue();
					signerCrlStart = (Date)crlstGN.getValue();
				}
				try
				{
					UTCTime crlstUTC = (UTCTime)((CertificateList)crl).gettbsCertList().getnextUpdate().getValue();
					signerCrlFinish = (Date)crlstUTC.getValue();
				}
				catch(ClassCastException ccexc)
				{	
					GeneralizedTime crlstGN = (GeneralizedTime)((CertificateList)crl).gettbsCertList().getnextUpdate().getValue();
					signerCrlFinish = (Date)crlstGN.getValue();
				}
				
				// CRL, ZD zamanından önce sona ermişse ya da
				// sertifikanın bitişinden sonra başlıyorsa yeterli değil
				if (signerCrlFinish.compareTo(zdZamani) < 0)
				{
					// Worked example: time-stamp on 10 March and a CRL with nextUpdate on 9 March
					// gives 118.
					return 118; // Verilmiş CRL geçerlilik süresi ZD zamanı içermiyor
				}
				// A CRL starting after the certificate expired also gives 118.
				if (signerCrlStart.compareTo(certFinish) > 0)
				{
					return 118; // Verilmiş CRL sertifikanın geçerlilik süresinden sonra başlıyor
				}
				
				// ZD sertifikası CRL'de var mı kontrol edilir
				RevokedCertificate revCert = CRLFabrikasi.isCertificateInCRL(zdCert, crl);
				
				// A listed certificate is accepted only if revoked at or after the time-stamp
				// time.
				if (revCert != null)
				{
					Date revokTime = null;
					// The revocation date is read as UTCTime, with GeneralizedTime as fallback.
					try
					{
						revokTime = (Date)((UTCTime)revCert.getRevocationDate().getValue()).getValue();
					}
					catch (ClassCastException castExc)
					{
						revokTime = (Date)((GeneralizedTime)revCert.getRevocationDate().getValue()).getValue();
					}
					// Sertifika zaman damgasından sonra revoked edilmişse üretim anında
					// geçerli nitelikte olduğundan doğrulama geçer
					if (zdZamani.compareTo(revokTime) > 0)
					{
						// Revoked before the time-stamp time: 119.
						return 119; // Sertifika revoke, revoke zamanı ZD zamanından önce
					}
				}
				
				// ZD sertifikası CRL'e göre geçerli
				// kalan sorun zincirdeki diğer nesnelerin geçerliliği
				
				// zincirdeki CA sertifikaları için CRL kontrolü yap
				for (int i = 0; i < sonDogrulamaZincir.size()-1; i++)
				{
					// zincirde bir üstteki sertifikanın imzaladığı CRL'lerde
					// sıradaki CA sertifikası var mı kontrol et
					boolean siradakiCRLBulundu = false;
					// The CA CRL check is the same as in the OCSP-aided variant.
					for (int y = 0; y < kokCRLVec.size(); y++)
					{
						if (CRLFabrikasi.verifyCRL((CertificateList)kokCRLVec.elementAt(y), (Certificate)sonDogrulamaZincir.elementAt(i+1)))
						{
							// CRL'in geçerlilik aralığı
							Date crlStart = null;
							try
							{
								UTCTime crlstUTC = (UTCTime)((CertificateList)kokCRLVec.elementAt(y)).gettbsCertList().getthisUpdate().getValue();
								crlStart = (Date)crlstUTC.getValue();
							}
							catch(ClassCastException ccexc)
							{	
								GeneralizedTime crlstGN = (GeneralizedTime)((CertificateList)kokCRLVec.elementAt(y)).gettbsCertList().getthisUpdate().getValue();
								crlStart = (Date)crlstGN.getValue();
							}
							Date crlFinish = null;
							try
							{
								UTCTime crlfnUTC = (UTCTime)((CertificateList)kokCRLVec.elementAt(y)).gettbsCertList().getnextUpdate().getValue();
								crlFinish = (Date)crlfnUTC.getValue();
							}
							catch(ClassCastException ccexc)
							{	
								GeneralizedTime crlfnGN = (GeneralizedTime)((CertificateList)kokCRLVec.elementAt(y)).gettbsCertList().getnextUpdate().getValue();
								crlFinish = (Date)crlfnGN.getValue();
							}
							
							Certificate currentCACert = (Certificate)sonDogrulamaZincir.elementAt(i);
	 						
							Date currentCAFinish = null;
							try
							{
								UTCTime utc = (UTCTime)currentCACert.gettbsCertificate().getvalidity().getnotAfter().getValue();
								currentCAFinish = (Date)utc.getValue();
							}
							catch(ClassCastException ccexc)
							{	
								GeneralizedTime gtm = (GeneralizedTime)currentCACert.gettbsCertificate().getvalidity().getnotAfter().getValue();
								currentCAFinish = (Date)gtm.getValue();
							}
					
								
							if (crlStart.compareTo(currentCAFinish) <= 0 && crlFinish.compareTo(zdZamani) >= 0)
							{
								siradakiCRLBulundu = true;
	
								if (CRLFabrikasi.isCertificateInCRL(currentCACert, (CertificateList)kokCRLVec.elementAt(y)) != null)
								{
									// CA revoke edilmişse imza doğrulanamaz	
									return 120; // CA sertifikası iptal edilmiş
								}					
								break;
							}
						}
					}
					if (!siradakiCRLBulundu)
					{
						return 121; // CA sertifikası için uygun CRL bulunamadı
					}	
				}
				// The time-stamp certificate and every CA are covered by suitable CRLs: 20.
				return 20; // her şey tamam
			}
			// 81 (IMZA_ZAMANI_SERTIFIKA_SURESININ_DISINDA): the time-stamp certificate was not
			// valid at the time-stamp time.
			return 81; // ZD sertifikası ZD zamanında geçerli değil
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			return 25;
		}
	}	

	
	
	/*@4: Sertifikanın bağlandığı zdDogrulamaKokleri sertifikasına göre kök CRL'i CRLDP adresinden indirir, yükler ve döndürür.*/
	/*@4: Downloads the root CRL from the CRLDP address, loads it and returns its bytes (null on failure)*/
	public byte[] sertifikaKokCRLBaglanYukle(byte[] sertifikaBytes)
	{
		// Finds the loaded root that issued the certificate, reads a CRL distribution point,
		// downloads and loads the CRL, and returns its bytes. Returns null on any failure.
		try
		{
			Certificate cert = new Certificate("cert");
			cert.decode(sertifikaBytes);
			// sertifikanin imzalayani zdDogrulamaKokleri'nden birine bağlanabiliyor mu
			// bağlanamazsa null dönülür
			Certificate shsCert = null;
			boolean verif = false;
			// The first root that verifies the certificate is chosen.
			for (int i = 0; i < zdDogrulamaKokleri.size(); i++)
			{
				verif = SertifikaFabrikasi.verifyCertificate(cert, (Certificate)zdDogrulamaKokleri.elementAt(i));
				if (verif)
				{
					shsCert = (Certificate)zdDogrulamaKokleri.elementAt(i);
					break;
				}
			}
			// With no match, or no roots loaded, the result is null.
			if (!verif)
			{
				return null;
			}			
			// The certificate whose extension supplies the address.
			Certificate certToGetAddress = null;
			// shsCert kendinden imzalıysa CRL adresi cert'ten, değilse shsCert'ten alınır
			if (SertifikaFabrikasi.verifyCertificate(shsCert, shsCert)) // self signed ise
			{
				// A self-signed issuer means the address is read from the certificate itself;
				// otherwise it is read from the matched root.
				certToGetAddress = cert;
			}
			else
				certToGetAddress = shsCert;
			String kokCrlAdres = null;
			// sertifikadan CRLDP elde edilir
			Extensions exts = (Extensions)certToGetAddress.gettbsCertificate().getextensions();
			// Without the distribution point extension there is no address: null.
			Extension crldpExt = exts.getExtensionByOID("2.5.29.31");
			if (crldpExt == null)
				return null; // sertifikada CRLDP yok
			
			kokCrlAdres = crldpExt.getTurkishExplanation(); 
			URL kokCrlURL = new URL(kokCrlAdres);
			// The cast requires an http or https address.
			HttpURLConnection conn = (HttpURLConnection)kokCrlURL.openConnection();
			conn.connect();
			BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
			byte[] buf = new byte[100];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(baos);
			// Read in 100-byte chunks until -1.
			int r = bis.read(buf);
			while(r != -1)
			{
				bos.write(buf, 0, r);
				r = bis.read(buf);
			}
			bis.close();
			bos.flush();
			byte[] crlBytes = baos.toByteArray();
			bos.close();
			// indirilen CRL SHS sertifikaları için yüklenir
			shsSertifikalariIcinCRLYukle(crlBytes);
			// The bytes are returned even if loading them into kokCRLVec failed.
			return crlBytes;
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			return null;
		}
	}

	
	/**
	 * Extracts the signer info of the last signer of signature.
	 * @param cinfoBytes signature bytes (in ContentInfo/SignedData)
	 * @return last signer info, or null if there is none or on error
	 */
	private SignerInfo extractLastSignerInfoFromSignedData(byte[] cinfoBytes)
	{
		// Returns the first SignerInfo when there are no counter-signatures, otherwise the
		// stripped deepest counter-signature.
		try
		{
			// imza ContentInfo'dan sıyrılır
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(cinfoBytes);
			// A non-signedData content type returns null.
			if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
				return null;
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			// SignedData çözülür
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			SignerInfo sinfo;
			// en son sinfoyu almak gerekiyor
			int numCounterSignatures = ImzaIslemNesnesi.countCounterSignatures(cinfoBytes);
			// Without counter-signatures the first SignerInfo is used, and an empty set gives
			// null.
			if (numCounterSignatures == 0) // karşı imza yoksa dümdüz ilk sinfo
			{
				Vector sinfosVec = (Vector)sd.getSignerInfos().getValue();
				if (sinfosVec.size() == 0)
				{
					return null; // İmza yok
				}
				sinfo = (SignerInfo)sinfosVec.elementAt(0);
			}
			else // en son eklenen imza tabakası ayıklanır
			{
				// Element 1 of the stripped result is the last counter-signature's SignerInfo.
				Vector stripped = ImzaIslemNesnesi.removeLastCounterSignature(cinfoBytes);
				// Decoded on its own, so it is a copy detached from the input structure.
				byte[] outerSinfoBytes = (byte[])stripped.elementAt(1);
				SignerInfo outerSinfo = new SignerInfo("outerSinfo");
				outerSinfo.decode(outerSinfoBytes);
				sinfo = outerSinfo;
			}
			return sinfo;
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			return null;
		}
	}	
	
	/**
	 * Extracts the signature time-stamp token signed data from the unsigned attributes of the given signer info.
	 * @param sinfo signer info whose unsigned attributes are searched
	 * @return Time-stamp token signed data if there is any, otherwise null
	 */
	private SignedData extractTSTSignedDataFromSignerInfo(SignerInfo sinfo)
	{
		// Returns the SignedData of the first signature time-stamp attribute's first value. A null
		// sinfo throws here and is caught, giving null.
		try
		{		
			// SignerInfo'da uygun attribute aranır
			UnsignedAttributes unsatts = sinfo.getUnsignedAttributes();
			Vector unsattsVec = (Vector)unsatts.getValue();
			// No unsigned attributes at all gives null.
			if (unsattsVec == null || unsattsVec.size() == 0)
			{
				// imzasız nitelik yok
				return null;
			}
			for(int i = 0; i < unsattsVec.size(); i++)
			{
				Attribute att = (Attribute)unsattsVec.elementAt(i);
				// The first attribute of the signature time-stamp type (.14) is used; later ones
				// are ignored.
				if (((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.14"))
				{
					// signaturetimestamp-attribute için niteliğin 
					// ilk TimeStampToken'ına ait SignedData verilir
					Any tstAttValAny = (Any)((Vector)att.getvalues().getValue()).elementAt(0);
					// The attribute value is decoded as a token ContentInfo.
					ContentInfo tstoken = new ContentInfo("tstoken");
					tstoken.decode((byte[])tstAttValAny.getValue());
					if (!tstoken.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
					{
						// A token that is not signedData gives null.
						return null;
					}
					byte[] tstSigDataBytes = (byte[])tstoken.getcontent().getValue();
					SignedData tstSigData = new SignedData("sd");
					tstSigData.setTaggingMethod(2);
					tstSigData.setTagClass((byte) -128);
					tstSigData.setTagNumber(0);
					tstSigData.decode(tstSigDataBytes);
					// Decoded with the explicit [0] settings.
					return tstSigData;
				}
			}
			return null;// SignerInfo'da SignatureTimeStampToken yok
		}
		catch (Exception exc)
		{	
			// Any failure gives null without logging.
			return null;
		}
	}
	
	/**
	 * Extracts the time-stamp token signed data from the EST.
	 * @param estBytes EST bytes (in ContentInfo/SignedData). Its last SignerInfo contains the time-stamp token.
	 * @return Time-stamp token signed data if there is any, otherwise null
	 */
	private SignedData extractTSTSignedDataFromEST(byte[] estBytes)
	{
		// Combines the last-signer lookup with the time-stamp attribute lookup.
		try
		{
			SignerInfo lastSignerInfo = extractLastSignerInfoFromSignedData(estBytes);
			return extractTSTSignedDataFromSignerInfo(lastSignerInfo);
		}
		catch (Exception exc)
		{	
			return null;
		}
		
	}
	
	/**
	 * Extracts the time-stamp token signed data from the time-stamp token.
	 * @param tstokenBytes TST bytes (in ContentInfo).
	 * @return Time-stamp token signed data if there is any, otherwise null
	 */
	private SignedData extractTSTSignedDataFromTSToken(byte[] tstokenBytes)
	{
		// The input is a bare token; a non-signedData content type gives null.
		try
		{
			ContentInfo tstoken = new ContentInfo("tstoken");
			tstoken.decode(tstokenBytes);
			if (!tstoken.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
			{
				return null;
			}
			byte[] tstSigDataBytes = (byte[])tstoken.getcontent().getValue();
			SignedData tstSigData = new SignedData("sd");
			tstSigData.setTaggingMethod(2);
			tstSigData.setTagClass((byte) -128);
			tstSigData.setTagNumber(0);
			tstSigData.decode(tstSigDataBytes);
			return tstSigData;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			return null;
		}
	}	
	
	/**
	 * Extracts the complete certificate references attribute from the last signer of the ES-C.
	 * @param escBytes ES-C bytes (in ContentInfo/SignedData)
	 * @return complete certificate references if there are any, otherwise null
	 */
	private CompleteCertificateRefs extractCompleteCertRefsFromESC(byte[] escBytes)
	{
		// Returns the first certificate references attribute (.21) of the last signer, or null.
		try
		{
			SignerInfo lastSignerInfo = extractLastSignerInfoFromSignedData(escBytes);
			// SignerInfo'da uygun attribute aranır
			UnsignedAttributes unsatts = lastSignerInfo.getUnsignedAttributes();
			Vector unsattsVec = (Vector)unsatts.getValue();
			if (unsattsVec == null || unsattsVec.size() == 0)
			{
				// imzasız nitelik yok
				return null;
			}
			for(int i = 0; i < unsattsVec.size(); i++)
			{
				Attribute att = (Attribute)unsattsVec.elementAt(i);
				// Only the first matching attribute and its first value are decoded.
				if (((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.21"))
				{
					// complete-certificate-references niteliğinin ilk değeri çözülür
					Any ccRefsAttValAny = (Any)((Vector)att.getvalues().getValue()).elementAt(0);
					CompleteCertificateRefs ccrefs = new CompleteCertificateRefs("ccrefs");
					ccrefs.decode((byte[])ccRefsAttValAny.getValue());
					return ccrefs;
				}
			}
			return null;// SignerInfo'da CompleteCertificateRefs yok
		}
		catch (Exception exc)
		{	
			return null;
		}
	}

  //*************************** METHODS ******************************
  private CompleteRevocationRefs extractCompleteRevRefsFromESC(byte[] escBytes)
  {
    // Returns the first revocation references attribute (.22) of the last signer, or null.
    try
    {
      SignerInfo lastSignerInfo = extractLastSignerInfoFromSignedData(escBytes);

      UnsignedAttributes unsatts = lastSignerInfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      if(unsattsVec==null){return null;}
      if(unsattsVec.size()==0){return null;}

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);

        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.22"))
        {
          Any crRefsAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);

          CompleteRevocationRefs crrefs = new CompleteRevocationRefs("crrefs");
          crrefs.decode((byte[])crRefsAttValAny.getValue());

          return crrefs;
        }
      }

      return null;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  /**
   * Returns the first certificate values attribute (.23) of the last signer, or null.
   */
  private CertificateValues extractCertificatesFromESCXLong(byte[] escXLongBytes)
  {
    try
    {
      SignerInfo lastSignerInfo = extractLastSignerInfoFromSignedData(escXLongBytes);

      UnsignedAttributes unsatts = lastSignerInfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      if(unsattsVec==null){return null;}
      if(unsattsVec.size()==0){return null;}

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);

        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.23"))
        {
          Any certValsAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);

          CertificateValues certVals = new CertificateValues("crrefs");
          certVals.decode((byte[])certValsAttValAny.getValue());

          return certVals;
        }
      }

      return null;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  /**
   * Returns the first revocation values attribute (.24) of the last signer, or null.
   */
  private RevocationValues extractRevocationValuesFromESCXLong(byte[] escXLongBytes)
  {
    try
    {
      SignerInfo lastSignerInfo = extractLastSignerInfoFromSignedData(escXLongBytes);

      UnsignedAttributes unsatts = lastSignerInfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      if(unsattsVec==null){return null;}
      if(unsattsVec.size()==0){return null;}

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);

        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.24"))
        {
          Any revValsAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);

          RevocationValues revVals = new RevocationValues("revVals");
          revVals.decode((byte[])revValsAttValAny.getValue());

          return revVals;
        }
      }

      return null;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  /**
   * Collects every archive time-stamp attribute (.48) of the given SignerInfo as decoded token
   * SignedData.
   */
  private SignedData[] extractArchiveTSTBlocksFromSignerInfo(SignerInfo sinfo)
  {
    try
    {
      UnsignedAttributes unsatts = sinfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      if(unsattsVec==null){return null;}
      if(unsattsVec.size()==0){return null;}

      Vector sdvec = new Vector();

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);
        // Each matching attribute contributes its first value only.
        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.48"))
        {
          Any tstAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);
          ContentInfo tstoken = new ContentInfo("tstoken");
          tstoken.decode((byte[])tstAttValAny.getValue());
          // A single non-signedData token makes the whole result null.
          if(!tstoken.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) { return null; }

          byte[] tstSigDataBytes = (byte[]) tstoken.getcontent().getValue();
          SignedData tstSigData = new SignedData("sd");
          // explicit, context-specific [0]
          tstSigData.setTaggingMethod(2);
          tstSigData.setTagClass((byte) -128);
          tstSigData.setTagNumber(0);

          tstSigData.decode(tstSigDataBytes);

          sdvec.addElement(tstSigData);
        }
      }

      // No matches gives null rather than an empty array.
      if(sdvec.size()<=0){return null;}
      SignedData[] sdarr = new SignedData[sdvec.size()];
      sdvec.copyInto(sdarr);
      return sdarr;
    }
    catch(Exception exc)
    {
      return null;
    }
  }

  /**
   * Rebuilds the unsigned attributes without any archive token whose generation time equals the
   * given date. It returns true even if nothing matched.
   */
  private static boolean removeArchiveTSTBlockFromSignerInfo(SignerInfo sinfo, Date toBeRemovedTSTDate)
  {
    try
    {
      UnsignedAttributes unsatts = sinfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      // A SignerInfo without unsigned attributes gives false.
      if(unsattsVec==null){return false;} if(unsattsVec.size()==0){return false;}

      Vector editedUnsAttsVec = new Vector();

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);
        // Only archive attributes are decoded; all other attributes are kept as they are.
        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.48"))
        {
          Any tstAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);
          ContentInfo tstoken = new ContentInfo("tstoken");
          tstoken.decode((byte[])tstAttValAny.getValue());
          if(!tstoken.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) { return false; }

          byte[] tstSigDataBytes = (byte[]) tstoken.getcontent().getValue();
          SignedData tstSigData = new SignedData("sd");
          // explicit, context-specific [0]
          tstSigData.setTaggingMethod(2);
          tstSigData.setTagClass((byte) -128);
          tstSigData.setTagNumber(0);

          tstSigData.decode(tstSigDataBytes);

          // Tokens with a different generation time are kept in editedUnsAttsVec; only equal ones
          // are left out.
          Date tstDate = TimestampFabrikasi.getGenerationTimeOfTimestamp(tstSigData);

          if(toBeRemovedTSTDate.equals(tstDate));
          else
          {
            editedUnsAttsVec.addElement(att);
          }
        }
        else
        {
          editedUnsAttsVec.addElement(att);
        }
      }

      // The kept attributes are put in place as a new set.
      UnsignedAttributes editedUnsAtts = new UnsignedAttributes();
      editedUnsAtts.setValue(editedUnsAttsVec);
      sinfo.setUnsignedAttributes(editedUnsAtts);
      sinfo.commitElementUpdate();

      // esArsivDogrula then hashes this SignerInfo's content encoding without the removed
      // attribute.
      return true;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return false;
    }
  }

  /**
   * Climbs from leafCert through issuer-subject name matches that also verify, and returns the
   * highest reachable certificate in the set. A self-signed leaf in the set returns itself; no
   * match returns null.
   */
  private static Certificate findRootestIssuerInSet(Certificate leafCert, Vector certSet)
  {
    // A null or empty set gives null.
    if(certSet==null){return null;}

    if(certSet.size()==0){return null;}

    // Set when the leaf itself is in the set but is not self-signed.
    boolean leafInSet = false;
    for(int i=0; i<certSet.size(); i++)
    {
      Certificate tempCert = (Certificate)certSet.elementAt(i);

      // Members with the same subject as the leaf are checked for being the leaf itself.
      if(leafCert.gettbsCertificate().getsubject().isEqualTo(tempCert.gettbsCertificate().getsubject()))
      {
        // A member with the same subject that also verifies the leaf may be the self-signed leaf
        // itself.
        if(SertifikaFabrikasi.verifyCertificate(leafCert, tempCert))
        {
          // Equal encodings mean the leaf is in the set and self-signed, so it is the top.
          if(areByteArraysEqual(leafCert.getEncoded(), tempCert.getEncoded())) {return leafCert;}
        }
        else
        {
          // The leaf is present but not self-signed, so it is the fallback result when no issuer
          // is found.
          if(areByteArraysEqual(leafCert.getEncoded(), tempCert.getEncoded())) {leafInSet = true;}
        }
      }

      // A member whose subject matches the leaf's issuer and verifies it is the next step up.
      if(leafCert.gettbsCertificate().getissuer().isEqualTo(tempCert.gettbsCertificate().getsubject()))
      {
        if(SertifikaFabrikasi.verifyCertificate(leafCert, tempCert)) {
          // Recurses from the issuer; the first verified issuer in vector order is followed.
          return findRootestIssuerInSet(tempCert, certSet);
        }
      }
    }

    // The leaf is in the set but has no issuer there, so it is the top.
    if(leafInSet) {return leafCert;}

    return null;
  }

  /**
   * Returns issuers ordered from the self-signed root down to the signer's direct issuer, or null
   * if the set does not reach a self-signed root.
   */
  private static Vector sortCACerts(Certificate signerCert, Vector caCerts)
  {
    try
    {
      // The highest reachable certificate must be self-signed, otherwise null.
      Certificate rootIss = findRootestIssuerInSet(signerCert, caCerts);
      if(!SertifikaFabrikasi.verifyCertificate(rootIss, rootIss)) {return null;}

      Vector resultVec = new Vector();
      resultVec.addElement(rootIss);

      Certificate parent = rootIss;
      // A copy is worked on, so the caller's vector is not changed.
      Vector parentVec = (Vector) caCerts.clone();

      boolean finished = false;
      while(!finished)
      {
        if(SertifikaFabrikasi.verifyCertificate(signerCert, parent)) {return resultVec;}

        // A single certificate left that did not issue the signer gives null.
        if(parentVec.size()==1) {return null;}
        parentVec.remove(parent);

        // Without the removed top, the highest reachable certificate is the next one down.
        parent = findRootestIssuerInSet(signerCert, parentVec);
        if(parent==null) return null;

        resultVec.addElement(parent);
      }

      return null;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  /**
   * Returns the last access location URI whose method matches the OCSP access-method OID, or null.
   */
  private static String ocspAdresiOku(Certificate sertifika)
  {
    try
    {
      Extensions exts = sertifika.gettbsCertificate().getextensions();
      // The authority information access extension; without it there is no address.
      Extension authInfoExt = exts.getExtensionByOID("1.3.6.1.5.5.7.1.1");
      if(authInfoExt==null) {return null;}

      String adres = null;

      AuthorityInfoAccessSyntax aias = new AuthorityInfoAccessSyntax();
      aias.decodeExtVal((byte[])authInfoExt.getextnValue().getValue());

      Vector vecAccess = aias.getAccessDescriptions();
      for(int i=0; i<vecAccess.size(); i++)
      {
        AccessDescription acDesc = (AccessDescription) vecAccess.elementAt(i);

        // Every matching description overwrites the previous one, so the last one wins.
        if(((String)acDesc.getAccessMethod().getValue()).equals("1.3.6.1.5.5.7.48.1"))
        {
          // Only URI locations are read.
          adres = acDesc.getAccessLocation().getURI();
        }
      }

      return adres;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  /**
   * Runs the OCSP query and turns TimestampFabrikasi-independent OCSPFabrikasi codes into this
   * class's codes. The result vector always has the code at index 0, followed by response data on
   * definite answers.
   */
  private Vector ocspSorgusuYapTumCevapGetir(Certificate sorgulanacakSertifika,
                                             Certificate kokSertifika,
                                             String ocspAdresi,
                                             int timeoutSeconds)
  {
    // Built before the try, so even the exception path returns a vector with a code.
    Vector resultVec = new Vector();
    try
    {
      // The extension set is read first; a missing set throws and gives 60.
      Extensions exts = sorgulanacakSertifika.gettbsCertificate().getextensions();
      Extension authInfoExt = exts.getExtensionByOID(
          "1.3.6.1.5.5.7.1.1");
      // A certificate without authority information access gives 62, even if an explicit address
      // was supplied.
      if (authInfoExt == null) {
        resultVec.addElement(new Integer(62));
        return resultVec;
      }

      String adres = null;
      // Without an explicit address, the OCSP location is read from the certificate.
      if(ocspAdresi==null)
      {
        AuthorityInfoAccessSyntax aias = new AuthorityInfoAccessSyntax();
        aias.decodeExtVal( (byte[]) authInfoExt.getextnValue().getValue());

        Vector vecAccess = aias.getAccessDescriptions();
        for (int i = 0; i < vecAccess.size(); i++) {
          AccessDescription acDesc = (AccessDescription) vecAccess.elementAt(i);

          if ( ( (String) acDesc.getAccessMethod().getValue()).equals(
              "1.3.6.1.5.5.7.48.1")) {
            adres = acDesc.getAccessLocation().getURI();
          }
        }
        if (adres == null) {
          resultVec.addElement(new Integer(62));
          return resultVec;
        }
      }
      else
      {
        // An explicit address overrides the one in the certificate.
        adres = ocspAdresi;
      }

      // The query uses ocspHashAlgoritmasi and the timeout passed in.
      Vector sonucVec = OCSPFabrikasi.queryUsingOCSP(sorgulanacakSertifika,
          kokSertifika,
          adres,
          timeoutSeconds,
          ocspHashAlgoritmasi);

      // map the OCSP query result code to this class's status code
      int sorguSonuc = ( (Integer) sonucVec.elementAt(0)).intValue();
      // The mapping is 1 to 66, 2 to 65, 3 to 67, 4 to 68, 5 to 63, 6 to 64, 7 to 69, 8 to 70 and
      // 9 to 71.
      switch (sorguSonuc) {
        case 1:
          resultVec.addElement(new Integer(66));
          break;
        case 2:
          resultVec.addElement(new Integer(65));
          break;
        case 3:
          resultVec.addElement(new Integer(67));
          break;
        case 4:
          resultVec.addElement(new Integer(68));
          break;
        case 5:
          resultVec.addElement(new Integer(63));
          break;
        case 6:
          resultVec.addElement(new Integer(64));
          break;
        // Good: [69, response bytes, date].
        case 7:
          resultVec.addElement(new Integer(69));
          resultVec.addElement( (byte[]) sonucVec.elementAt(1));
          resultVec.addElement( (Date) sonucVec.elementAt(2));
          break;
        // Revoked comes in two layouts, depending on whether the reason and revocation date were
        // provided.
        case 8:
          resultVec.addElement(new Integer(70));
          // The five-element form becomes [70, reason, revocation date, response bytes, date].
          if(sonucVec.size()==5) {
            resultVec.addElement((Integer)sonucVec.elementAt(1));
            resultVec.addElement((Date)sonucVec.elementAt(2));
            resultVec.addElement((byte[])sonucVec.elementAt(3));
            resultVec.addElement((Date)sonucVec.elementAt(4));
          }
          else
          {
            resultVec.addElement((byte[]) sonucVec.elementAt(1));
            resultVec.addElement((Date) sonucVec.elementAt(2));
          }
          break;
        // Unknown: [71, response bytes, date].
        case 9:
          resultVec.addElement(new Integer(71));
          resultVec.addElement( (byte[]) sonucVec.elementAt(1));
          resultVec.addElement( (Date) sonucVec.elementAt(2));
          break;
        // Any other query code counts as an invalid response, 65.
        default:
          resultVec.addElement(new Integer(65));
          break;
      }

      return resultVec;
    }
    catch(Exception exc)
    {
      // Any exception gives [60].
      resultVec.addElement(new Integer(60));
      return resultVec;
    }
  }

  /**
   * Byte-wise equality; a null argument throws NullPointerException.
   */
  private static boolean areByteArraysEqual(byte[] bar1, byte[] bar2)
  {
    // Arrays of different length differ at once, for example a 20-byte and a 32-byte digest.
    if(bar1.length!=bar2.length){return false;}

    for(int i=0; i<bar1.length; i++)
    {
      if(bar1[i]!=bar2[i]) {return false;}
    }
    return true;
  }

  /**
   * Re-encodes a BER (e.g. indefinite-length) structure as DER, nested parts included.
   */
  private static byte[] convertFromIndefiniteLengthBERToDER(byte[] input)
  {
    try
    {
      // Uses Bouncy Castle to parse BER of any form and re-encode it as DER; null on failure.
      return org.bouncycastle.asn1.ASN1Primitive.fromByteArray(input).getEncoded("DER");
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }
}
