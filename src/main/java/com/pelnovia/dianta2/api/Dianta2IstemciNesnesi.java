/*
 * Client for a mobile-signature web service built on ETSI TS 102 204 message types. It looks up a
 * user's certificate by phone number. It prepares CMS signed attributes and the digest the phone
 * must sign, sends that digest in synchronous or asynchronous mode, and polls for the result. A
 * returned raw signature is then wrapped in a CMS SignedData, or grafted as a counter-signature
 * onto an existing SignedData. goruntulenecekOzetHazirla leaves the digest and attributes in
 * instance fields, which mobilImzaTalebiGonder reads unless the caller passes its own copies; the
 * status query takes the attributes back as an argument. The static helpers walk nested
 * counter-signature chains by decoding each level, wrapping it as its own ContentInfo and
 * recursing.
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
import com.pelnovia.smyy.utils.ImzaFabrikasi;
import com.pelnovia.x509.AlgorithmIdentifier;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.Certificate;

import java.io.File;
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
import javax.xml.ws.BindingProvider;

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
import org.etsi.uri.ts102204.v1_1.StatusType;

import tr.com.pelnovia.mssp.MSSSignaturePortType;
import tr.com.pelnovia.mssp.MSSSignatureService;

/**
 * One instance keeps the digest and signed attributes of the last prepared request, so two
 * prepare/send sequences run on the same instance at once would overwrite each other's state.
 */
public class Dianta2IstemciNesnesi {
	
	/**
	 * Status codes compared against the integer status code in server responses; 502 is the only
	 * code on which the send and query methods read a signature from the response.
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
	 * Produced by this client, never by the server: used when a request throws before or after the
	 * SOAP call, with the exception text copied into the result.
	 */
	public static final int DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI = -1;
	
	/**
	 * Mapped to the "synch" and "asynchClientServer" messaging modes; any other value makes
	 * mobilImzaTalebiGonder return DURUM_RED_GECERSIZ_PARAMETRE without sending anything.
	 */
	public static final int MOD_SENKRON = 1;
	public static final int MOD_ASENKRON = 2;
	
	
	/**
	 * Stored in sonSertifikaSorgusuBasariDurumu by both certificate query methods; only server
	 * code 408 maps to SERTIFIKA_SORGU_BASARILI.
	 */
	public static final int SERTIFIKA_SORGU_BASARILI = 0;
	public static final int SERTIFIKA_SORGU_PARAMETRE_HATASI = 1;
	public static final int SERTIFIKA_SORGU_YAPILAMADI = 2;
	public static final int SERTIFIKA_SORGU_NUMARA_ICIN_GECERLI_SERTIFIKA_YOK = 3;
	
	/**
	 * Özet algoritması OID değerleri
	 */
	public static final String SHA_1 = "1.3.14.3.2.26";
	/**
	 * Default for hashAlgorithm; the same OID string is passed to HashFabrikasi, to the
	 * signed-attribute builder and to ImzaFabrikasi to pick the signature algorithm.
	 */
	public static final String SHA_256 = "2.16.840.1.101.3.4.2.1";
	
	/**
	 * Passed to MessagingModeType.fromValue, which must accept these exact strings.
	 */
	private static final String MESSAGING_MODE_SYNCH = "synch";
	private static final String MESSAGING_MODE_ASYNCH_CLIENT_SERVER = "asynchClientServer";
	private static final String MESSAGING_MODE_ASYNCH_SERVER_SERVER = "asynchServerServer";
	/**
	 * Placed as the MSSPID URI in the MSSPInfo of each of the four request kinds built in this
	 * class.
	 */
	private static final String VODAFONE_MSSP_ID = "http://dianta2.vodafone.com.tr";
	private static final String MSS_FORMAT_URI_CMS = "http://uri.etsi.org/TS102204/v1.1.2#CMS";
	/**
	 * Requested as MSSFormat in signature requests; the returned bytes are treated as the raw
	 * signature value placed into a SignerInfo.
	 */
	private static final String MSS_FORMAT_URI_PKCS7 = "http://uri.etsi.org/TS102204/v1.1.2#PKCS7";
	
	private String msspServerAddress;
	/**
	 * Per-instance digest OID. The prepare step and the later wrapping step both read it, so it
	 * has to stay the same between goruntulenecekOzetHazirla and the send or query call that
	 * completes it.
	 */
	private String hashAlgorithm = Dianta2IstemciNesnesi.SHA_256;
	/**
	 * Milliseconds, static and so shared by every instance; 0 means the timeout property is not
	 * put on the request context.
	 */
	private static int REQUEST_TIMEOUT = 0;
	private static int CONNECT_TIMEOUT = 0;
	/**
	 * Starts at 0, which equals SERTIFIKA_SORGU_BASARILI before any query has run.
	 */
	private int sonSertifikaSorgusuBasariDurumu;
	/**
	 * DER encoding of the signed attributes from the last prepare step, or a copy of
	 * caller-supplied attributes; persisting it lets a later status query rebuild the SignerInfo.
	 */
	private byte[] sonImzaTalebiSignedAttributes;
	/**
	 * Digest of sonImzaTalebiSignedAttributes; this, not the data itself, is what is sent
	 * base64-encoded for the phone to sign.
	 */
	private byte[] hashBytes;													
	/**
	 * Decoded form of the same attributes, placed unchanged into the SignerInfo so that its
	 * encoding matches the bytes that were hashed.
	 */
	private SignedAttributes satts;
	
	/**
	 * @param saniye bağlantı kurma zaman aşımı süresi (saniye cinsinden, milisaniyeye çevrilir)
	 */
	public void baglantıKurmaZamanAsimiSuresiBelirle(int saniye)
	{	
		// Example: 30 seconds becomes 30000 ms. Inputs above 2147483 overflow int; a result that
		// wraps to zero or below is then ignored by the > 0 checks.
		CONNECT_TIMEOUT = saniye * 1000;
	}	

	/**
	 * @param saniye istek zaman aşımı süresi (saniye cinsinden, milisaniyeye çevrilir)
	 */
	public void baglantıZamanAsimiSureBelirle(int saniye)
	{
		// Written to a static field, so setting it on one instance changes the request timeout for
		// all instances.
		REQUEST_TIMEOUT = saniye * 1000;
	}

	/**
	 * Dianta2IstemciNesnesi istemci object'i oluşturur
	 * @param msspIPVeyaHostname uzak sunucu adresi
	 */
	public Dianta2IstemciNesnesi(String msspIPVeyaHostname)
	{
		// The SOAP endpoint is only resolved from this address at call time; nothing is contacted
		// here.
		this.msspServerAddress = msspIPVeyaHostname;                                                                                                                                                                                    
		// Runs on every construction through this constructor, each time writing a new temporary
		// file and resetting the JVM-wide trust store properties.
		this.createStoreFile();
	}

	/**
	 * Dianta2IstemciNesnesi istemci object'i oluşturur
	 * @param msspIPVeyaHostname uzak sunucu adresi
	 * @param createStoreFile default keystore store dosyası oluşturulacak mı oluşturulmayacak mı (true oluşturulacak, false  oluşturulmayacak)
	 */
	public Dianta2IstemciNesnesi(String msspIPVeyaHostname, boolean createStoreFile)
	{
		this.msspServerAddress = msspIPVeyaHostname;
		// With false, the JVM keeps whatever javax.net.ssl.trustStore settings it already has.
		if(createStoreFile)
		{
			this.createStoreFile();
		}
	}
	
	/**
	 * Paket içindeki 'vfssl.store' dosyasını geçici dizine yazar ve sunucu sertifikasını doğrulamak için trust store olarak tanımlar
	 */
	private void createStoreFile()
	{
        try
		{
        	String tempdir = System.getProperty("java.io.tmpdir");
        	ClassLoader loader = Dianta2IstemciNesnesi.class.getClassLoader();
                // Loaded from the classpath; if the resource is absent the stream is null, the
                // next line throws, and the catch leaves the trust store properties untouched.
                InputStream inStreamStore = loader.getResourceAsStream("com/pelnovia/dianta2/api/vfssl.store");
			byte[] storeBytes = inStreamStore.readAllBytes();
			inStreamStore.close();
			// createTempFile gives a unique name, so repeated constructions create separate files
			// rather than overwriting one.
			String storePath = File.createTempFile("vfssl", ".store", new File(tempdir)).getPath();
			FileOutputStream fos = new FileOutputStream(storePath);
			fos.write(storeBytes);
			fos.close();
			// System properties are process-wide, so this affects every TLS client in the JVM that
			// reads the default trust store, not only this instance.
			System.setProperty("javax.net.ssl.trustStore", storePath);
			System.setProperty("javax.net.ssl.trustStorePassword", "TRUSTSTORE_PASSWORD");
		}
		catch(Exception exc)
		{
			// Failure is only printed; the constructor still completes and later HTTPS calls use
			// whatever trust store the JVM has.
			exc.printStackTrace();
		}
	}
	
