/*
 * Client for an ETSI TS 102 204 mobile-signature service reached over JAX-WS. It looks up a user's
 * signing certificate by MSISDN, sends signature requests, polls their status and wraps the
 * returned signature bytes into DER CMS SignedData. A signing round takes two calls on one
 * instance: goruntulenecekOzetHazirla fills satts, sonImzaTalebiSignedAttributes and hashBytes,
 * and mobilImzaTalebiGonder sends that digest. In asynchronous mode the caller reads the encoded
 * attributes through sonMobilImzaTalebiImzalananOzelliklerAl and later passes them to
 * mobilImzaSonucuSorgula. When the input is already a CMS SignedData, the new signature becomes a
 * countersignature on the deepest signer of a single chain, which the static helpers count, list,
 * strip and rebuild. The request methods catch exceptions, print them and report failure as null,
 * -1 or a status code.
 */
package com.pelnovia.dianta2.api;

import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;
import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.DecodeException;
import com.pelnovia.asn1.Null;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.SetOf;
import com.pelnovia.cms.DigestAlgorithmIdentifiers;
import com.pelnovia.cms.EncapsulatedContentInfo;
import com.pelnovia.cms.SignedAttributes;
import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerIdentifier;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.cms.SignerInfos;
import com.pelnovia.cms.UnsignedAttributes;
import com.pelnovia.cms.X509CertificateSet;
import com.pelnovia.pkcs7.CertificateSerialNumber;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.pkcs7.IssuerAndSerialNumber;
import com.pelnovia.smyy.utils.Base64;
import com.pelnovia.smyy.utils.CMSFabrikasi;
import com.pelnovia.smyy.utils.HashFabrikasi;
import com.pelnovia.x509.AlgorithmIdentifier;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.Certificate;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.etsi.uri.ts102204.v1_1.AdditionalServiceType;
import org.etsi.uri.ts102204.v1_1.DataType;
import org.etsi.uri.ts102204.v1_1.MSSRegistrationReqType;
import org.etsi.uri.ts102204.v1_1.MSSRegistrationRespType;
import org.etsi.uri.ts102204.v1_1.MSSSignatureReqType;
import org.etsi.uri.ts102204.v1_1.MSSSignatureRespType;
import org.etsi.uri.ts102204.v1_1.MSSStatusReqType;
import org.etsi.uri.ts102204.v1_1.MSSStatusRespType;
import org.etsi.uri.ts102204.v1_1.MeshMemberType;
import org.etsi.uri.ts102204.v1_1.MessageAbstractType;
import org.etsi.uri.ts102204.v1_1.MessagingModeType;
import org.etsi.uri.ts102204.v1_1.MobileUserType;
import org.etsi.uri.ts102204.v1_1.MssURIType;

import tr.com.pelnovia.mssp.MSSSignaturePortType;
import tr.com.pelnovia.mssp.MSSSignatureService;

/**
 * Calls are linked through instance state. msspServerAddress and hashAlgorithm persist across
 * calls, while every goruntulenecekOzetHazirla call overwrites the three signing fields. One
 * instance should therefore not interleave two synchronous signing rounds.
 */
public class Dianta2IstemciNesnesiEski {
	/**
	 * Status codes are compared with the integer statusCode in service responses and copied into
	 * ImzaDegerNesnesi results. In this class only DURUM_SERTIFIKA_KAYITLI and DURUM_IMZA_GECERLI
	 * change control flow, and DURUM_RED_GECERSIZ_PARAMETRE is also produced locally for bad
	 * arguments.
	 */
	public static final int DURUM_IMZA_TALEBI_ALINDI = 100;
	public static final int DURUM_RED_GECERSIZ_PARAMETRE = 101;
	public static final int DURUM_RED_GECERSIZ_VERI_UZUNLUGU = 103;
	public static final int DURUM_RED_BILINMEYEN_UYGULAMA = 104;
	public static final int DURUM_RED_GECERSIZ_KULLANICI = 105;

	public static final int DURUM_RED_ZAMAN_ASIMI = 208;
	public static final int DURUM_RED_KULLANICIYA_ULASILAMADI = 209;

	public static final int DURUM_RED_KULLANICININ_SERTIFIKASI_YOK = 422;
	public static final int DURUM_RED_KULLANICININ_SERTIFIKASI_DOGRULANAMADI = 425;
	public static final int DURUM_RED_SUNUCU_HATASI = 900;

	public static final int DURUM_SERTIFIKA_IPTAL_EDILMIS = 501;
	public static final int DURUM_IMZA_GECERLI = 502;
	public static final int DURUM_IMZA_GECERSIZ = 503;
	public static final int DURUM_ISLEM_DEVAM_EDIYOR = 504;

	public static final int DURUM_SERTIFIKA_KAYITLI = 408;
	/**
	 * This value is produced by this class itself. It is returned when a request method catches an
	 * exception, or when a countersignature could not be merged into the existing SignedData.
	 */
	public static final int DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI = -1;

	/**
	 * These are the only accepted values of calismaModu. Anything else is rejected with
	 * DURUM_RED_GECERSIZ_PARAMETRE before the service is contacted.
	 */
	public static final int MOD_SENKRON = 1;
	public static final int MOD_ASENKRON = 2;
	
	/**
	 * Values of sonSertifikaSorgusuBasariDurumu; each exit path of mobilImzaSertifikasiSorgula
	 * writes exactly one of them.
	 */
	public static final int SERTIFIKA_SORGU_BASARILI = 0;
	public static final int SERTIFIKA_SORGU_PARAMETRE_HATASI = 1;
	public static final int SERTIFIKA_SORGU_YAPILAMADI = 2;
	public static final int SERTIFIKA_SORGU_NUMARA_ICIN_GECERLI_SERTIFIKA_YOK = 3;

	/**
	 * Digest algorithm OIDs for setOzetAlgoritmasi; the constructor selects SHA_256. The chosen
	 * OID is passed to HashFabrikasi and also written as the digest AlgorithmIdentifier in
	 * SignerInfo and SignedData.
	 */
	public static final String SHA_1 = "1.3.14.3.2.26";
	public static final String SHA_256 = "2.16.840.1.101.3.4.2.1";
	
	/**
	 * Literal values handed to MessagingModeType.fromValue. MOD_SENKRON maps to the synch value
	 * and MOD_ASENKRON to the client-server value.
	 */
	private static final String MESSAGING_MODE_SYNCH = "synch";
	private static final String MESSAGING_MODE_ASYNCH_CLIENT_SERVER = "asynchClientServer";
	private static final String MESSAGING_MODE_ASYNCH_SERVER_SERVER = "asynchServerServer";
	/**
	 * Identifier placed as the MSSPID URI in the MSSPInfo of every request this class sends.
	 */
	private static final String VODAFONE_MSSP_ID = "http://mssp.example";
	/**
	 * Format URIs; signature requests set MSSFormat to the PKCS7 one.
	 */
	private static final String MSS_FORMAT_URI_CMS = "http://uri.etsi.org/TS102204/v1.1.2#CMS";
	private static final String MSS_FORMAT_URI_PKCS7 = "http://uri.etsi.org/TS102204/v1.1.2#PKCS7";

	private String msspServerAddress;	
	
	/**
	 * Digest algorithm OID string. It is read when the signature is prepared and again when the
	 * CMS is assembled, so changing it between those calls makes the SignerInfo digest algorithm
	 * disagree with the digest that was actually signed.
	 */
	private String hashAlgorithm;	
	
	/**
	 * Outcome of the most recent certificate query. Before any query it is the int default 0,
	 * which equals SERTIFIKA_SORGU_BASARILI.
	 */
	private int sonSertifikaSorgusuBasariDurumu;
	
	/**
	 * DER of the signed attributes built by the last goruntulenecekOzetHazirla call. In
	 * asynchronous mode the caller must keep these bytes, because mobilImzaSonucuSorgula rebuilds
	 * the SignerInfo from its argument and not from this field.
	 */
	private byte[] sonImzaTalebiSignedAttributes;
	
	/**
	 * Digest of sonImzaTalebiSignedAttributes, sent in base64 as DataToBeSigned; its last 16 bytes
	 * also form the string returned for display. It stays null until a preparation call reaches
	 * the point where it is computed.
	 */
	private byte[] hashBytes;
	
	/**
	 * Decoded form of the same signed attributes. It is placed into the SignerInfo when a
	 * synchronous request returns a valid signature.
	 */
	private SignedAttributes satts;
	
	
	