	/** Kullanıcının mobil imza sertifikasını sorgular, arka planda mssRegistration servisini çağırır.
	 * @param uygulamaID uygulama kimliği
	 * @param uygulamaParola uygulama parolası
	 * @param cepTelefonNo kullanıcının cep telefonu numarası
	 * @return kullanıcının mobil imza sertifikası, bulunamazsa veya hata olursa null
	 */
	public byte[] mobilImzaSertifikasiSorgula(String uygulamaID, String uygulamaParola, String cepTelefonNo)
	{
		try
		{
			// Missing arguments are rejected before any network call, leaving a parameter-error
			// status for sonSertifikaSorgusuBasariDurumuAl.
			if(uygulamaID == null || uygulamaParola == null || cepTelefonNo == null)
			{
				this.sonSertifikaSorgusuBasariDurumu = Dianta2IstemciNesnesi.SERTIFIKA_SORGU_PARAMETRE_HATASI;
				return null;
			}
			
			// The full WSDL URL is used directly as the endpoint address set on the port below.
			String url = "https://" + msspServerAddress + "/Dianta2/MSS_SignatureService?wsdl";
			
			// servis objemize bağlanıyoruz
			MSSSignatureService service = new MSSSignatureService();
			
			MSSSignaturePortType port = service.getMSSSignaturePort();
			BindingProvider provider = (BindingProvider)port;
			// Overrides whatever address the generated service was created with, through the
			// standard JAX-WS endpoint property.
			provider.getRequestContext().put("javax.xml.ws.service.endpoint.address", url);
			
			//timeout ayarı gerekiyorsa ayarlanması
			if(Dianta2IstemciNesnesi.REQUEST_TIMEOUT > 0)
			{
				// JAX-WS reference-implementation property key; set only when a positive timeout
				// was configured.
				provider.getRequestContext().put("com.sun.xml.ws.request.timeout", Dianta2IstemciNesnesi.REQUEST_TIMEOUT);
			}
			
			//timeout ayarı gerekiyorsa ayarlanması
			if(Dianta2IstemciNesnesi.CONNECT_TIMEOUT > 0)
			{
				provider.getRequestContext().put("com.sun.xml.ws.connect.timeout", Dianta2IstemciNesnesi.CONNECT_TIMEOUT);
			}
			
			// Talep modeli oluşturuluyor
			MSSRegistrationReqType regReqType = new MSSRegistrationReqType();
			
			// versiyon numaraları atanıyor (1.1)
			java.math.BigInteger majorVer = new java.math.BigInteger("1");
			regReqType.setMajorVersion(majorVer);
			regReqType.setMinorVersion(majorVer);
			
			// UUU bilgileri ekleniyor
			MessageAbstractType.APInfo apInfo = new MessageAbstractType.APInfo();
			apInfo.setAPID(uygulamaID);
			apInfo.setAPPWD(uygulamaParola);
			// Registration queries always carry the fixed transaction id "111"; only signature and
			// status requests use a caller-supplied id.
			apInfo.setAPTransID("111");
			// The request instant is the current local time, converted through the JDK-internal
			// XMLGregorianCalendarImpl.
			GregorianCalendar gregCal = new GregorianCalendar();
			XMLGregorianCalendarImpl dt = new XMLGregorianCalendarImpl(gregCal);
			apInfo.setInstant(dt);
			regReqType.setAPInfo(apInfo);
			
			
			// MSSP Kimlik bilgileri atanıyor 
			MeshMemberType meshMemType = new MeshMemberType();
			meshMemType.setURI(VODAFONE_MSSP_ID);
			MessageAbstractType.MSSPInfo msspInfo = new MessageAbstractType.MSSPInfo();
			msspInfo.setMSSPID(meshMemType);
			regReqType.setMSSPInfo(msspInfo);
			
			// cep telefonu numarası
			MobileUserType mobut = new MobileUserType();
			// The number is sent exactly as given, with no reformatting.
			mobut.setMSISDN(cepTelefonNo);
			regReqType.setMobileUser(mobut);
			
			// Blocking SOAP call; transport, fault or timeout exceptions land in the catch below
			// as SERTIFIKA_SORGU_YAPILAMADI.
			MSSRegistrationRespType regResp = port.mssRegistration(regReqType);
			// artık durum ve hatalara bakacağız
			
			if(regResp.getStatus().getStatusCode().getValue().intValue() == Dianta2IstemciNesnesi.DURUM_SERTIFIKA_KAYITLI)
			{
				// bu noktada sertifika var demektir, artık byte olarak buna ait veriyi döneceğiz
				byte[] certBytes = regResp.getX509Certificate();
				
				this.sonSertifikaSorgusuBasariDurumu = Dianta2IstemciNesnesi.SERTIFIKA_SORGU_BASARILI;
				return certBytes;
			}
			else
			{
				// Every other server code collapses into this one value and the server's message
				// is dropped; mobilImzaSertifikasiSorgulaSDN keeps the code and messages.
				this.sonSertifikaSorgusuBasariDurumu = Dianta2IstemciNesnesi.SERTIFIKA_SORGU_NUMARA_ICIN_GECERLI_SERTIFIKA_YOK;
				return null;
			}
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			// Also reached for server faults, not just local errors, because any exception from
			// the call lands here.
			this.sonSertifikaSorgusuBasariDurumu = Dianta2IstemciNesnesi.SERTIFIKA_SORGU_YAPILAMADI;
			return null;
		}
	}
	
	/**
	 * Kullanıcının mobil imza sertifikasını sorgular; sertifikayı durum kodu ve mesajlarıyla birlikte döner.
	 * @param uygulamaID uygulama kimliği
	 * @param uygulamaParola uygulama parolası
	 * @param cepTelefonNo kullanıcının cep telefonu numarası
	 * @return sorgu sonucunu içeren SertifikaDegerNesnesi
	 */
	public SertifikaDegerNesnesi mobilImzaSertifikasiSorgulaSDN(String uygulamaID, String uygulamaParola, String cepTelefonNo)
	{
		SertifikaDegerNesnesi sdn = null;
		String message = null;
		String message_detail = null;
		int statusCode = DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI;
		try
		{
			if(uygulamaID == null || uygulamaParola == null || cepTelefonNo == null)
			{
				this.sonSertifikaSorgusuBasariDurumu = Dianta2IstemciNesnesi.SERTIFIKA_SORGU_PARAMETRE_HATASI;
				// The code slot here holds the client constant 1, not a server status code, so
				// callers reading SertifikaDegerNesnesi must tell these small values from the
				// server codes above.
				sdn = new SertifikaDegerNesnesi(Dianta2IstemciNesnesi.SERTIFIKA_SORGU_PARAMETRE_HATASI, "uygulamaID, uygulamaParola, cepTelefonNo parametreleri bos gecilemez", "", null);
				return sdn;
			}
			
			
			String url = "https://" + msspServerAddress + "/Dianta2/MSS_SignatureService?wsdl";
			
			// servis objemize bağlanıyoruz
			MSSSignatureService service = new MSSSignatureService();
			
			MSSSignaturePortType port = service.getMSSSignaturePort();
			BindingProvider provider = (BindingProvider)port;
			provider.getRequestContext().put("javax.xml.ws.service.endpoint.address", url);
			
			//timeout ayarı gerekiyorsa ayarlanması
			if(Dianta2IstemciNesnesi.REQUEST_TIMEOUT > 0)
			{
				provider.getRequestContext().put("com.sun.xml.ws.request.timeout", Dianta2IstemciNesnesi.REQUEST_TIMEOUT);
			}
			
			//timeout ayarı gerekiyorsa ayarlanması
			if(Dianta2IstemciNesnesi.CONNECT_TIMEOUT > 0)
			{
				provider.getRequestContext().put("com.sun.xml.ws.connect.timeout", Dianta2IstemciNesnesi.CONNECT_TIMEOUT);
			}
			
			// Talep modeli oluşturuluyor
			MSSRegistrationReqType regReqType = new MSSRegistrationReqType();
			
			// versiyon numaraları atanıyor (1.1)
			java.math.BigInteger majorVer = new java.math.BigInteger("1");
			regReqType.setMajorVersion(majorVer);
			regReqType.setMinorVersion(majorVer);
			
			// UUU bilgileri ekleniyor
			MessageAbstractType.APInfo apInfo = new MessageAbstractType.APInfo();
			apInfo.setAPID(uygulamaID);
			apInfo.setAPPWD(uygulamaParola);
			apInfo.setAPTransID("111");
			GregorianCalendar gregCal = new GregorianCalendar();
			XMLGregorianCalendarImpl dt = new XMLGregorianCalendarImpl(gregCal);
			apInfo.setInstant(dt);
			regReqType.setAPInfo(apInfo);
			
			
			// MSSP Kimlik bilgileri atanıyor 
			MeshMemberType meshMemType = new MeshMemberType();
			meshMemType.setURI(VODAFONE_MSSP_ID);
			MessageAbstractType.MSSPInfo msspInfo = new MessageAbstractType.MSSPInfo();
			msspInfo.setMSSPID(meshMemType);
			regReqType.setMSSPInfo(msspInfo);
			
			// cep telefonu numarası
			MobileUserType mobut = new MobileUserType();
			mobut.setMSISDN(cepTelefonNo);
			regReqType.setMobileUser(mobut);
			
			MSSRegistrationRespType regResp = port.mssRegistration(regReqType);
			// artık durum ve hatalara bakacağız
			
			StatusType st = regResp.getStatus();
			statusCode = st.getStatusCode().getValue().intValue();
			message = st.getStatusMessage();
			// Reads the first element of StatusDetail's any list as a DataType; an empty list or
			// another element type throws and takes the catch path.
			message_detail = st.getStatusDetail() == null ? null : ((DataType)st.getStatusDetail().getAny().get(0)).getValue();
			
			// Same mapping as mobilImzaSertifikasiSorgula: 408 succeeds, every other code means no
			// valid certificate.
			this.sonSertifikaSorgusuBasariDurumu = statusCode == DURUM_SERTIFIKA_KAYITLI ? Dianta2IstemciNesnesi.SERTIFIKA_SORGU_BASARILI : Dianta2IstemciNesnesi.SERTIFIKA_SORGU_NUMARA_ICIN_GECERLI_SERTIFIKA_YOK;
			
			// The certificate bytes are passed whatever the status, so they may be null even when
			// a status code is present.
			sdn = new SertifikaDegerNesnesi(statusCode, message, message_detail, regResp.getX509Certificate());
			return sdn;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			this.sonSertifikaSorgusuBasariDurumu = Dianta2IstemciNesnesi.SERTIFIKA_SORGU_YAPILAMADI;
			// Client constant 2 in the code slot; both message fields come from the exception.
			sdn = new SertifikaDegerNesnesi(Dianta2IstemciNesnesi.SERTIFIKA_SORGU_YAPILAMADI, exc.getLocalizedMessage(), exc.getMessage(), null);
			return sdn;
		}
	}
	
	/**
	 * Son sertifika sorgusunun sonuç durumunu döner
	 */
	public int sonSertifikaSorgusuBasariDurumuAl()
	{
		return sonSertifikaSorgusuBasariDurumu;
	}
	
	/**
	 * İmzalanacak özellikleri hazırlar ve kullanıcıya gösterilecek parmak izini döner. mobilImzaTalebiGonder metodundan önce çağrılmalıdır;
	 * mobilImzaTalebiGonder bu metodun kaydettiği özet değerini imzaya gönderir.
	 * @param imzalanacakVeri imzalanacak veri; daha önce imzalanmış bir SignedData ise seri imza hazırlanır
	 * @param kullaniciSertifikaByteDizisi kullanıcının mobil imza sertifikası
	 * @return dörder karakterlik gruplar halinde onaltılık parmak izi, hata olursa null
	 */
	public String goruntulenecekOzetHazirla(byte[] imzalanacakVeri, byte[] kullaniciSertifikaByteDizisi)
	{
		try
		{
			byte[] toBeSignedBytes = null;
			// Used only to compare content types; a ContentInfo whose type matches is treated as
			// an existing signature to counter-sign.
			ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
			ContentInfo existingSignatureCinfo = null;
			boolean seriImza = false;
			try
			{
				// The decode attempt decides the mode: input that parses as a ContentInfo of type
				// SignedData is counter-signed, while anything that fails to parse or has another
				// type is signed as plain data by the catch and else branches.
				existingSignatureCinfo = new ContentInfo("ci");
				existingSignatureCinfo.decode(imzalanacakVeri);
				if(((String)existingSignatureCinfo.getcontentType().getValue()).equals((String)idSignedData.getValue()))
				{
					// önceden imzalanmış bir veriyi iki kere imzalama işlemi yapılıyor, SignedData yapısına sahip
					toBeSignedBytes = getInputForCounterSignature(existingSignatureCinfo);
					seriImza = true;
				}
				else
				{
					toBeSignedBytes = imzalanacakVeri;
				}
			}
			catch(Exception exc)
			{
				toBeSignedBytes = imzalanacakVeri;
			}
			
			// A certificate that does not decode throws before satts,
			// sonImzaTalebiSignedAttributes and hashBytes are touched, so their earlier values
			// stay in place.
			Certificate cert = new Certificate("mobileSignCert");
			cert.decode(kullaniciSertifikaByteDizisi);
			
			// Digest of the content (or of the previous signature value); it goes into the signed
			// attributes, not directly to the phone.
			byte[] hashOfTBSData = HashFabrikasi.hashAl(toBeSignedBytes, hashAlgorithm);
			// seriImza is passed so the attributes match the counter-signature case; the remaining
			// arguments are fixed at null or false.
			satts = CMSFabrikasi.signedAttributesOlustur(seriImza, hashAlgorithm, hashOfTBSData, cert, null, null, null, null, false, null, null, null, null, null, null, null);
			sonImzaTalebiSignedAttributes = satts.getEncoded();
			// The phone signs this digest of the DER-encoded attributes, so the attributes stored
			// above must be reused byte-for-byte when the signature is wrapped.
			hashBytes = HashFabrikasi.hashAl(sonImzaTalebiSignedAttributes, hashAlgorithm);
			System.out.println("goruntulenecekOzetHazirla: " + byteArrayToHexString(hashBytes, true));
			// Example: a 32-byte SHA-256 digest gives 64 hex characters, which formatHashStr turns
			// into 16 space-separated groups of four.
			String hexStrOfFullFingerprint = byteArrayToHexString(hashBytes, false);
			return this.formatHashStr(hexStrOfFullFingerprint);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Mobil imza talebini başlatan metoddur.
	 * @param uygulamaID uygulama kimliği
	 * @param uygulamaParola uygulama parolası
	 * @param uygulamaIslemID uygulamanın işlem kimliği
	 * @param cepTelefonNo kullanıcının cep telefonu numarası
	 * @param imzalanacakVeri imzalanacak veri
	 * @param kullaniciBilgilendirmeVerisi kullanıcıya gösterilecek metin (boşsa gönderilmez)
	 * @param kullaniciSertifikaByteDizisi kullanıcının mobil imza sertifikası
	 * @param islemeTaninanSure imza isteği zaman aşımı süresi
	 * @param calismaModu MOD_SENKRON veya MOD_ASENKRON
	 * @param hash İmzalanacak özet değeri (verilmezse son hazırlanan özet kullanılır)
	 * @param sonImzaTalebiOzellik İmzalanan özellikler (verilmezse son hazırlananlar kullanılır)
	 * @return ImzaDegerNesnesi döndürüyor
	 */
	public ImzaDegerNesnesi mobilImzaTalebiGonder(String uygulamaID, String uygulamaParola, String uygulamaIslemID, String cepTelefonNo, 
													byte[] imzalanacakVeri, String kullaniciBilgilendirmeVerisi, byte[] kullaniciSertifikaByteDizisi, int islemeTaninanSure, int calismaModu,
													byte[] hash, byte[] sonImzaTalebiOzellik)
	{
		// Delegates with rowImza false, so a successful synchronous result comes back wrapped as
		// CMS rather than as a bare signature.
		return mobilImzaTalebiGonder(uygulamaID, uygulamaParola, uygulamaIslemID, cepTelefonNo, 
													imzalanacakVeri, kullaniciBilgilendirmeVerisi, kullaniciSertifikaByteDizisi, islemeTaninanSure, calismaModu,
													hash, sonImzaTalebiOzellik, false);
	}

	/**
	 * With rowImza true, a successful synchronous response returns the raw signature bytes without
	 * building any CMS structure.
	 */
	public ImzaDegerNesnesi mobilImzaTalebiGonder(String uygulamaID, String uygulamaParola, String uygulamaIslemID, String cepTelefonNo, byte[] imzalanacakVeri, String kullaniciBilgilendirmeVerisi, byte[] kullaniciSertifikaByteDizisi, int islemeTaninanSure, int calismaModu, byte[] hash, byte[] sonImzaTalebiOzellik, boolean rowImza)
	{
		try
		{
			// Checked before the null checks; neither rejection path changes instance state.
			if(calismaModu != Dianta2IstemciNesnesi.MOD_SENKRON && calismaModu != Dianta2IstemciNesnesi.MOD_ASENKRON)
			{
				ImzaDegerNesnesi res = new ImzaDegerNesnesi(Dianta2IstemciNesnesi.DURUM_RED_GECERSIZ_PARAMETRE, null, uygulamaIslemID, null);
				return res;
			}
			// imzalanacakVeri is not required: when it is null, the wrapped SignedData carries no
			// encapsulated content and the mode is not counter-signature.
			if(uygulamaID == null || uygulamaParola == null || uygulamaIslemID == null || cepTelefonNo == null)
			{
				ImzaDegerNesnesi res = new ImzaDegerNesnesi(Dianta2IstemciNesnesi.DURUM_RED_GECERSIZ_PARAMETRE, null, uygulamaIslemID, null);
				return res;
			}
			
			// A caller-supplied digest replaces the prepared one, so a digest saved from
			// sonParmakIziDegeriAl can be sent from a fresh instance; an empty array counts as
			// absent.
			if(hash != null && hash.length > 0)
			{
				hashBytes = new byte[hash.length];
				System.arraycopy(hash, 0, hashBytes, 0, hash.length);
			}
			
			// Copied and decoded together so the digest bytes and the SignerInfo attributes stay
			// consistent. If decoding fails, the stored encoding has already been replaced when
			// the exception yields a -1 result.
			if(sonImzaTalebiOzellik != null && sonImzaTalebiOzellik.length > 0)
			{
				sonImzaTalebiSignedAttributes = new byte[sonImzaTalebiOzellik.length];
				System.arraycopy(sonImzaTalebiOzellik, 0, sonImzaTalebiSignedAttributes, 0, sonImzaTalebiOzellik.length);
				satts = new SignedAttributes("satts");
				satts.decode(sonImzaTalebiOzellik);
			}
			
			boolean seriImza = false;
			ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
			ContentInfo existingSignatureCinfo = null;
			// Repeats the detection done in goruntulenecekOzetHazirla; it must reach the same
			// answer because the attributes were built for that mode.
			if(imzalanacakVeri != null)
			{
				try
				{
					existingSignatureCinfo = new ContentInfo("ci");
					existingSignatureCinfo.decode(imzalanacakVeri);
					seriImza = ((String)existingSignatureCinfo.getcontentType().getValue()).equals((String)idSignedData.getValue());
				}
				catch(Exception exc)
				{
					seriImza = false;
				}
			}
			
			// Without a prior prepare or a supplied hash, hashBytes is null and this line throws,
			// returning DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI.
			System.out.println("mobilImzaTalebiGonder: " + byteArrayToHexString(hashBytes, true));
			
			String url = "https://" + msspServerAddress + "/Dianta2/MSS_SignatureService?wsdl";
			
			// servis objemize bağlanıyoruz
			MSSSignatureService service = new MSSSignatureService();
			MSSSignaturePortType port = service.getMSSSignaturePort();
			BindingProvider provider = (BindingProvider)port;
			provider.getRequestContext().put("javax.xml.ws.service.endpoint.address", url);
			
			//timeout ayarı gerekiyorsa ayarlanması
			if(Dianta2IstemciNesnesi.REQUEST_TIMEOUT > 0)
			{
				provider.getRequestContext().put("com.sun.xml.ws.request.timeout", Dianta2IstemciNesnesi.REQUEST_TIMEOUT);
			}
			
			//timeout ayarı gerekiyorsa ayarlanması
			if(Dianta2IstemciNesnesi.CONNECT_TIMEOUT > 0)
			{
				provider.getRequestContext().put("com.sun.xml.ws.connect.timeout", Dianta2IstemciNesnesi.CONNECT_TIMEOUT);
			}
			
			// Talep modeli oluşturuluyor
			MSSSignatureReqType mssSignatureReq = new MSSSignatureReqType();
			
			// versiyon numaraları atanıyor (1.1)
			java.math.BigInteger majorVer = new java.math.BigInteger("1");
			mssSignatureReq.setMajorVersion(majorVer);
			mssSignatureReq.setMinorVersion(majorVer);
			
			// UUU bilgileri ekleniyor
			MessageAbstractType.APInfo apInfo = new MessageAbstractType.APInfo();
			apInfo.setAPID(uygulamaID);
			apInfo.setAPPWD(uygulamaParola);
			// Unlike registration queries, the caller's transaction id is sent and echoed back in
			// every ImzaDegerNesnesi.
			apInfo.setAPTransID(uygulamaIslemID);
			GregorianCalendar gregCal = new GregorianCalendar();
			XMLGregorianCalendarImpl dt = new XMLGregorianCalendarImpl(gregCal);
			apInfo.setInstant(dt);
			mssSignatureReq.setAPInfo(apInfo);
			
			
			// MSSP Kimlik bilgileri atanıyor 
			MeshMemberType meshMemType = new MeshMemberType();
			meshMemType.setURI(VODAFONE_MSSP_ID);
			MessageAbstractType.MSSPInfo msspInfo = new MessageAbstractType.MSSPInfo();
			msspInfo.setMSSPID(meshMemType);
			mssSignatureReq.setMSSPInfo(msspInfo);
			
			// cep telefonu numarası
			MobileUserType mobut = new MobileUserType();
			mobut.setMSISDN(cepTelefonNo);
			mssSignatureReq.setMobileUser(mobut);
			
			
			// imzalanacak özet base64 olarak gönderiliyor
			DataType dtype = new DataType();
			dtype.setMimeType("application/octet-stream");
			dtype.setEncoding("base64");
			Base64 b64 = new Base64();
			dtype.setValue(b64.encodeToString(hashBytes, false));
			mssSignatureReq.setDataToBeSigned(dtype);
			
			// Display text is attached only when non-null and non-empty.
			if(kullaniciBilgilendirmeVerisi != null && !kullaniciBilgilendirmeVerisi.equals(""))
			{
				DataType dtypeDispText = new DataType();
				dtypeDispText.setMimeType("text/plain");
				dtypeDispText.setValue(kullaniciBilgilendirmeVerisi);
				mssSignatureReq.setDataToBeDisplayed(dtypeDispText);
			}
			
			// Asks the service for its validate additional service alongside the signature.
			MSSSignatureReqType.AdditionalServices adServices = new MSSSignatureReqType.AdditionalServices();
			AdditionalServiceType astSigValidate = new AdditionalServiceType();
			MssURIType uriSigVal = new MssURIType();
			uriSigVal.setMssURI("http://uri.etsi.org/TS102204/v1.1.2#validate");
			astSigValidate.setDescription(uriSigVal);
			adServices.getService().add(astSigValidate);
			mssSignatureReq.setAdditionalServices(adServices);
			
			MssURIType pkcs7Uri = new MssURIType();
			pkcs7Uri.setMssURI(MSS_FORMAT_URI_PKCS7);
			mssSignatureReq.setMSSFormat(pkcs7Uri);
			
			// Sent as the request's TimeOut element; the Integer.toString round trip only builds a
			// BigInteger from the int.
			java.math.BigInteger bigInt = new java.math.BigInteger(Integer.toString(islemeTaninanSure));
			mssSignatureReq.setTimeOut(bigInt);
			
			// The earlier mode check guarantees one of these two branches sets mesModeType.
			MessagingModeType mesModeType = null;
			if(calismaModu == Dianta2IstemciNesnesi.MOD_SENKRON)
			{
				mesModeType = MessagingModeType.fromValue(MESSAGING_MODE_SYNCH);
			}
			else if(calismaModu == Dianta2IstemciNesnesi.MOD_ASENKRON)
			{
				mesModeType = MessagingModeType.fromValue(MESSAGING_MODE_ASYNCH_CLIENT_SERVER);
			}
			mssSignatureReq.setMessagingMode(mesModeType);
			
			MSSSignatureRespType result = null;
			result = port.mssSignature(mssSignatureReq);
	        
	        StatusType st = result.getStatus();
			int donusDurum = st.getStatusCode().getValue().intValue();
			String message = st.getStatusMessage();
			String message_detail = st.getStatusDetail() == null ? null : ((DataType)st.getStatusDetail().getAny().get(0)).getValue();
			// Needed later as msspIslemID for mobilImzaSonucuSorgula when the request was sent
			// asynchronously.
			String msspIslemIDStr = result.getMSSPTransID();
			ImzaDegerNesnesi res = null;
			// A signature is read only for a synchronous request with status 502. An asynchronous
			// send returns its status and transaction id with null data, and the caller then polls
			// with mobilImzaSonucuSorgula.
			if(calismaModu == MOD_SENKRON && donusDurum == this.DURUM_IMZA_GECERLI)
			{
				byte[] sigBytes = result.getMSSSignature().getBase64Signature();
				if(rowImza)
				{
					res = new ImzaDegerNesnesi(this.DURUM_IMZA_GECERLI, sigBytes, uygulamaIslemID, msspIslemIDStr, message, message_detail);
					return res;
				}
				else if(!seriImza)
				{
					// Builds a new SignedData that embeds imzalanacakVeri as content, with satts
					// as the signed attributes and the returned bytes as the signature.
					ContentInfo resCinfo = encapsulateSignatureInCMSSignedData(imzalanacakVeri, kullaniciSertifikaByteDizisi, hashAlgorithm, satts, sigBytes);
					res = new ImzaDegerNesnesi(this.DURUM_IMZA_GECERLI, resCinfo.getEncoded(), uygulamaIslemID, msspIslemIDStr, message, message_detail);
					return res;
				}
				else
				{
					// Null content makes a wrapper used only to carry the new SignerInfo and
					// certificate into appendNewCounterSignature.
					ContentInfo counterCinfo = encapsulateSignatureInCMSSignedData(null, kullaniciSertifikaByteDizisi, hashAlgorithm, satts, sigBytes);
					byte[] updatedCinfoBytes = appendNewCounterSignature(existingSignatureCinfo, counterCinfo.getEncoded());
					// appendNewCounterSignature reports failure as null; throwing turns that into
					// a -1 result with this message.
					if(updatedCinfoBytes == null)
					{
						throw new Exception("Seri imza olusturulamadi");
					}
					res = new ImzaDegerNesnesi(this.DURUM_IMZA_GECERLI, updatedCinfoBytes, uygulamaIslemID, msspIslemIDStr, message, message_detail);
					return res;
				}
			}
			else
			{
				res = new ImzaDegerNesnesi(donusDurum, null, uygulamaIslemID, msspIslemIDStr, message, message_detail);
				return res;
			}
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			// Any exception after the mode and null checks, including decode, network and CMS
			// build failures, is reported with client code -1 and no MSSP transaction id.
			ImzaDegerNesnesi res = new ImzaDegerNesnesi(Dianta2IstemciNesnesi.DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI, null, uygulamaIslemID, null, exc.getLocalizedMessage(), exc.getMessage());
			return res;
		}
	}
	
	/**
	 * Caller should persist this after an asynchronous send and pass it back as
	 * imzalananOzellikler to mobilImzaSonucuSorgula.
	 */
	public byte[] sonMobilImzaTalebiImzalananOzelliklerAl()
	{
		return sonImzaTalebiSignedAttributes;
	}
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] sonParmakIziDegeriAl()
	{
		return hashBytes;
	}
	
	
	public ImzaDegerNesnesi mobilImzaSonucuSorgula(String uygulamaID, String uygulamaParola, String uygulamaIslemID, String msspIslemID, byte[] imzalananVeri, byte[] kullaniciSertifikaByteDizisi, byte[] imzalananOzellikler)
	{
		// Delegates with rowImza false, so a completed signature is wrapped as CMS.
		return mobilImzaSonucuSorgula(uygulamaID, uygulamaParola, uygulamaIslemID, msspIslemID, imzalananVeri, kullaniciSertifikaByteDizisi, imzalananOzellikler, false);
	}

	/**
	 * msspIslemID comes from the send response. imzalananVeri, the certificate and
	 * imzalananOzellikler must be the same ones used when the digest was prepared, since they are
	 * embedded in the SignerInfo next to the returned signature.
	 */
	public ImzaDegerNesnesi mobilImzaSonucuSorgula(String uygulamaID, String uygulamaParola, String uygulamaIslemID, String msspIslemID, byte[] imzalananVeri, byte[] kullaniciSertifikaByteDizisi, byte[] imzalananOzellikler, boolean rowImza)
	{
		try
		{
			String url = "https://" + msspServerAddress + "/Dianta2/MSS_SignatureService?wsdl";
			
			// servis objemize bağlanıyoruz
			MSSSignatureService service = new MSSSignatureService();
			
			MSSSignaturePortType port = service.getMSSSignaturePort();
			
			BindingProvider provider = (BindingProvider)port;
			provider.getRequestContext().put("javax.xml.ws.service.endpoint.address", url);
			
			//timeout ayarı gerekiyorsa ayarlanması
			if(Dianta2IstemciNesnesi.REQUEST_TIMEOUT > 0)
			{
				provider.getRequestContext().put("com.sun.xml.ws.request.timeout", Dianta2IstemciNesnesi.REQUEST_TIMEOUT);
			}
			
			//timeout ayarı gerekiyorsa ayarlanması
			if(Dianta2IstemciNesnesi.CONNECT_TIMEOUT > 0)
			{
				provider.getRequestContext().put("com.sun.xml.ws.connect.timeout", Dianta2IstemciNesnesi.CONNECT_TIMEOUT);
			}
		
			// yeni bir sorgu talebi oluturuyoruz
			MSSStatusReqType statusReq = new MSSStatusReqType();
			
			// versiyon numaraları atanıyor (1.1)
			java.math.BigInteger majorVer = new java.math.BigInteger("1");
			statusReq.setMajorVersion(majorVer);
			statusReq.setMinorVersion(majorVer);
			
			// UUU bilgileri ekleniyor
			MessageAbstractType.APInfo apInfo = new MessageAbstractType.APInfo();
			apInfo.setAPID(uygulamaID);
			apInfo.setAPPWD(uygulamaParola);
			apInfo.setAPTransID(uygulamaIslemID);
			GregorianCalendar gregCal = new GregorianCalendar();
			XMLGregorianCalendarImpl dt = new XMLGregorianCalendarImpl(gregCal); 
			apInfo.setInstant(dt);
			statusReq.setAPInfo(apInfo);
			
			// MSSP Kimlik bilgileri atanıyor 
			MeshMemberType meshMemType = new MeshMemberType();
			meshMemType.setURI(VODAFONE_MSSP_ID);
			MessageAbstractType.MSSPInfo msspInfo = new MessageAbstractType.MSSPInfo();
			msspInfo.setMSSPID(meshMemType);
			statusReq.setMSSPInfo(msspInfo);
			
			// transaction id bilgisi tanıtılıyor
			statusReq.setMSSPTransID(msspIslemID);
			
			MSSStatusRespType statusResp = port.mssStatusQuery(statusReq);
			
			StatusType st = statusResp.getStatus();
			int donusDurum = st.getStatusCode().getValue().intValue();
			String message = st.getStatusMessage();
			String message_detail = st.getStatusDetail() == null ? null : ((DataType)st.getStatusDetail().getAny().get(0)).getValue();
			// Any other code, such as 504 while the user has not yet answered, comes back with
			// null data so the caller can query again later.
			if(donusDurum == this.DURUM_IMZA_GECERLI)
			{
				byte[] sigBytes = statusResp.getMSSSignature().getBase64Signature();
				if(rowImza)
				{
					ImzaDegerNesnesi res = new ImzaDegerNesnesi(this.DURUM_IMZA_GECERLI, sigBytes, uygulamaIslemID, msspIslemID, message, message_detail);
					return res;
				}
				else
				{
					boolean seriImza = false;
					ContentInfo existingSignatureCinfo = null;
					if(imzalananVeri != null)
					{
						ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
						try
						{
							existingSignatureCinfo = new ContentInfo("ci");
							existingSignatureCinfo.decode(imzalananVeri);
							seriImza = ((String)existingSignatureCinfo.getcontentType().getValue()).equals((String)idSignedData.getValue());
						}
						catch(Exception exc)
						{
							seriImza = false;
						}
				    }
					
					// Replaces the instance's satts. Attributes that fail to decode throw and give
					// a -1 result even though the server already returned a valid signature.
					satts = new SignedAttributes("satts");
					satts.decode(imzalananOzellikler);
					
					if(!seriImza)
					{
						ContentInfo resCinfo = encapsulateSignatureInCMSSignedData(imzalananVeri, kullaniciSertifikaByteDizisi, hashAlgorithm, satts, sigBytes);
						ImzaDegerNesnesi res = new ImzaDegerNesnesi(this.DURUM_IMZA_GECERLI, resCinfo.getEncoded(), uygulamaIslemID, msspIslemID, message, message_detail);
						return res;
					}
					else
					{
						// Same counter-signature path as the synchronous send: wrap the new signer
						// without content, then graft it onto the existing chain.
						ContentInfo counterCinfo = encapsulateSignatureInCMSSignedData(null, kullaniciSertifikaByteDizisi, hashAlgorithm, satts, sigBytes);
						byte[] updatedCinfoBytes = appendNewCounterSignature(existingSignatureCinfo, counterCinfo.getEncoded());
						if(updatedCinfoBytes == null)
						{
							throw new Exception("Seri imza olusturulamadi");
						}
						ImzaDegerNesnesi res = new ImzaDegerNesnesi(this.DURUM_IMZA_GECERLI, updatedCinfoBytes, uygulamaIslemID, msspIslemID, message, message_detail);
						return res;
					}
				}
			}
			else
			{
				ImzaDegerNesnesi res = new ImzaDegerNesnesi(donusDurum, null, uygulamaIslemID, msspIslemID, message, message_detail);
				return res;
			}
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			ImzaDegerNesnesi res = new ImzaDegerNesnesi(Dianta2IstemciNesnesi.DURUM_TALEP_GONDERILEMEDI_ISTEMCI_HATASI, null, uygulamaIslemID, null, exc.getLocalizedMessage(), exc.getMessage());
			return res;
		}
	}		
	
	/**
	 * Example: bytes 0A FF 01 with withSpace true give "0AFF 01", with a space before every even
	 * byte index after the first, so every four hex digits.
	 */
	private static String byteArrayToHexString(byte[] input, boolean withSpace)
	{
		String res = "";
		for(int i=0; i<input.length; i++)
		{
			if(i != 0 && i%2 == 0 && withSpace)
			{
				res = res.concat(" ");
			}
			// Java bytes are signed; adding 256 maps -1 to 255 so toHexString gives two digits
			// rather than "ffffffff".
			int val = input[i];
			if(val < 0)
			{
				val+=256;
			}
			// Pads values below 16 to two digits, so 0x0A becomes "0A" rather than "A".
			if(val < 16)
				res += "0";
			res = res + Integer.toHexString(val);
		}
		
		return res.toUpperCase();
	}
	
	/**
	 * Example: "ABCDEF01" becomes "ABCD EF01". A string shorter than four characters leaves the
	 * builder empty and is returned as given.
	 */
	private String formatHashStr(String s)
	{
		if(s != null && s.length() > 0)
		{
			StringBuilder sb = new StringBuilder();
			// Emits only complete four-character groups; SHA-1 and SHA-256 hex strings have 40 and
			// 64 characters, both multiples of four.
			for(int i=0; i<s.length()-3; i+=4)
			{
				sb.append(s.substring(i, i+4).toUpperCase());
				sb.append(' ');
			}
			if(sb.length() > 0)
				s = sb.toString().trim();
		}
		return s;
	}
	
	/**
	 * Builds a single-signer SignedData around a signature computed elsewhere, inside a
	 * ContentInfo typed as SignedData. The certificate supplies the signer identifier and is also
	 * stored in the certificate set.
	 */
	private static ContentInfo encapsulateSignatureInCMSSignedData(byte[] tbsBytes, byte[] signerCertBytes, String hashAlgorithmOID, SignedAttributes signedAttrs, byte[] signatureBytes) throws DecodeException
	{
		EncapsulatedContentInfo eci = new EncapsulatedContentInfo("eci");
		ObjectID idData = new ObjectID("idData", "1.2.840.113549.1.7.1");
		ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
		eci.setEncapsulatedContentType(idData);
		// When tbsBytes is null, no encapsulated content is set and only the id-data content type
		// remains.
		if(tbsBytes != null)
		{
			OctetString tbsOctet = new OctetString("tbsOctet", tbsBytes);
			eci.setEncapsulatedContent(tbsOctet);
		}
		eci.commitElementUpdate();
		
		SignerInfo sinfo = new SignerInfo("sinfo");
		
		// Version 1 matches the issuerAndSerialNumber signer identifier chosen below, as CMS
		// requires.
		ASN1Integer cmsVersion = new ASN1Integer("cmsVersion", "1");
		
		Certificate signerCert = new Certificate("signerCert");
		signerCert.decode(signerCertBytes);
		
		// The issuer and serial number are copied from the decoded certificate so verifiers can
		// match the SignerInfo to it.
		IssuerAndSerialNumber iasn = new IssuerAndSerialNumber("iasn");
		iasn.setissuer(signerCert.gettbsCertificate().getissuer());
		CertificateSerialNumber signerSerialNo = new CertificateSerialNumber("signerSerial");
		signerSerialNo.setValue(signerCert.gettbsCertificate().getserialNumber());
		iasn.setserialNumber(signerSerialNo);
		iasn.commitElementUpdate();
		
		SignerIdentifier sid = new SignerIdentifier("sid");
		sid.setIssuerAndSerialNumber(iasn);
		
		ObjectID hashObjId = new ObjectID("hashObjId");
		hashObjId.setValue(hashAlgorithmOID);
		AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("hashAlgId");
		hashAlgId.setalgorithm(hashObjId);
		hashAlgId.commitElementUpdate();
		
		// The signature algorithm OID is derived from the digest OID, so a digest OID that
		// ImzaFabrikasi cannot map gives an unusable SignatureAlgorithm.
		String signatureAlgOID = ImzaFabrikasi.mapHashOIDToSignatureAlgorithmOID(hashAlgorithmOID);
		ObjectID rsaWithHashobjId = new ObjectID("RSAwithHash");
		rsaWithHashobjId.setValue(signatureAlgOID);
		// The algorithm parameters are an explicit ASN.1 NULL wrapped in Any.
		Null parNull2 = new Null("Null_par");
		Any anyNull2 = new Any("Any_null");
		anyNull2.setValue(parNull2);
		AlgorithmIdentifier rsaAlgId = new AlgorithmIdentifier("RSAwithHash");
		rsaAlgId.setalgorithm(rsaWithHashobjId);
		rsaAlgId.setparameters(anyNull2);
		rsaAlgId.commitElementUpdate();
		
		OctetString signatureOcts = new OctetString("signatureOcts", signatureBytes);
		
		sinfo.setCMSVersion(cmsVersion);
		sinfo.setSignerIdentifier(sid);
		sinfo.setDigestAlgorithm(hashAlgId);
		// Must be the same attributes whose encoding was hashed and signed; any difference makes
		// the signature fail to verify.
		sinfo.setSignedAttributes(signedAttrs);
		sinfo.setSignatureAlgorithm(rsaAlgId);
		sinfo.setSignature(signatureOcts);
		sinfo.commitElementUpdate();
		
		SignedData sd = new SignedData("sd");
		
		ASN1Integer sdVersion = new ASN1Integer("sdVersion", "3");
		
		DigestAlgorithmIdentifiers dais = new DigestAlgorithmIdentifiers("dais");
		// One digest algorithm, the signer's certificate and one SignerInfo: exactly one signer.
		dais.addElement(hashAlgId);
		X509CertificateSet certset = new X509CertificateSet("certset");
		certset.addElement(signerCert);
		SignerInfos sinfos = new SignerInfos("sinfos");
		sinfos.addElement(sinfo);
		
		sd.setCMSVersion(sdVersion);
		sd.setDigestAlgorithms(dais);
		sd.setEncapContentInfo(eci);
		sd.setCertificates(certset);
		sd.setSignerInfos(sinfos);
		sd.commitElementUpdate();
		
		ContentInfo ci = new ContentInfo("ci");
		ci.setcontentType(idSignedData);
		Any contSignedData = new Any("contSignedData", sd);
		ci.setcontent(contSignedData);
		ci.commitElementUpdate();
		return ci;
	}

	
	/**
	 * Seri imza için imzalanacak veriyi, yani mevcut imzadaki en son imzacının imza değerini döner
	 */
	private byte[] getInputForCounterSignature(ContentInfo existingSignatureCinfo)
	{
		try
		{
			byte[] existingSignatureBytes = existingSignatureCinfo.getEncoded();
			Vector previousCounterSigs = getCounterSignaturesList(existingSignatureBytes);
			SignerInfo previousSinfo = null;
			// The value read from the ContentInfo's content field is the still-encoded SignedData,
			// which decode below parses.
			byte[] sdBytes = (byte[])existingSignatureCinfo.getcontent().getValue();
			// SignedData içerik alanında [0] EXPLICIT etiketli
			SignedData topLevelSignedData = new SignedData("topLevelSignedData");
			// Tag class byte -128 is 0x80, the context-specific class, so with tag number 0 the
			// decoder expects the [0] EXPLICIT wrapper around the SignedData.
			topLevelSignedData.setTaggingMethod(2);
			topLevelSignedData.setTagClass((byte) -128);
			topLevelSignedData.setTagNumber(0);
			topLevelSignedData.decode(sdBytes);
			
			// Only the first SignerInfo is considered in this and every other chain helper here.
			if(previousCounterSigs.size() == 0)
			{
				previousSinfo = (SignerInfo)((Vector)topLevelSignedData.getSignerInfos().getValue()).elementAt(0);
			}
			else
			{
				// Element 1 of removeLastCounterSignature is the deepest counter-signer. Example:
				// with top T countersigned by C1 and C1 by C2, this yields C2.
				Vector stripped = removeLastCounterSignature(existingSignatureBytes);
				byte[] outerSinfoBytes = (byte[])stripped.elementAt(1);
				previousSinfo = new SignerInfo("outerSinfo");
				previousSinfo.decode(outerSinfoBytes);
			}
			// Returned as the raw value for goruntulenecekOzetHazirla to hash.
			byte[] tbsData = (byte[])previousSinfo.getSignature().getValue();
			return tbsData;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		
		// Null on failure; the caller passes it straight to the digest step.
		return null;
	}
	
	/**
	 * Attaches the new SignerInfo as a counterSignature attribute on the deepest existing signer,
	 * re-embeds every changed level into its parent up to the top-level SignerInfo, and returns
	 * the re-encoded ContentInfo, or null on failure.
	 */
	private byte[] appendNewCounterSignature(ContentInfo existingSignatureCinfo, byte[] newSignatureCinfoBytes)
	{
		try
		{
			// The new signature arrives as the content-less wrapper made by
			// encapsulateSignatureInCMSSignedData; its only SignerInfo and certificate are
			// extracted here.
			ContentInfo cinfoYeni = new ContentInfo("cinfoYeni");
			cinfoYeni.decode(newSignatureCinfoBytes);
			SignerInfo yeniSinfo = null;
			byte[] yeniSdBytes = (byte[])cinfoYeni.getcontent().getValue();
			SignedData yeniSignedData = new SignedData("yeniSignedData");
			yeniSignedData.setTaggingMethod(2);
			yeniSignedData.setTagClass((byte) -128);
			yeniSignedData.setTagNumber(0);
			yeniSignedData.decode(yeniSdBytes);
			yeniSinfo = (SignerInfo)((Vector)yeniSignedData.getSignerInfos().getValue()).elementAt(0);
			Certificate yeniSignerCert = (Certificate)((Vector)yeniSignedData.getCertificates().getValue()).elementAt(0);
			
			// Locates the deepest signer exactly as getInputForCounterSignature does, so the
			// attribute lands on the signer whose signature value was hashed.
			byte[] existingSignatureBytes = existingSignatureCinfo.getEncoded();
			Vector previousCounterSigs = getCounterSignaturesList(existingSignatureBytes);
			SignerInfo previousSinfo = null;
			byte[] sdBytes = (byte[])existingSignatureCinfo.getcontent().getValue();
			SignedData topLevelSignedData = new SignedData("topLevelSignedData");
			topLevelSignedData.setTaggingMethod(2);
			topLevelSignedData.setTagClass((byte) -128);
			topLevelSignedData.setTagNumber(0);
			topLevelSignedData.decode(sdBytes);
			
			if(previousCounterSigs.size() == 0)
			{
				previousSinfo = (SignerInfo)((Vector)topLevelSignedData.getSignerInfos().getValue()).elementAt(0);
			}
			else
			{
				Vector stripped = removeLastCounterSignature(existingSignatureBytes);
				byte[] outerSinfoBytes = (byte[])stripped.elementAt(1);
				previousSinfo = new SignerInfo("outerSinfo");
				previousSinfo.decode(outerSinfoBytes);
			}
			
			// The attribute type is the counter-signature OID, and its value set holds just the
			// new SignerInfo.
			Attribute attCounterSig = new Attribute("attCounterSig");
			AttributeType attTypeCounterSig = new AttributeType("attTypeCounterSig");
			attTypeCounterSig.setValue("1.2.840.113549.1.9.6");
			SetOf attValsCounterSig = new SetOf("attValsSigCert", new SignerInfo());
			attValsCounterSig.addElement(yeniSinfo);
			attCounterSig.settype(attTypeCounterSig);
			attCounterSig.setvalues(attValsCounterSig);
			attCounterSig.commitElementUpdate();
			
			// Appends to the signer's existing unsigned attributes when present; otherwise creates
			// the attribute set.
			if(previousSinfo.getUnsignedAttributes() != null && previousSinfo.getUnsignedAttributes().getValue() != null)
			{
				((Vector)previousSinfo.getUnsignedAttributes().getValue()).add(attCounterSig);
			}
			else
			{
				UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
				unsignedAttrs.addElement(attCounterSig);
				previousSinfo.setUnsignedAttributes(unsignedAttrs);
			}
			
			// Decoded nested signers are separate copies, so after changing the deepest one each
			// ancestor must be re-embedded. Example: T, C1 on T, C2 on C1, new C3: C3 goes into
			// C2, C2 into C1, then C1 replaces T's counter-signature value.
			if(previousCounterSigs.size() > 0)
			{
				SignerInfo childSinfo = previousSinfo;
				// Elements 0 to size-2 of the list run from the signer just above the deepest up
				// to the first-level counter-signer. Their copies already have their deeper
				// counter-signature stripped, so adding the attribute creates no duplicate.
				for(int i=0; i<previousCounterSigs.size()-1; i++)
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
					if(parentSinfo.getUnsignedAttributes() != null && parentSinfo.getUnsignedAttributes().getValue() != null)
					{
						((Vector)parentSinfo.getUnsignedAttributes().getValue()).add(attCounterSigParent);
					}
					else
					{
						UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
						unsignedAttrs.addElement(attCounterSigParent);
						parentSinfo.setUnsignedAttributes(unsignedAttrs);
					}
					
					childSinfo = parentSinfo;
				}

				// The top-level signer is taken from the original, unstripped SignedData, so its
				// existing counterSignature attribute still holds the old chain.
				SignerInfo topSinfo = (SignerInfo)((Vector)topLevelSignedData.getSignerInfos().getValue()).elementAt(0);
				Attribute attCounterSigParent = new Attribute("attCounterSig");
				SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
				attValsCounterSigParent.addElement(childSinfo);
				attCounterSigParent.settype(attTypeCounterSig);
				attCounterSigParent.setvalues(attValsCounterSigParent);
				attCounterSigParent.commitElementUpdate();
				if(topSinfo.getUnsignedAttributes() != null && topSinfo.getUnsignedAttributes().getValue() != null)
				{
					Vector topUnsignedAttsVec = (Vector)topSinfo.getUnsignedAttributes().getValue();
					boolean updated = false;
					// Every counterSignature attribute on the top signer gets the rebuilt chain; a
					// new attribute is added only when none existed.
					for(int k=0; k<topUnsignedAttsVec.size(); k++)
					{
						Attribute tempAtt = (Attribute)topUnsignedAttsVec.elementAt(k);
						AttributeType tempType = (AttributeType)tempAtt.gettype();
						if(((String)tempType.getValue()).equals("1.2.840.113549.1.9.6"))
						{
							tempAtt.setvalues(attValsCounterSigParent);
							tempAtt.commitElementUpdate();
							updated = true;
						}
					}
					if(!updated)
					{
						topUnsignedAttsVec.addElement(attCounterSigParent);
					}
				}
				else
				{
					UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
					unsignedAttrs.addElement(attCounterSigParent);
					topSinfo.setUnsignedAttributes(unsignedAttrs);
				}
			} // previousCounterSigs.size() > 0
			
			// The new signer's certificate is added only when no byte-identical certificate is
			// already in the top-level set, so repeated signing by one person does not duplicate
			// it.
			Vector existingCertsVec = (Vector)topLevelSignedData.getCertificates().getValue();
			
			boolean foundCert = false;
			byte[] signerCertBytes = yeniSignerCert.getEncoded();
			for(int j=0; j<existingCertsVec.size(); j++)
			{
				Certificate tempCert = (Certificate)existingCertsVec.elementAt(j);
				if(areByteArraysEqual(signerCertBytes, tempCert.getEncoded()))
				{
					foundCert = true;
					break;
				}
			}
			if(!foundCert)
			{
				((Vector)topLevelSignedData.getCertificates().getValue()).addElement(yeniSignerCert);
			}
			
			// The rebuilt SignedData is rewrapped in a fresh ContentInfo typed as SignedData.
			ContentInfo ci = new ContentInfo("ci");
			ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
			ci.setcontentType(conTypeSignedDataObjId);
			Any contSignedData = new Any("contSignedData", topLevelSignedData);
			ci.setcontent(contSignedData);
			ci.commitElementUpdate();
			return ci.getEncoded();
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		// Null tells the callers, which turn it into a "Seri imza olusturulamadi" exception.
		return null;
	}
	
	/**
	 * Returns one element per counter-signature level: standalone ContentInfos for every
	 * counter-signer except the deepest, ordered from deepest upward, and last the top-level
	 * SignedData with all counter-signatures removed. Returns empty when there are none and null
	 * on error.
	 */
	public static Vector getCounterSignaturesList(byte[] input)
	{
		try
		{
			Vector result = new Vector();
			
			int count = countCounterSignatures(input);
			// A count of -1 means countCounterSignatures hit an exception.
			if(count == -1)
				return null;
			if(count == 0)
				return result;
			
			// The first strip removes the deepest counter-signer; the decoded SignedData below is
			// used only for its certificate set, which every wrapper reuses.
			Vector initialStripped = removeLastCounterSignature(input);
			byte[] allInnerSigs = (byte[])initialStripped.elementAt(0);
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(allInnerSigs);
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			
			byte[] beingProcessedBytes = allInnerSigs;
			
			// Each pass strips the now-deepest remaining counter-signer. Example: for count 2 the
			// loop runs once, yielding C1 and then the bare top level, so the list size always
			// equals count.
			for(int remaining=count; remaining>1; remaining--)
			{
				Vector stripped = removeLastCounterSignature(beingProcessedBytes);
				byte[] innerSigs = (byte[])stripped.elementAt(0);
				byte[] outerSinfoBytes = (byte[])stripped.elementAt(1);
				byte[] parentSinfoBytes = (byte[])stripped.elementAt(2);
				
				SignerInfo outerSinfo = new SignerInfo("outerSinfo");
				outerSinfo.decode(outerSinfoBytes);
				SignerInfo parentSinfo = new SignerInfo("parentSinfo");
				parentSinfo.decode(parentSinfoBytes);
				
				// The counter-signer is wrapped with its parent's signature value as encapsulated
				// content, which is the data a counter-signature covers, so each element reads as
				// an ordinary SignedData.
				byte[] outerCinfoBytes = putCounterSigInSeparateContentInfo(outerSinfo, (byte[])parentSinfo.getSignature().getValue(), (X509CertificateSet)sd.getCertificates());
				result.add(outerCinfoBytes);
				
				beingProcessedBytes = innerSigs;
			}
			
			result.add(beingProcessedBytes);
			
			return result;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Counts the depth of the counterSignature chain under the first SignerInfo by wrapping each
	 * counter-signer as its own SignedData and recursing. Example: T with C1 with C2 gives 1 + (1
	 * + 0) = 2.
	 */
	public static int countCounterSignatures(byte[] input)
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
			SignerInfo sinfo = (SignerInfo)((Vector)sd.getSignerInfos().getValue()).elementAt(0);
			
			// No unsigned attributes at all means zero counter-signatures at this level.
			if(sinfo.getUnsignedAttributes() == null)
			{
				return 0;
			}
			int count = 0;
			Vector unsignedAttsVec = (Vector)sinfo.getUnsignedAttributes().getValue();
			for(int i=0; i<unsignedAttsVec.size(); i++)
			{
				Attribute tempAtt = (Attribute)unsignedAttsVec.elementAt(i);
				AttributeType tempType = (AttributeType)tempAtt.gettype();
				if(((String)tempType.getValue()).equals("1.2.840.113549.1.9.6"))
				{
					// Only the first value of the attribute is followed; the Any holds the encoded
					// SignerInfo decoded next.
					Any counterSigAttVal = (Any)((Vector)tempAtt.getvalues().getValue()).elementAt(0);
					SignerInfo counterSignerInfo = new SignerInfo("counterSignerInfo");
					counterSignerInfo.decode((byte[])counterSigAttVal.getValue());
					byte[] sepContentInfo = putCounterSigInSeparateContentInfo(counterSignerInfo, (byte[])sinfo.getSignature().getValue(), (X509CertificateSet)sd.getCertificates());
					// When one level holds several counterSignature attributes, the count from the
					// last one in the list is kept.
					count = 1 + countCounterSignatures(sepContentInfo);
				}
			}
			return count;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Makes a counter-signer look like an ordinary single-signer SignedData whose content is the
	 * signature it counter-signs, carrying the outer certificate set. Returns null if building
	 * fails.
	 */
	public static byte[] putCounterSigInSeparateContentInfo(SignerInfo counterSignerInfo, byte[] signatureInputBytes, X509CertificateSet certificateSet)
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
			// The digest algorithm is taken from the counter-signer itself rather than from the
			// instance setting.
			dais.addElement(counterSignerInfo.getDigestAlgorithm());
			SignerInfos sinfos = new SignerInfos("sinfos");
			sinfos.addElement(counterSignerInfo);
			
			sd.setCMSVersion(sdVersion);
			sd.setDigestAlgorithms(dais);
			sd.setEncapContentInfo(eci);
			sd.setCertificates(certificateSet);
			sd.setSignerInfos(sinfos);
			sd.commitElementUpdate();
			
			ContentInfo ci = new ContentInfo("ci");
			ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
			ci.setcontentType(idSignedData);
			Any contSignedData = new Any("contSignedData", sd);
			ci.setcontent(contSignedData);
			ci.commitElementUpdate();
			
			return ci.getEncoded();
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Zincirdeki en son seri imzayı çıkarır. Dönen listede: [0] son seri imzası çıkarılmış ContentInfo,
	 * [1] çıkarılan seri imzacının SignerInfo'su, [2] onun üst SignerInfo'su. Seri imza yoksa yalnızca girdi döner.
	 */
	public static Vector removeLastCounterSignature(byte[] input)
	{
		try
		{
			Vector result = new Vector();
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(input);
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			SignerInfo sinfo = (SignerInfo)((Vector)sd.getSignerInfos().getValue()).elementAt(0);
			
			if(sinfo.getUnsignedAttributes() == null)
			{
				result.add(input);
				return result;
			}
			
			boolean foundAtleastOneCounterSignature = false;
			boolean searchComplete = false;
			int count = 0;
			// The walk starts from the top-level signer's attribute list and descends one level
			// per pass of the while loop.
			Vector unsignedAttsVec = (Vector)sinfo.getUnsignedAttributes().getValue();
			int attributeIndex = -1;

			SignerInfo parentSignerInfo = sinfo;
			SignerInfo childSignerInfo = null;
			// sinfoVec and counterIndexVec are parallel: entry n is the signer at depth n and the
			// index of the counterSignature attribute followed inside it.
			Vector sinfoVec = new Vector();
			Vector counterIndexVec = new Vector();
			
			while(!searchComplete)
			{
				boolean foundCounterSignatureInNode = false;
				for(int i=0; i<unsignedAttsVec.size(); i++)
				{
					Attribute tempAtt = (Attribute)unsignedAttsVec.elementAt(i);
					AttributeType tempType = (AttributeType)tempAtt.gettype();
					if(((String)tempType.getValue()).equals("1.2.840.113549.1.9.6"))
					{
						count++;
						foundAtleastOneCounterSignature = true;
						foundCounterSignatureInNode = true;
						// Only the first counterSignature attribute at each level is followed,
						// because the loop breaks right after descending.
						attributeIndex = i;
						Any counterSigAttVal = (Any)((Vector)tempAtt.getvalues().getValue()).elementAt(0);
						SignerInfo counterSignerInfo = new SignerInfo("counterSignerInfo");
						counterSignerInfo.decode((byte[])counterSigAttVal.getValue());
						// zincirde bir alt seviyeye iniliyor
						if(childSignerInfo != null)
						{
							// From the second level on, the previous child becomes the parent, so
							// at the end parentSignerInfo holds the deepest counter-signer's
							// parent.
							parentSignerInfo = childSignerInfo;
						}
						childSignerInfo = counterSignerInfo;
						sinfoVec.add(parentSignerInfo);
						counterIndexVec.add(new Integer(i));
						// A signer without unsigned attributes gets an empty list, which ends the
						// walk on the next pass.
						unsignedAttsVec = childSignerInfo.getUnsignedAttributes() == null ? new Vector() : (Vector)childSignerInfo.getUnsignedAttributes().getValue();
						break;
					}
				}
				if(!foundCounterSignatureInNode)
				{
					searchComplete = true;
				}
			}
			
			if(foundAtleastOneCounterSignature)
			{
				// attributeIndex is the index recorded at the last level, inside the deepest
				// parent's list; removing it detaches the deepest counter-signer.
				Vector uavecToUpdate = (Vector)parentSignerInfo.getUnsignedAttributes().getValue();
				uavecToUpdate.removeElementAt(attributeIndex);
				parentSignerInfo.getUnsignedAttributes().setValue(uavecToUpdate);
				
				// With depth 1 the parent is the SignerInfo object held in sd, so the removal
				// already shows in sd; deeper parents are decoded copies and must be re-embedded.
				if(count > 1)
				{
					// Walks from the second-last recorded signer back to the top. Example: for T,
					// C1, C2 with C2 removed, j = 0 replaces T's attribute value with the modified
					// C1.
					for(int j=sinfoVec.size()-2; j>=0; j--)
					{
						SignerInfo upperSignerInfo = (SignerInfo)sinfoVec.elementAt(j);
						SignerInfo lowerSignerInfo = (SignerInfo)sinfoVec.elementAt(j+1);
						
						// The Any wraps the modified lower SignerInfo and replaces the stale
						// encoded value at position 0 of the upper attribute's value set.
						Any updatedCounterSigAttVal = new Any("updatedCounterSigAttVal", lowerSignerInfo);
						
						int upperLevelAttIndex = (Integer)counterIndexVec.elementAt(j);
						Vector upperAttributes = (Vector)upperSignerInfo.getUnsignedAttributes().getValue();
						Attribute tbuAtt = (Attribute)upperAttributes.elementAt(upperLevelAttIndex);
						((Vector)tbuAtt.getvalues().getValue()).removeElementAt(0);
						((Vector)tbuAtt.getvalues().getValue()).add(0, updatedCounterSigAttVal);
					}
				}
				
				ContentInfo cinfo = new ContentInfo("cinfo");
				ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
				cinfo.setcontentType(idSignedData);
				Any contSignedData = new Any("contSignedData", sd);
				cinfo.setcontent(contSignedData);
				cinfo.commitElementUpdate();
				
				result.add(cinfo.getEncoded());
				result.add(childSignerInfo.getEncoded());
				result.add(parentSignerInfo.getEncoded());
				
				return result;
			}
			
			// Reached when unsigned attributes exist but none is a counterSignature; the input is
			// returned alone, as in the no-attribute case.
			result.add(input);
			return result;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		
		// Null on decode or structure failure; callers reading elements from it then throw in
		// their own try blocks.
		return null;
	}
	
	/**
	 * Element-wise comparison used on encoded certificates; both arrays must be non-null, since
	 * the length check dereferences them.
	 */
	private static boolean areByteArraysEqual(byte[] bar1, byte[] bar2)
	{
		if(bar1.length != bar2.length)
			return false;
		for(int i=0; i<bar1.length; i++)
		{
			if(bar1[i] != bar2[i])
				return false;
		}
		return true;
	}
	
	private static void trustAllHttpsCertificates() throws Exception
	{
        TrustManager[] trustAllCerts = new TrustManager[1];
        TrustManager tm = new TrustManager()
        {
			public boolean isClientTrusted(X509Certificate[] cert) {
				return true;
			}

			public boolean isServerTrusted(X509Certificate[] cert) {
				return true;
			}

			public X509Certificate[] getAcceptedIssuers() {
				return null;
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
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}

	/**
	 * Returns the OID string currently used for digests and for choosing the signature algorithm.
	 */
	public String getOzetAlgoritmasi()
	{
		return hashAlgorithm;
	}

	/**
	 * The value is not validated. Set it before goruntulenecekOzetHazirla and leave it unchanged
	 * until the matching send or query has wrapped the signature.
	 */
	public void setOzetAlgoritmasi(String hashAlgorithm)
	{
		this.hashAlgorithm = hashAlgorithm;
	}

}