	/**
	 * MSSP sunucusunun IP adresini ya da DNS ismini alan yapici.
	 * Paket icindeki guven deposunu gecici dizine kopyalar ve sistem guven deposu olarak ayarlar.
	 * 
	 * @param msspIPVeyaHostname MSSP sunucusunun IP ya da hostname'i.
	 * 
	 */
	public Dianta2IstemciNesnesiEski(String msspIPVeyaHostname) {

		// hashAlgorithm and the server address are assigned before the trust store work. They
		// therefore stay set even when copying the store throws and the exception is only printed.
		try {
			
			hashAlgorithm = SHA_256;
			
			msspServerAddress = msspIPVeyaHostname;

			String tempdir = System.getProperty("java.io.tmpdir") + java.io.File.separator;

			// The store resource is loaded through the class loader of Dianta2IstemciNesnesi, so
			// it must be packaged where that loader finds it. A missing resource gives a null
			// stream, and the read below then throws into the catch.
			Class clazz = Dianta2IstemciNesnesi.class;
			ClassLoader classLoader = clazz.getClassLoader();
						
			// Guven deposu gecici dizine kopyalanip global olarak ayarlaniyor.
			InputStream inStreamStore = classLoader.getResourceAsStream("com/pelnovia/dianta2/api/vfssl.store");
			byte[] storeBytes = inStreamStore.readAllBytes();
			inStreamStore.close();

			// Each construction writes a new temp file holding the store bytes.
			java.io.File storeFile = java.io.File.createTempFile("vfssl", ".store", new java.io.File(tempdir));
			FileOutputStream fos = new FileOutputStream(storeFile);
			fos.write(storeBytes);
			fos.close();

			// These system properties are process-wide. Any other code in the JVM that reads the
			// default trust store settings sees this path and password.
			System.setProperty("javax.net.ssl.trustStore", storeFile.getAbsolutePath());
			System.setProperty("javax.net.ssl.trustStorePassword", "TRUSTSTORE_PASSWORD");
						
			
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
		
	/**
	 * Belirtilen cep telefonu numarasina ait mobil imza sertifikasini MSSP sunucusundan sorgular.
	 * 
	 * @param cepTelefonNo Kullanicinin MSISDN numarasi.
	 * @return Kullanicinin mobil imza sertifikasinin DER kodlanmis hali. Hata ya da
	 * 		   kullanicinin sertifikasinin olmamasi durumunda null degeri dondurulur. Sorgunun sonucunu
	 * 		   sonSertifikaSorgusuBasariDurumuAl() metodunu kullanarak ogrenebilirsiniz.
	 */
	public byte[] mobilImzaSertifikasiSorgula(String uygulamaID, String uygulamaParola, String cepTelefonNo) {

		try {
			
			// Any null argument ends the query before the server is contacted, with
			// SERTIFIKA_SORGU_PARAMETRE_HATASI recorded.
			if (uygulamaID == null || uygulamaParola == null || cepTelefonNo == null) {
				sonSertifikaSorgusuBasariDurumu = SERTIFIKA_SORGU_PARAMETRE_HATASI;
				return null;
			}
			
			// The endpoint is built from the constructor's address and replaces the generated
			// service's default address through the standard JAX-WS ENDPOINT_ADDRESS_PROPERTY.
			String url = "https://" + msspServerAddress + "/Dianta2/MSS_SignatureService?wsdl";
			MSSSignatureService service = new MSSSignatureService();
			MSSSignaturePortType port = service.getMSSSignaturePort();

			javax.xml.ws.BindingProvider provider = (javax.xml.ws.BindingProvider) port;
			provider.getRequestContext().put(
					javax.xml.ws.BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
					url);

			// The registration request uses protocol version 1.1. Its AP transaction ID is the
			// fixed "111", unlike signature requests, which carry the caller's ID.
			MSSRegistrationReqType regReqType = new MSSRegistrationReqType();
			regReqType.setMajorVersion(BigInteger.ONE);
			regReqType.setMinorVersion(BigInteger.ONE);

			MessageAbstractType.APInfo apInfo = new MessageAbstractType.APInfo();
			apInfo.setAPID(uygulamaID);
			apInfo.setAPPWD(uygulamaParola);
			apInfo.setAPTransID("111");
			// The Instant field carries the current local time, converted through the JAXP
			// calendar implementation.
			GregorianCalendar gregCal = new GregorianCalendar();
			XMLGregorianCalendarImpl dt = new XMLGregorianCalendarImpl(gregCal);
			apInfo.setInstant(dt);
			regReqType.setAPInfo(apInfo);

			MeshMemberType meshMemType = new MeshMemberType();
			meshMemType.setURI(VODAFONE_MSSP_ID);
			MessageAbstractType.MSSPInfo msspInfo = new MessageAbstractType.MSSPInfo();
			msspInfo.setMSSPID(meshMemType);
			regReqType.setMSSPInfo(msspInfo);

			MobileUserType mobut = new MobileUserType();
			mobut.setMSISDN(cepTelefonNo);
			regReqType.setMobileUser(mobut);

			// Only status DURUM_SERTIFIKA_KAYITLI returns certificate bytes. Every other status,
			// including rejections such as an unknown user or application, is recorded as
			// SERTIFIKA_SORGU_NUMARA_ICIN_GECERLI_SERTIFIKA_YOK.
			MSSRegistrationRespType regResp = port.mssRegistration(regReqType);
			int statusCode = regResp.getStatus().getStatusCode().getValue()
					.intValue();

			if (statusCode == DURUM_SERTIFIKA_KAYITLI) {
				byte[] certBytes = regResp.getX509Certificate();
				sonSertifikaSorgusuBasariDurumu = SERTIFIKA_SORGU_BASARILI;
				return certBytes;
			}
			else {
				sonSertifikaSorgusuBasariDurumu = SERTIFIKA_SORGU_NUMARA_ICIN_GECERLI_SERTIFIKA_YOK;
				return null;
			}
		} catch (Exception exc) {
			// Network, SOAP and parsing failures all land here. A response without a status also
			// ends here through the chained getters throwing.
			exc.printStackTrace();
			sonSertifikaSorgusuBasariDurumu = SERTIFIKA_SORGU_YAPILAMADI;
			return null;
		}
	}

	/**
	 * mobilImzaSertifikasiSorgula() metodunun son cagrisinin sonucunu dondurur.
	 * 
	 * @return SERTIFIKA_SORGU_BASARILI, SERTIFIKA_SORGU_PARAMETRE_HATASI, SERTIFIKA_SORGU_YAPILAMADI ya da
	 * 		 SERTIFIKA_SORGU_NUMARA_ICIN_GECERLI_SERTIFIKA_YOK.
	 */
	public int sonSertifikaSorgusuBasariDurumuAl() {
		return sonSertifikaSorgusuBasariDurumu;
	}
	
	/**
	 * Imzalanacak veri icin imzalanan ozellikleri (SignedAttributes) olusturur ve kullaniciya
	 * gosterilecek ozeti hazirlar. Veri bir CMS SignedData ise seri imza icin son imzanin imza
	 * degeri imzalanir, degilse verinin kendisi imzalanir. Olusturulan ozellikler ve ozetleri
	 * sonraki mobilImzaTalebiGonder() cagrisinda kullanilmak uzere saklanir.
	 *
	 * @param imzalanacakVeri Imzalanacak veri ya da seri imza icin mevcut CMS SignedData.
	 * @param kullaniciSertifikaByteDizisi DER kodlanmis olarak kullanicinin mobil imza sertifikasi.
	 * @return Imzalanan ozelliklerin ozetinin son 16 baytinin dortlu gruplar halindeki onaltilik gosterimi.
	 *         Hata durumunda null.
	 */
public String goruntulenecekOzetHazirla(byte[] imzalanacakVeri, byte[] kullaniciSertifikaByteDizisi) {
	
		try {
	
			// Serial signing is detected by trying to decode the input as a ContentInfo. When its
			// content type is signedData, the bytes hashed are the deepest existing signature's
			// value, not the document, so the new signature countersigns that signer.
			byte[] toBeSignedBytes = null;
			ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
			ContentInfo existingSignatureCinfo = null;
			
			// Imzalanacak verinin CMS SignedData olup olmadigini kontrol edelim
			boolean seriImza = false;
			try {
				existingSignatureCinfo = new ContentInfo("ci");
				existingSignatureCinfo.decode(imzalanacakVeri);
				// OIDs are compared by their dotted string values.
				if (((String)existingSignatureCinfo.getcontentType().getValue()).equals((String)idSignedData.getValue())) {
					// Seri imza: onceki imzanin imza degeri imzalanacak
					toBeSignedBytes = getInputForCounterSignature(existingSignatureCinfo);
					seriImza = true;
				}
				else {
					// CMS ama SignedData degil, veri oldugu gibi imzalanir
					toBeSignedBytes = imzalanacakVeri; 
				}
			}
			catch (Exception exc) {
				// CMS olarak cozulemedi, veri oldugu gibi imzalanir
				toBeSignedBytes = imzalanacakVeri;
			}
	
			// A certificate that fails to decode makes the whole method return null, leaving the
			// signing fields as set by the previous call.
			Certificate cert = new Certificate("mobileSignCert");
			cert.decode(kullaniciSertifikaByteDizisi);
	
			// Two digests are taken. The first is over the content and goes to CMSFabrikasi
			// together with the certificate and the serial flag. The second is over the DER of the
			// resulting signed attributes, and only that one is sent for signing and shown to the
			// user.
			byte[] hashOfTBSDataBytes = HashFabrikasi.hashAl(toBeSignedBytes, hashAlgorithm);
			satts = CMSFabrikasi.signedAttributesOlustur(seriImza, hashAlgorithm, hashOfTBSDataBytes, cert, 
					null, null, null, null, false, 
					null, null, null, null, null, 
					null, null);
			// The DER is kept both for mobilImzaTalebiGonder and for callers of
			// sonMobilImzaTalebiImzalananOzelliklerAl. It must be the exact bytes that were
			// hashed, because the signature covers them.
			sonImzaTalebiSignedAttributes = satts.getEncoded(); 
		
			hashBytes = HashFabrikasi.hashAl(sonImzaTalebiSignedAttributes, hashAlgorithm);
	
			// The full digest is printed with a space between every pair of bytes.
			System.out.println("goruntulenecekOzetHazirla: " + byteArrayToHexString(hashBytes, true));
			
			// Example with SHA-256: 32 digest bytes give 64 hex characters, and the substring
			// keeps the last 32, i.e. the final 16 bytes. formatHashStr then turns these into 8
			// groups such as "1A2B 3C4D ...". With SHA-1, the 40 characters are cut to their last
			// 32 the same way.
			String hexStrOfFullFingerprint = byteArrayToHexString(hashBytes, false);
			return formatHashStr(hexStrOfFullFingerprint.substring(hexStrOfFullFingerprint.length()-32));
		}
		catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
		
	}		
		
	/**
	 * Son goruntulenecekOzetHazirla() cagrisinda hazirlanan ozet icin MSSP sunucusuna mobil imza talebi gonderir.
	 * Senkron modda imza basariliysa CMS SignedData olusturulur; imzalanacak veri bir CMS SignedData ise
	 * yeni imza seri imza (counter signature) olarak eklenir.
	 * 
	 * @param uygulamaID Uygulamanin MSSP sistemindeki ID bilgisi.
	 * @param uygulamaParola Uygulamanin MSSP sistemindeki parolasi.
	 * @param uygulamaIslemID Uygulamanin bu islem icin verdigi islem numarasi.
	 * @param cepTelefonNo Imzacinin MSISDN numarasi.
	 * @param imzalanacakVeri Imzalanacak veri ya da seri imza icin mevcut CMS SignedData.
	 * @param kullaniciBilgilendirmeVerisi Kullanicinin telefonunda gosterilecek metin; null ya da bos ise gonderilmez.
	 * @param kullaniciSertifikaByteDizisi DER kodlanmis olarak kullanicinin mobil imza sertifikasi.
	 * @param islemeTaninanSure Talep icin taninan zaman asimi degeri.
	 * @param calismaModu MOD_SENKRON ya da MOD_ASENKRON.
	 * @return Durum kodu, (varsa) DER kodlanmis CMS imza, uygulama islem ID'si ve MSSP islem ID'sini iceren nesne.
	 */
	
	public ImzaDegerNesnesi mobilImzaTalebiGonder(String uygulamaID, String uygulamaParola, String uygulamaIslemID, String cepTelefonNo, byte[] imzalanacakVeri, String kullaniciBilgilendirmeVerisi, byte[] kullaniciSertifikaByteDizisi, int islemeTaninanSure, int calismaModu) {
		
		try {
			
			// The mode is checked before the null checks. Both failures return
			// DURUM_RED_GECERSIZ_PARAMETRE, echo the caller's transaction ID and carry no MSSP ID.
			if (calismaModu != MOD_SENKRON && calismaModu != MOD_ASENKRON) {
				ImzaDegerNesnesi res = new ImzaDegerNesnesi(DURUM_RED_GECERSIZ_PARAMETRE, null, uygulamaIslemID, null);
				return res;
			}
	
			// The display text is optional and is checked separately below.
			if (uygulamaID == null || uygulamaParola == null || uygulamaIslemID == null || cepTelefonNo == null || imzalanacakVeri == null) {
				ImzaDegerNesnesi res = new ImzaDegerNesnesi(DURUM_RED_GECERSIZ_PARAMETRE, null, uygulamaIslemID, null);
				return res;		
			}
	
			// The detection repeats the one in goruntulenecekOzetHazirla so that seriImza and the
			// decoded existingSignatureCinfo are at hand when the response arrives. The digest
			// sent is not recomputed here; the stored hashBytes is used.
			boolean seriImza = false;
			byte[] toBeSignedBytes = null;
			ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
			ContentInfo existingSignatureCinfo = null;
			
			// Imzalanacak verinin CMS SignedData olup olmadigini kontrol edelim
			try {
				existingSignatureCinfo = new ContentInfo("ci");
				existingSignatureCinfo.decode(imzalanacakVeri);
				if (((String)existingSignatureCinfo.getcontentType().getValue()).equals((String)idSignedData.getValue())) {
					// Seri imza: onceki imzanin imza degeri imzalanacak
					toBeSignedBytes = getInputForCounterSignature(existingSignatureCinfo);
					seriImza = true;
				}
				else {
					// CMS ama SignedData degil, veri oldugu gibi imzalanir
					seriImza = false;
					toBeSignedBytes = imzalanacakVeri; 
				}
			}
			catch (Exception exc) {
				// CMS olarak cozulemedi, veri oldugu gibi imzalanir
				seriImza = false;
				toBeSignedBytes = imzalanacakVeri;
			}
			// Decoding the certificate before building the request means a malformed certificate
			// ends in the catch without anything being sent.
			Certificate signerCert = new Certificate("signerCert");
			signerCert.decode(kullaniciSertifikaByteDizisi);
			
			// hashBytes comes from the last goruntulenecekOzetHazirla call. If no call has reached
			// that point it is null, this line throws, and the method returns
			// DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI. The caller must pass the same data and
			// certificate to both calls, since only the stored digest is sent.
			System.out.println("mobilImzaTalebiGonder: " + byteArrayToHexString(hashBytes, true));

			String url = "https://" + msspServerAddress + "/Dianta2/MSS_SignatureService?wsdl";
			MSSSignatureService service = new MSSSignatureService();
			MSSSignaturePortType port = service.getMSSSignaturePort();

			javax.xml.ws.BindingProvider provider = (javax.xml.ws.BindingProvider) port;
			provider.getRequestContext().put(
					javax.xml.ws.BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
					url);

			MSSSignatureReqType mssSignatureReq = new MSSSignatureReqType();
			mssSignatureReq.setMajorVersion(BigInteger.ONE);
			mssSignatureReq.setMinorVersion(BigInteger.ONE);

			MessageAbstractType.APInfo apInfo = new MessageAbstractType.APInfo();
			apInfo.setAPID(uygulamaID);
			apInfo.setAPPWD(uygulamaParola);
			apInfo.setAPTransID(uygulamaIslemID);
			GregorianCalendar gregCal = new GregorianCalendar();
			XMLGregorianCalendarImpl dt = new XMLGregorianCalendarImpl(gregCal);
			apInfo.setInstant(dt);
			mssSignatureReq.setAPInfo(apInfo);

			MeshMemberType meshMemType = new MeshMemberType();
			meshMemType.setURI(VODAFONE_MSSP_ID);
			MessageAbstractType.MSSPInfo msspInfo = new MessageAbstractType.MSSPInfo();
			msspInfo.setMSSPID(meshMemType);
			mssSignatureReq.setMSSPInfo(msspInfo);

			MobileUserType mobut = new MobileUserType();
			mobut.setMSISDN(cepTelefonNo);
			mssSignatureReq.setMobileUser(mobut);

			// Imzalanacak ozet base64 olarak gonderilir
			DataType dtype = new DataType();
			dtype.setMimeType("application/octet-stream");
			dtype.setEncoding("base64");
			Base64 b64 = new Base64();
			// The base64 text of hashBytes is the request's data value.
			dtype.setValue(b64.encodeToString(hashBytes, false));
			mssSignatureReq.setDataToBeSigned(dtype);
			
			// Display text is sent as plain text only when it is non-null and non-empty.
			if (kullaniciBilgilendirmeVerisi != null && !kullaniciBilgilendirmeVerisi.equals("")) {
				DataType dtypeDispText = new DataType();
				dtypeDispText.setMimeType("text/plain");
				dtypeDispText.setValue(kullaniciBilgilendirmeVerisi);
				mssSignatureReq.setDataToBeDisplayed(dtypeDispText);		
			}
			
			// One additional service is requested, identified by the TS 102 204 validate URI.
			MSSSignatureReqType.AdditionalServices adServices = new MSSSignatureReqType.AdditionalServices();
			AdditionalServiceType astSigValidate = new AdditionalServiceType();
			MssURIType uriSigVal = new MssURIType();
			uriSigVal.setMssURI("http://uri.etsi.org/TS102204/v1.1.2#validate");
			astSigValidate.setDescription(uriSigVal);
			adServices.getService().add(astSigValidate);
			mssSignatureReq.setAdditionalServices(adServices);

			// MSSP formatini PKCS#7 olarak ayarlama
			MssURIType pkcs7Uri = new MssURIType();
			pkcs7Uri.setMssURI(MSS_FORMAT_URI_PKCS7);
			mssSignatureReq.setMSSFormat(pkcs7Uri);

			// The timeout is sent as a BigInteger parsed from its decimal string, so 120 becomes
			// 120 and negative values pass through unchanged.
			mssSignatureReq.setTimeOut(new BigInteger(Integer.toString(islemeTaninanSure)));

			// Senkron ya da asenkron calisma modu
			MessagingModeType mesModeType = null;
			// The earlier mode check guarantees that one of these two branches sets mesModeType.
			if (calismaModu == MOD_SENKRON) {				
				mesModeType = MessagingModeType.fromValue(MESSAGING_MODE_SYNCH);
			}
			else
			if (calismaModu == MOD_ASENKRON) {				
				mesModeType = MessagingModeType.fromValue(MESSAGING_MODE_ASYNCH_CLIENT_SERVER);
			}	
			mssSignatureReq.setMessagingMode(mesModeType);

			// Imza talebini sunucuya gonder
			MSSSignatureRespType result = null;
			
			result = port.mssSignature(mssSignatureReq);

			// The status code is parsed from its string form. The MSSP transaction ID read next is
			// returned in every non-exception outcome, so asynchronous callers can poll with it.
			int donusDurum = Integer.parseInt(result.getStatus().getStatusCode().getValue().toString());

			String msspIslemIDStr = result.getMSSPTransID();
			
			// Senkron modda imza geldiyse CMS olusturulur
			if (calismaModu == MOD_SENKRON && donusDurum == DURUM_IMZA_GECERLI) {
				
				ImzaDegerNesnesi res = null;
				byte[] sigBytes = result.getMSSSignature().getBase64Signature();
			
				// For a first signature the document becomes the encapsulated content, so the
				// result is an attached SignedData.
				if (!seriImza) {
					// Ilk imza: yeni bir CMS SignedData olusturulur
					ContentInfo resCinfo = encapsulateSignatureInCMSSignedData(imzalanacakVeri, kullaniciSertifikaByteDizisi, satts, sigBytes); 					
					res = new ImzaDegerNesnesi(DURUM_IMZA_GECERLI, resCinfo.getEncoded(), uygulamaIslemID, msspIslemIDStr);
					return res;					
				}
				else {
					// In the counter case this SignedData has no encapsulated content. It only
					// carries the new SignerInfo and certificate into appendNewCounterSignature.
					ContentInfo counterCinfo = encapsulateSignatureInCMSSignedData(null, kullaniciSertifikaByteDizisi, satts, sigBytes); 					
					// Yeni imza mevcut imzaya seri imza olarak eklenir
					byte[] updatedCinfoBytes = appendNewCounterSignature(existingSignatureCinfo, counterCinfo.getEncoded());				

					// A null merge result is reported as a client-side failure, but the MSSP
					// transaction ID is kept because the service did sign.
					if (updatedCinfoBytes == null) {
						return new ImzaDegerNesnesi(DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI, null, uygulamaIslemID, msspIslemIDStr);
					}
					res = new ImzaDegerNesnesi(DURUM_IMZA_GECERLI, updatedCinfoBytes, uygulamaIslemID, msspIslemIDStr);
					return res;					
				}
			}
			else {
				ImzaDegerNesnesi res = new ImzaDegerNesnesi(donusDurum, null, uygulamaIslemID, msspIslemIDStr);
				return res;				
			}

		}
		catch (Exception exc) {
			// The exception path reports no MSSP transaction ID, since the response may never have
			// arrived.
			exc.printStackTrace();
			ImzaDegerNesnesi res = new ImzaDegerNesnesi(DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI, null, uygulamaIslemID, null);
			return res;
		}			
	}

	/**
	 * Son goruntulenecekOzetHazirla() cagrisinda olusturulan imzalanan ozellikleri (SignedAttributes) dondurur.
	 * Asenkron modda mobilImzaSonucuSorgula() metoduna verilmek uzere saklanmalidir.
	 * 
	 * @return DER kodlanmis imzalanan ozellikler.
	 */
	public byte[] sonMobilImzaTalebiImzalananOzelliklerAl() {
		return sonImzaTalebiSignedAttributes;
	}
	
	/**
	 * Daha once gonderilmis bir mobil imza talebinin sonucunu MSSP sunucusundan sorgular.
	 * Imza basariliysa CMS SignedData olusturulur; imzalanan veri bir CMS SignedData ise
	 * yeni imza seri imza olarak eklenir.
	 * 
	 * @param uygulamaID
	 * @param uygulamaParola
	 * @param uygulamaIslemID
	 * @param msspIslemID
	 * @param imzalananVeri Imzalanan veri ya da seri imza icin mevcut CMS SignedData.
	 * @param kullaniciSertifikaByteDizisi
	 * @param imzalananOzellikler
	 * 
	 * @return Durum kodu, (varsa) DER kodlanmis CMS imza ve islem ID'lerini iceren nesne.
	 */
	public ImzaDegerNesnesi mobilImzaSonucuSorgula(String uygulamaID, String uygulamaParola, String uygulamaIslemID, String msspIslemID, byte[] imzalananVeri, byte[] kullaniciSertifikaByteDizisi, byte[] imzalananOzellikler) {
		
		try {
			// No argument is checked here; a null argument flows into the request or into decoding
			// and ends in the catch.
			String url = "https://" + msspServerAddress + "/Dianta2/MSS_SignatureService?wsdl";
			MSSSignatureService service = new MSSSignatureService();
			MSSSignaturePortType port = service.getMSSSignaturePort();

			javax.xml.ws.BindingProvider provider = (javax.xml.ws.BindingProvider) port;
			provider.getRequestContext().put(
					javax.xml.ws.BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
					url);

			MSSStatusReqType statusReq = new MSSStatusReqType();
			statusReq.setMajorVersion(BigInteger.ONE);
			statusReq.setMinorVersion(BigInteger.ONE);

			MessageAbstractType.APInfo apInfo = new MessageAbstractType.APInfo();
			apInfo.setAPID(uygulamaID);
			apInfo.setAPPWD(uygulamaParola);
			apInfo.setAPTransID(uygulamaIslemID);
			GregorianCalendar gregCal = new GregorianCalendar();
			XMLGregorianCalendarImpl dt = new XMLGregorianCalendarImpl(gregCal);
			apInfo.setInstant(dt);
			statusReq.setAPInfo(apInfo);

			MeshMemberType meshMemType = new MeshMemberType();
			meshMemType.setURI(VODAFONE_MSSP_ID);
			MessageAbstractType.MSSPInfo msspInfo = new MessageAbstractType.MSSPInfo();
			msspInfo.setMSSPID(meshMemType);
			statusReq.setMSSPInfo(msspInfo);

			// The MSSP transaction ID from the earlier asynchronous request ties this status query
			// to it.
			statusReq.setMSSPTransID(msspIslemID);

			MSSStatusRespType statusResp = port.mssStatusQuery(statusReq);

			int donusDurum = Integer.parseInt(statusResp.getStatus().getStatusCode().getValue().toString());
			
			// Only DURUM_IMZA_GECERLI leads to CMS assembly. Pending or rejected statuses are
			// passed back unchanged with both transaction IDs.
			if (donusDurum == DURUM_IMZA_GECERLI) {
				
				byte[] sigBytes = statusResp.getMSSSignature().getBase64Signature();
				boolean seriImza = false;
				
				// Imzalanan veri bir CMS SignedData ise imza seri imza olarak eklenir.
				ContentInfo existingSignatureCinfo = null;
				// A null imzalananVeri skips detection, so the result is a SignedData whose
				// encapsulated content has a type but no content.
				if (imzalananVeri != null) {
					// Only the serial decision is needed here. The digest was fixed when the
					// request was sent, so the counter input is not recomputed.
					ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
					try {
						existingSignatureCinfo = new ContentInfo("ci");
						existingSignatureCinfo.decode(imzalananVeri);
						if (((String)existingSignatureCinfo.getcontentType().getValue()).equals((String)idSignedData.getValue())) {
							seriImza = true;
						}
						else {
							// CMS ama SignedData degil
							seriImza = false;
						}
					}
					catch (Exception exc) {
						// CMS olarak cozulemedi
						seriImza = false;
					}
				}
				
				// This local satts shadows the field. The signed attributes come from the caller's
				// stored bytes, so this method also works on a fresh instance, as long as
				// hashAlgorithm matches the value used when the attributes were built.
				SignedAttributes satts = new SignedAttributes("satts");
				satts.decode(imzalananOzellikler);
				
				ImzaDegerNesnesi res = null;
								
				if (!seriImza) {
					// Ilk imza: yeni bir CMS SignedData olusturulur
					ContentInfo resCinfo = encapsulateSignatureInCMSSignedData(imzalananVeri, kullaniciSertifikaByteDizisi, satts, sigBytes); 					
					res = new ImzaDegerNesnesi(DURUM_IMZA_GECERLI, resCinfo.getEncoded(), uygulamaIslemID, msspIslemID);
					return res;					
				}
				else {
					ContentInfo counterCinfo = encapsulateSignatureInCMSSignedData(null, kullaniciSertifikaByteDizisi, satts, sigBytes); 					
					// Yeni imza mevcut imzaya seri imza olarak eklenir
					byte[] updatedCinfoBytes = appendNewCounterSignature(existingSignatureCinfo, counterCinfo.getEncoded());				

					if (updatedCinfoBytes == null) {
						return new ImzaDegerNesnesi(DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI, null, uygulamaIslemID, msspIslemID);
					}
					res = new ImzaDegerNesnesi(DURUM_IMZA_GECERLI, updatedCinfoBytes, uygulamaIslemID, msspIslemID);
					return res;					
				}
				
				
			}
			else {
				ImzaDegerNesnesi res = new ImzaDegerNesnesi(donusDurum, null, uygulamaIslemID, msspIslemID);
				return res;
			}
		}
		catch (Exception exc) {
			exc.printStackTrace();
			
			// Unlike the other paths, the exception path returns no MSSP transaction ID.
			ImzaDegerNesnesi res = new ImzaDegerNesnesi(DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI, null, uygulamaIslemID, null);
			return res;			
		}
	}
	
	/**
	 * Hex-encodes bytes in upper case. With withSpace, a space goes before every even index except
	 * 0, which means one space after each pair of bytes.
	 */
	private static String byteArrayToHexString(byte[] input, boolean withSpace) {
		
		String res = "";
		
		for(int i = 0; i < input.length; i++) {

			if ((i != 0) && (i % 2 == 0)) {
				if (withSpace) {
				   res = res.concat(" "); 
				}
			}
			
			int val = input[i];
			// Java bytes are signed, so negative values are shifted into 0..255. For example -1
			// becomes 255, which toHexString renders as "ff" and the final upper-casing turns into
			// "FF".
			if (val < 0) {
				val = 256 + val;
			}

			// Values below 16 get a leading zero so each byte takes two characters. Example:
			// {0x0A, 0xFF, 0x01} with spaces gives "0AFF 01".
			if (val < 16) {
				res += "0";
			}

			res += Integer.toHexString(val);  
		}

		return res.toUpperCase();		
	}

	/**
	 * Splits the string into upper-case groups of four separated by single spaces. The loop stops
	 * once fewer than four characters remain, so "ABCDEF" gives "ABCD". Null or empty input, and
	 * strings shorter than four, are returned unchanged.
	 */
	private String formatHashStr(String s) {
	    if (s!=null && s.length()>0) {
	        StringBuilder sb = new StringBuilder();
	        for(int i=0; i < s.length()-3; i+=4) {
	            sb.append(s.substring(i, i+4).toUpperCase());
	            sb.append(' ');
	        }
	        if (sb.length() > 0) {
	        	s = sb.toString().trim();
	        }
	    }
	    return s;
	} 

	/**
	 * Builds a ContentInfo of type signedData around one SignerInfo. The SignerInfo has version 1,
	 * issuer and serial from the signer certificate, the current hashAlgorithm with NULL
	 * parameters as digest algorithm, the given signed attributes, the rsaEncryption OID as
	 * signature algorithm and signatureBytes as signature. The SignedData has version 3, lists
	 * that digest algorithm, holds only the signer certificate, and encapsulates id-data with
	 * tbsBytes, or with no content when tbsBytes is null. A certificate decoding failure
	 * propagates to the caller.
	 */
	private ContentInfo encapsulateSignatureInCMSSignedData(byte[] tbsBytes, byte[] signerCertBytes, SignedAttributes signedAttrs, byte[] signatureBytes) throws DecodeException {

		EncapsulatedContentInfo eci = new EncapsulatedContentInfo("eci");
		ObjectID idData = new ObjectID("idData", "1.2.840.113549.1.7.1");
		ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");

		eci.setEncapsulatedContentType(idData);
		if (tbsBytes != null) {
			OctetString tbsOctet = new OctetString("tbsOctet", tbsBytes);
			eci.setEncapsulatedContent(tbsOctet);
		}
		// Each composite is committed after its fields are set and before it is nested in the
		// enclosing structure. This class keeps that order throughout.
		eci.commitElementUpdate();

		// SignerInfo'yu olusturalim
		SignerInfo sinfo = new SignerInfo("sinfo");

		ASN1Integer cmsVersion = new ASN1Integer("cmsVersion", "1");
		Certificate signerCert = new Certificate("signerCert");
		signerCert.decode(signerCertBytes);

		IssuerAndSerialNumber iasn = new IssuerAndSerialNumber("iasn");
		iasn.setissuer(signerCert.gettbsCertificate().getissuer());
		CertificateSerialNumber signerSerialNo = new CertificateSerialNumber("signerSerial");
		signerSerialNo.setValue(signerCert.gettbsCertificate().getserialNumber());
		iasn.setserialNumber(signerSerialNo);
		iasn.commitElementUpdate();

		SignerIdentifier sid = new SignerIdentifier("sid");
		sid.setIssuerAndSerialNumber(iasn);

		// Whatever the variable names say, the OID written here is the current hashAlgorithm,
		// SHA-256 by default.
		ObjectID sha1_objId = new ObjectID("SHA-1");
		sha1_objId.setValue(hashAlgorithm);
		Null parNull = new Null("Null_par");
		Any anyNull = new Any("Any_null");
		anyNull.setValue(parNull);
		AlgorithmIdentifier sha1AlgId = new AlgorithmIdentifier("SHA1");
		sha1AlgId.setalgorithm(sha1_objId);
		sha1AlgId.setparameters(anyNull);
		sha1AlgId.commitElementUpdate();

		// The signature algorithm is fixed here to the rsaEncryption OID; it is not taken from the
		// certificate.
		ObjectID rsa_objId = new ObjectID("RSA");
		rsa_objId.setValue("1.2.840.113549.1.1.1");
		Null parNull2 = new Null("Null_par");
		Any anyNull2 = new Any("Any_null");
		anyNull2.setValue(parNull2);
		AlgorithmIdentifier rsaAlgId = new AlgorithmIdentifier("RSA");
		rsaAlgId.setalgorithm(rsa_objId);
		rsaAlgId.setparameters(anyNull2);
		rsaAlgId.commitElementUpdate();

		OctetString signatureOcts = new OctetString("signatureOcts", signatureBytes);

		sinfo.setCMSVersion(cmsVersion);
		sinfo.setSignerIdentifier(sid);
		sinfo.setDigestAlgorithm(sha1AlgId);
		sinfo.setSignedAttributes(signedAttrs);
		sinfo.setSignatureAlgorithm(rsaAlgId);
		sinfo.setSignature(signatureOcts);

		sinfo.commitElementUpdate();		

		// SignedData 
		SignedData sd = new SignedData("sd");
		ASN1Integer sdVersion = new ASN1Integer("sdVersion", "3");
		DigestAlgorithmIdentifiers dais = new DigestAlgorithmIdentifiers("dais");
		dais.addElement(sha1AlgId);
		X509CertificateSet certset = new X509CertificateSet("certset");
		// Yalnizca imzaci sertifikasi eklenir
		certset.addElement(signerCert);
		SignerInfos sinfos = new SignerInfos("sinfos");
		sinfos.addElement(sinfo);

		sd.setCMSVersion(sdVersion);
		sd.setDigestAlgorithms(dais);
		sd.setEncapContentInfo(eci);
		sd.setCertificates(certset);
		sd.setSignerInfos(sinfos);

		sd.commitElementUpdate();		

		// ContentInfo
		ContentInfo ci = new ContentInfo("ci");		
		ci.setcontentType(idSignedData);
		Any contSignedData = new Any("contSignedData", sd);
		ci.setcontent(contSignedData);

		ci.commitElementUpdate();		

		return ci;
	}
	
	/**
	 * Returns the signature value a new countersignature must cover. That is the top-level
	 * signer's value when no chain exists, otherwise the deepest countersigner's. Only element 0
	 * of each SignerInfos set is read, so the model is one signer per level. Any exception is
	 * printed and null is returned.
	 */
	private byte[] getInputForCounterSignature(ContentInfo existingSignatureCinfo) 
	{
		try 
		{
			byte[] existingSignatureBytes = existingSignatureCinfo.getEncoded();
			
			@SuppressWarnings("unchecked")
			Vector<byte[]> previousCounterSigs = getCounterSignaturesList(existingSignatureBytes);
			
			// En son imza imzalanacak
			SignerInfo previousSinfo = null;
			// The ContentInfo content is decoded as SignedData with the same three tag settings
			// used everywhere this class decodes bytes taken from getcontent().
			byte[] sdBytes = (byte[])existingSignatureCinfo.getcontent().getValue();
			SignedData topLevelSignedData = new SignedData("topLevelSignedData");
			topLevelSignedData.setTaggingMethod(2);
			topLevelSignedData.setTagClass((byte) -128);
			topLevelSignedData.setTagNumber(0);
			topLevelSignedData.decode(sdBytes);

			// getCounterSignaturesList returns null when counting fails. size() on null then
			// throws into the catch, and this method returns null.
			if (previousCounterSigs.size() == 0) {
				// Seri imza yoksa ust seviye SignerInfo alinir
				previousSinfo = (SignerInfo)((Vector)topLevelSignedData.getSignerInfos().getValue()).elementAt(0);
			}
			else {
				// Seri imza varsa en son eklenen seri imza alinir
				Vector stripped = removeLastCounterSignature(existingSignatureBytes);
				byte[] outerSinfoBytes = (byte[])stripped.elementAt(1);	
				previousSinfo = new SignerInfo("outerSinfo");
				previousSinfo.decode(outerSinfoBytes);
			}
			
			// Onceki imzanin imza degeri imzalanacak veridir
			byte[] tbsData = (byte[])previousSinfo.getSignature().getValue();

			return tbsData;
		}
		catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}	
	
	/**
	 * Attaches the SignerInfo inside newSignatureCinfoBytes as a countersignature on the deepest
	 * signer of existingSignatureCinfo. It then rebuilds every ancestor so the top-level
	 * SignerInfo holds the updated nesting, and adds the new certificate to the top-level set when
	 * it is not already there. Returns the new DER ContentInfo, or null on any exception.
	 */
	private byte[] appendNewCounterSignature(ContentInfo existingSignatureCinfo, byte[] newSignatureCinfoBytes) 
	{	
		try 
		{
			ContentInfo cinfoYeni = new ContentInfo("cinfoYeni");
			cinfoYeni.decode(newSignatureCinfoBytes);

			// Yeni imzanin SignerInfo'su ve sertifikasi
			SignerInfo yeniSinfo = null;
			byte[] yeniSdBytes = (byte[])cinfoYeni.getcontent().getValue();
			SignedData yeniSignedData = new SignedData("yeniSignedData");
			yeniSignedData.setTaggingMethod(2);
			yeniSignedData.setTagClass((byte) -128);
			yeniSignedData.setTagNumber(0);
			yeniSignedData.decode(yeniSdBytes);
			
			// The new SignedData comes from encapsulateSignatureInCMSSignedData, so its first
			// SignerInfo and first certificate are the new signer's.
			yeniSinfo = (SignerInfo)((Vector)yeniSignedData.getSignerInfos().getValue()).elementAt(0);
			Certificate yeniSignerCert = (Certificate)((Vector)yeniSignedData.getCertificates().getValue()).elementAt(0);

			@SuppressWarnings("unchecked")
			Vector<byte[]> previousCounterSigs = getCounterSignaturesList(existingSignatureCinfo.getEncoded());
	
			// Yeni imza en son imzaya eklenecek
			SignerInfo previousSinfo = null;
			byte[] sdBytes = (byte[])existingSignatureCinfo.getcontent().getValue();
			SignedData topLevelSignedData = new SignedData("topLevelSignedData");
			topLevelSignedData.setTaggingMethod(2);
			topLevelSignedData.setTagClass((byte) -128);
			topLevelSignedData.setTagNumber(0);
			topLevelSignedData.decode(sdBytes);

			// This is the same deepest-signer lookup as in getInputForCounterSignature, so the
			// attribute lands on the signer whose value was signed. With no chain, previousSinfo
			// is taken from topLevelSignedData itself and the rebuild block below is skipped.
			if (previousCounterSigs.size() == 0) {
				// Seri imza yoksa ust seviye SignerInfo alinir
				previousSinfo = (SignerInfo)((Vector)topLevelSignedData.getSignerInfos().getValue()).elementAt(0);
			}
			else {
				// Seri imza varsa en son eklenen seri imza alinir
				Vector stripped = removeLastCounterSignature(existingSignatureCinfo.getEncoded());
				byte[] outerSinfoBytes = (byte[])stripped.elementAt(1);	
				previousSinfo = new SignerInfo("outerSinfo");
				previousSinfo.decode(outerSinfoBytes);
			}

			// The attribute uses the PKCS #9 countersignature OID and holds a SET OF SignerInfo
			// containing only the new signer. attTypeCounterSig is reused for every rebuilt
			// ancestor attribute below.
			Attribute attCounterSig = new Attribute("attCounterSig");
			AttributeType attTypeCounterSig = new AttributeType("attTypeCounterSig");
			attTypeCounterSig.setValue("1.2.840.113549.1.9.6");
			SetOf attValsCounterSig = new SetOf("attValsSigCert", new SignerInfo());
			attValsCounterSig.addElement(yeniSinfo);
			attCounterSig.settype(attTypeCounterSig);
			attCounterSig.setvalues(attValsCounterSig);
			attCounterSig.commitElementUpdate();

			// If the holder already has unsigned attributes, the countersignature is appended to
			// them; otherwise a new set is created with it as the only member.
			if (previousSinfo.getUnsignedAttributes() != null &&
				previousSinfo.getUnsignedAttributes().getValue() != null) 
			{
				@SuppressWarnings("unchecked")
				Vector<Attribute> unsignedAttsVec = (Vector<Attribute>)previousSinfo.getUnsignedAttributes().getValue();
				unsignedAttsVec.add(attCounterSig);
			}
			else {
				UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
				unsignedAttrs.addElement(attCounterSig);
				previousSinfo.setUnsignedAttributes(unsignedAttrs);
			}
			
			// Degisen SignerInfo ust seviyelerdeki seri imzalara da yeniden yerlestirilir
			if (previousCounterSigs.size() > 0) 
			{
				SignerInfo childSinfo = previousSinfo;
				for (int i=0; i < previousCounterSigs.size()-1; i++) 
				{
					byte[] parentCinfoBytes = (byte[])previousCounterSigs.elementAt(i);	
					ContentInfo parentCinfo = new ContentInfo("ci");
					parentCinfo.decode(parentCinfoBytes);
					byte[] parentSdataBytes = (byte[])parentCinfo.getcontent().getValue();
					SignedData parentSdata = new SignedData("sd");
					parentSdata.setTaggingMethod(2);
					parentSdata.setTagClass((byte) -128);
					parentSdata.setTagNumber(0);
					parentSdata.decode(parentSdataBytes);
					SignerInfo parentSinfo = (SignerInfo)((Vector)parentSdata.getSignerInfos().getValue()).elementAt(0);
				
					Attribute attCounterSigParent = new Attribute("attCounterSig");
					SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
					attValsCounterSigParent.addElement(childSinfo);
					attCounterSigParent.settype(attTypeCounterSig);
					attCounterSigParent.setvalues(attValsCounterSigParent);
					attCounterSigParent.commitElementUpdate();
					if (parentSinfo.getUnsignedAttributes() != null &&
						parentSinfo.getUnsignedAttributes().getValue() != null) 
					{
						@SuppressWarnings("unchecked")
						Vector<Attribute> unsignedAttsVec = (Vector<Attribute>)parentSinfo.getUnsignedAttributes().getValue();
						unsignedAttsVec.add(attCounterSigParent);
					}
					else {
						UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
						unsignedAttrs.addElement(attCounterSigParent);
						parentSinfo.setUnsignedAttributes(unsignedAttrs);
					}
					childSinfo = parentSinfo;
				}

				// En ust seviye SignerInfo'daki seri imza ozelligi guncellenir
				SignerInfo topSinfo = (SignerInfo)((Vector)topLevelSignedData.getSignerInfos().getValue()).elementAt(0);
				Attribute attCounterSigParent22 = new Attribute("attCounterSig");
				SetOf attValsCounterSigParent22 = new SetOf("attValsSigCert", new SignerInfo());
				attValsCounterSigParent22.addElement(childSinfo);
				attCounterSigParent22.settype(attTypeCounterSig);
				attCounterSigParent22.setvalues(attValsCounterSigParent22);
				attCounterSigParent22.commitElementUpdate();
				
				if (topSinfo.getUnsignedAttributes() != null && topSinfo.getUnsignedAttributes().getValue() != null) {
					@SuppressWarnings("unchecked")
					Vector<Attribute> topUnsignedAttsVec = (Vector<Attribute>)topSinfo.getUnsignedAttributes().getValue();
					boolean updated = false;
					for (int k=0; k < topUnsignedAttsVec.size(); k++) {
						Attribute tempAtt = topUnsignedAttsVec.elementAt(k);
						AttributeType tempType = (AttributeType)tempAtt.gettype();
						if (((String)tempType.getValue()).equals("1.2.840.113549.1.9.6")) {
							tempAtt.setvalues(attValsCounterSigParent22);
							tempAtt.commitElementUpdate();
							updated = true;
						}
					}
					if (!updated) {
						topUnsignedAttsVec.addElement(attCounterSigParent22);
					}
				}
				else {
					UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
					unsignedAttrs.addElement(attCounterSigParent22);
					topSinfo.setUnsignedAttributes(unsignedAttrs);
				}
			
			}

			
			// Certificates are compared by their full DER bytes. The new signer's certificate is
			// appended only when no identical one is present, so the same signer countersigning
			// twice adds no duplicate.
			Vector existingCertsVec = (Vector)topLevelSignedData.getCertificates().getValue();
			boolean foundCert = false;
			
			// Yeni imzacinin sertifikasi yoksa eklenir
			byte[] signerCertBytes = yeniSignerCert.getEncoded();
			for (int j=0; j < existingCertsVec.size(); j++) {
				Certificate tempCert = (Certificate)existingCertsVec.elementAt(j);
				if (areByteArraysEqual(signerCertBytes, tempCert.getEncoded())) {
					foundCert = true;
					break;
				}
			}

			if (!foundCert) {
				((Vector)topLevelSignedData.getCertificates().getValue()).addElement(yeniSignerCert);
			}

			// The updated top-level SignedData is wrapped in a fresh ContentInfo of type
			// signedData and encoded.
			ContentInfo ci = new ContentInfo("ci");		
			ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
			ci.setcontentType(conTypeSignedDataObjId);
			Any contSignedData = new Any("contSignedData", topLevelSignedData);
			ci.setcontent(contSignedData);
			ci.commitElementUpdate();

			return ci.getEncoded();
		}
		catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Lists the chain as standalone ContentInfo encodings. It runs from the second-deepest
	 * countersignature up to the first, followed by the top-level signature with every
	 * countersignature removed, so the list length equals the count and the deepest
	 * countersignature is not listed. Each listed countersigner, without its child, is wrapped by
	 * putCounterSigInSeparateContentInfo over its parent's signature value. Returns an empty
	 * vector when there is no chain, and null when counting or any step fails.
	 */
	protected static Vector getCounterSignaturesList(byte[] input) 
	{
		try 
		{
			Vector<byte[]> result = new Vector<byte[]>();
			
			int count = countCounterSignatures(input);
			
			if (count == -1) {
				return null;
			}
			
			if (count == 0) {
				return result;
			}
			
			// Seri imzalar tek tek soyularak her biri ayri bir ContentInfo olarak listelenir
			Vector<byte[]> initialStripped = removeLastCounterSignature(input);			
			byte[] allInnerSigs = initialStripped.elementAt(0);
			
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(allInnerSigs);
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			
			byte[] beingProcessedBytes = allInnerSigs;

			// Trace for count 2 (top→L1→L2): initialStripped removes L2. The single pass strips L1
			// from that and yields L1 over the top's signature value, then the top alone, so the
			// result is [L1, top].
			for (int remaining=count; remaining > 1; remaining--) 
			{
				Vector stripped = removeLastCounterSignature(beingProcessedBytes);
				byte[] innerSigs = (byte[])stripped.elementAt(0);
				byte[] outerSinfoBytes = (byte[])stripped.elementAt(1);				
				byte[] parentSinfoBytes = (byte[])stripped.elementAt(2);
				SignerInfo outerSinfo = new SignerInfo("outerSinfo");
				outerSinfo.decode(outerSinfoBytes);
				SignerInfo parentSinfo = new SignerInfo("parentSinfo");
				parentSinfo.decode(parentSinfoBytes);
				// Every separated ContentInfo reuses the certificate set of the top-level
				// SignedData decoded once above.
				byte[] outerCinfoBytes = putCounterSigInSeparateContentInfo(outerSinfo, (byte[])parentSinfo.getSignature().getValue(), sd.getCertificates());
				result.add(outerCinfoBytes);				
				beingProcessedBytes = innerSigs;
			}
			
			// En icteki imza listenin sonuna eklenir
			result.add(beingProcessedBytes);
			
			return result;
		}
		catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Measures the chain depth recursively. Each countersignature attribute on the first
	 * SignerInfo is decoded, wrapped as its own SignedData over the parent's signature value, and
	 * counted as 1 plus its own depth. Example: top→L1→L2 gives 1 + (1 + 0) = 2. When several such
	 * attributes exist, count is overwritten, so the last one decides. Any exception returns -1.
	 */
	protected static int countCounterSignatures(byte[] input) 
	{
		try 
		{
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(input);
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
		
			// Only the first SignerInfo of the set is examined.
			SignerInfo sinfo = (SignerInfo)((Vector)sd.getSignerInfos().getValue()).elementAt(0);
			if (sinfo.getUnsignedAttributes() == null) {
				return 0;
			}
			else {
				int count = 0;
				Vector unsignedAttsVec = (Vector)sinfo.getUnsignedAttributes().getValue();
				for (int i=0; i < unsignedAttsVec.size(); i++) {
					Attribute tempAtt = (Attribute)unsignedAttsVec.elementAt(i);
					AttributeType tempType = (AttributeType)tempAtt.gettype();
					// Only the first value of the attribute's SET is taken as the countersigner.
					if (((String)tempType.getValue()).equals("1.2.840.113549.1.9.6")) {
						Any counterSigAttVal = (Any)((Vector)tempAtt.getvalues().getValue()).elementAt(0);
						SignerInfo counterSignerInfo = new SignerInfo("counterSignerInfo");
						counterSignerInfo.decode((byte[])counterSigAttVal.getValue());
						byte[] sepContentInfo = putCounterSigInSeparateContentInfo(counterSignerInfo, (byte[])sinfo.getSignature().getValue(), sd.getCertificates());
						count = 1 + countCounterSignatures(sepContentInfo);
					}
				}
				return count;
			}
		}
		catch (Exception exc) {
			exc.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Makes a countersigner the only signer of a new version 3 SignedData. Its encapsulated
	 * id-data content is the signature value being countersigned, its digest algorithm is the
	 * countersigner's own, and it carries the given certificate set. The counting and stripping
	 * code can then handle the countersigner like a top-level signer. Returns null on failure.
	 */
	private static byte[] putCounterSigInSeparateContentInfo(SignerInfo counterSignerInfo, byte[] signatureInputBytes, X509CertificateSet certificateSet) 
	{
		try 
		{
			EncapsulatedContentInfo eci = new EncapsulatedContentInfo("eci");
			ObjectID idData = new ObjectID("idData", "1.2.840.113549.1.7.1");
			eci.setEncapsulatedContentType(idData);
		
			OctetString tbsOctet = new OctetString("tbsOctet", signatureInputBytes);
			eci.setEncapsulatedContent(tbsOctet);
			eci.commitElementUpdate();
			
			SignedData sd = new SignedData("sd");
			ASN1Integer sdVersion = new ASN1Integer("sdVersion", "3");

			DigestAlgorithmIdentifiers dais = new DigestAlgorithmIdentifiers("dais");
			dais.addElement(counterSignerInfo.getDigestAlgorithm());

			SignerInfos sinfos = new SignerInfos("sinfos");
			sinfos.addElement(counterSignerInfo);

			sd.setCMSVersion(sdVersion);
			sd.setDigestAlgorithms(dais);
			sd.setEncapContentInfo(eci);
			sd.setCertificates(certificateSet);
			sd.setSignerInfos(sinfos);

			sd.commitElementUpdate();		
			
			// ContentInfo
			ContentInfo ci = new ContentInfo("ci");		
			ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
			ci.setcontentType(idSignedData);
			Any contSignedData = new Any("contSignedData", sd);
			ci.setcontent(contSignedData);

			ci.commitElementUpdate();		
			
			return ci.getEncoded();
		}
		catch (Exception exc) {
			exc.printStackTrace();
			return null;			
		}
	}
			
	/**
	 * En derindeki seri imzayi cikarir. Donen vektor: seri imzasi cikarilmis ContentInfo,
	 * cikarilan seri imzanin SignerInfo'su ve onun imzaladigi SignerInfo. Seri imza yoksa
	 * yalnizca girdinin kendisi doner.
	 */
	protected static Vector removeLastCounterSignature(byte[] input) 
	{
		// The walk follows only the first countersignature attribute of each SignerInfo. sinfoVec
		// records each SignerInfo holding one, and counterIndexVec records that attribute's
		// position. After the deepest attribute is removed, the recorded SignerInfos are written
		// back bottom-up, each into the slot of the one above, so the top-level SignerInfo inside
		// sd reflects the removal. Returns null on any exception.
		try 
		{
			boolean foundAtleastOneCounterSignature = false;
			
			Vector<byte[]> result = new Vector<byte[]>();
			
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(input);
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			
			SignerInfo sinfo = (SignerInfo)((Vector)sd.getSignerInfos().getValue()).elementAt(0);

			// With no unsigned attributes, the result has the unchanged input as its single
			// element. Callers read elements 1 and 2 only when a chain exists.
			if (sinfo.getUnsignedAttributes() == null) {
				result.add(input);
				return result;
			}

			boolean searchComplete = false;
			int count = 0;
			Vector unsignedAttsVec = (Vector)sinfo.getUnsignedAttributes().getValue(); 
			int attributeIndex = -1;
			SignerInfo parentSignerInfo = sinfo;
			SignerInfo childSignerInfo = null;
			// Yol uzerindeki SignerInfo'lar ve seri imza ozelliklerinin indisleri
			Vector sinfoVec = new Vector();
			Vector counterIndexVec = new Vector();
			
			// Trace for top→L1 (top's attribute 0)→L2 (L1's attribute 1). The first pass records
			// top with 0 and moves to L1's attributes. The second records L1 with 1 and moves to
			// L2's, which hold none, so the loop ends with parentSignerInfo L1, childSignerInfo L2
			// and attributeIndex 1.
			while (!searchComplete) 
			{
				boolean foundCounterSignatureInNode = false;
				
				for (int i=0; i < unsignedAttsVec.size(); i++) {
					Attribute tempAtt = (Attribute)unsignedAttsVec.elementAt(i);
					AttributeType tempType = (AttributeType)tempAtt.gettype();
					if (((String)tempType.getValue()).equals("1.2.840.113549.1.9.6")) {
						count++;
						foundAtleastOneCounterSignature = true;
						foundCounterSignatureInNode = true;
						attributeIndex = i;
						Any counterSigAttVal = (Any)((Vector)tempAtt.getvalues().getValue()).elementAt(0);
						SignerInfo counterSignerInfo = new SignerInfo("counterSignerInfo");
						counterSignerInfo.decode((byte[])counterSigAttVal.getValue());						
						// parentSignerInfo advances only from the second find on. On the first
						// find it stays the top-level sinfo.
						if (childSignerInfo != null) {
							parentSignerInfo = childSignerInfo;
						}
						childSignerInfo = counterSignerInfo;
						sinfoVec.add(parentSignerInfo);
						counterIndexVec.add(new Integer(i));
						if (childSignerInfo.getUnsignedAttributes() != null && childSignerInfo.getUnsignedAttributes().getValue() != null) {
							unsignedAttsVec = (Vector)childSignerInfo.getUnsignedAttributes().getValue(); 
						}
						else {
							// Bu seri imzanin altinda baska imza yok
							unsignedAttsVec = new Vector();
						}
						break;
					}
				}
				if (!foundCounterSignatureInNode) {
					searchComplete = true;
				}
			}
			
			if (foundAtleastOneCounterSignature) 
			{
				// Son seri imza ozelligi ustundeki SignerInfo'dan silinir
				Vector uavecToUpdate = (Vector)parentSignerInfo.getUnsignedAttributes().getValue();
				// The countersignature attribute is removed from its holder.
				uavecToUpdate.removeElementAt(attributeIndex);
				parentSignerInfo.getUnsignedAttributes().setValue(uavecToUpdate);

				// Degisen SignerInfo'lar ust seviyelerdeki ozelliklere yeniden yerlestirilir
				if (count > 1) {
					for (int j=sinfoVec.size()-2; j >= 0; j--) {
						SignerInfo upperSignerInfo = (SignerInfo)sinfoVec.elementAt(j);
						SignerInfo lowerSignerInfo = (SignerInfo)sinfoVec.elementAt(j+1);
						Any updatedCounterSigAttVal = new Any("updatedCounterSigAttVal", lowerSignerInfo);
						
						int upperLevelAttIndex = ((Integer)counterIndexVec.elementAt(j)).intValue();
						Vector upperAttributes = (Vector)upperSignerInfo.getUnsignedAttributes().getValue();
						Attribute tbuAtt = (Attribute)upperAttributes.elementAt(upperLevelAttIndex);
						((Vector)tbuAtt.getvalues().getValue()).removeElementAt(0);
						((Vector)tbuAtt.getvalues().getValue()).add(0, updatedCounterSigAttVal);
					}
				}
				
				// sd contains the edited top-level SignerInfo and is re-encoded into a new
				// ContentInfo.
				ContentInfo cinfo = new ContentInfo("cinfo");
				ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
				cinfo.setcontentType(idSignedData);
				Any contSignedData = new Any("contSignedData", sd);
				cinfo.setcontent(contSignedData);
				cinfo.commitElementUpdate();
				
				result.add(cinfo.getEncoded());
				// Element 1 is the removed countersigner and element 2 its former holder, encoded
				// after the removal.
				result.add(childSignerInfo.getEncoded());
				result.add(parentSignerInfo.getEncoded());
				
				return result;				
			}
			else {
				result.add(input);
				return result;
			}
			
		}
		catch (Exception exc) {
			exc.printStackTrace();
			return null;			
		}
	}

	/**
	 * Compares byte by byte; arrays of different length are unequal at once. A null argument
	 * throws.
	 */
	private static boolean areByteArraysEqual(byte[] bar1, byte[] bar2) {
		
		if (bar1.length != bar2.length) {
			return false;
		}
		
		for(int i=0; i < bar1.length; i++) {
			if (bar1[i] != bar2[i]) {
				return false;
			}
		}
		
		return true;
	}
				
    private static void trustAllHttpsCertificates() throws Exception {

		TrustManager[] trustAllCerts = new TrustManager[1];
		TrustManager tm = new TrustManager() {
			public X509Certificate[] getAcceptedIssuers() {
				return null;
			}
			public boolean isServerTrusted(X509Certificate[] certs) {
				return true;
			}
			public boolean isClientTrusted(X509Certificate[] certs) {
				return true;
			}
			public void checkServerTrusted(X509Certificate[] certs, String authType)
			throws CertificateException {
			}
			public void checkClientTrusted(X509Certificate[] certs, String authType)
			throws CertificateException {
			}
		};
		trustAllCerts[0] = tm;
		SSLContext sc = SSLContext.getInstance("SSL");
		sc.init(null, trustAllCerts, null);
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.
				getSocketFactory());
	}
		
	/**
	 * Kullanilan ozet algoritmasinin OID'sini dondurur.
	 * 
	 * @return Ozet algoritmasi OID'si
	 */
	public String getOzetAlgoritmasi() {
		return hashAlgorithm;
	}

	/**
	 * Takes an OID string such as SHA_1 or SHA_256. Set it before goruntulenecekOzetHazirla and
	 * keep it until the CMS is built, including on the instance that calls mobilImzaSonucuSorgula.
	 */
	public void setOzetAlgoritmasi(String hashAlgorithm) {
		this.hashAlgorithm = hashAlgorithm;
	}

}
