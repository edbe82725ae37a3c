package com.pelnovia.smyy.utils;

import com.pelnovia.api.OCSPException;
import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.BitString;
import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.Null;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.UTCTime;
import com.pelnovia.ocsp.AlternativeNonce;
import com.pelnovia.ocsp.BasicOCSPResponse;
import com.pelnovia.ocsp.CRLReasonEnum;
import com.pelnovia.ocsp.CertID;
import com.pelnovia.ocsp.CertStatus;
import com.pelnovia.ocsp.Nonce;
import com.pelnovia.ocsp.OCSPRequest;
import com.pelnovia.ocsp.OCSPResponse;
import com.pelnovia.ocsp.OCSPResponseStatus;
import com.pelnovia.ocsp.Request;
import com.pelnovia.ocsp.ResponderID;
import com.pelnovia.ocsp.ResponseBytes;
import com.pelnovia.ocsp.ResponseData;
import com.pelnovia.ocsp.RevokedInfo;
import com.pelnovia.ocsp.SingleResponse;
import com.pelnovia.ocsp.TBSRequest;
import com.pelnovia.x509.AccessDescription;
import com.pelnovia.x509.AlgorithmIdentifier;
import com.pelnovia.x509.AuthorityInfoAccessSyntax;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.Extension;
import com.pelnovia.x509.Extensions;
import com.pelnovia.x509.Name;
import com.pelnovia.x509.SubjectPublicKeyInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * OCSP Request and Response handler methods.
 */
public class OCSPFabrikasi {

	public static final int RESPONSE_GECERLI = 0;	
	public static final int RESPONSE_DOGRULAMA_SERTIFIKASI_BULUNAMADI = 1;	
	public static final int RESPONSE_GECERSIZ = 2;	
	public static final int RESPONSE_DOGRULAMA_ISLEMINDE_HATA = 3;
	public static final int RESPONSE_BILINMEYEN_IMZA_ALGORITMASI = 4;
	public static final int RESPONSE_SUNUCUYA_BAGLANTI_KURULAMADI = 5;
	public static final int RESPONSE_SUNUCUDA_HATA_OLUSTU = 6;
	public static final int SERTIFIKA_GECERLI = 7;
	public static final int SERTIFIKA_IPTAL_EDILMIS = 8;
	public static final int SERTIFIKA_BILINMIYOR = 9;
	public static final int CEVAP_SERTIFIKA_ICIN_DEGIL = 10;
	public static final int CEVAP_KONTROL_ISLEMINDE_HATA_OLUSTU = -1;
	public static final int OCSP_ADRESI_BULUNAMADI = 11;
	public static final int RESPONSE_ZAMANI_RESPONDER_SERTIFIKA_ILE_UYUMSUZ = 12;
		
	
	/** OCSP request sent using HTTP GET request */
	public static final String HTTP_GET = "GET";
	
	/** OCSP request sent using HTTP POST request */
	public static final String HTTP_POST = "POST";
	
	/**
	 * Create and return a CertID object using hash of issuer name, hash of issuer public key (BIT STRING value),
	 * hash algoritm used and serial number of subject certificate.
	 * @param subjectCert Subject or client certificate sent to OCSP responder.
	 * @param hashAlgOid Hash algorithm used in order to create hashes, its OID as string.
	 * @param issuerCert Issuer certificate of subject certificate.
	 * @return CertID object, <b>null</b> if hash algorithm is not supported or an error occurs. 
	 */
	public static CertID formCertID (Certificate subjectCert, String hashAlgOid, Certificate issuerCert)
	{
		try {
			BigInteger serialBigInt = (BigInteger) subjectCert.gettbsCertificate().getserialNumber().getValue();
			return formCertID(serialBigInt, hashAlgOid, issuerCert);
		} catch (Exception exc) {
			return null;
		}
	}
	
	
	/**
	 * Create and return a CertID object using hash of issuer name, hash of issuer public key (BIT STRING value),
	 * hash algoritm used and serial number of subject certificate.
	 * @param subjectCertSerialNo Serial number of subject certificate.
	 * @param hashAlgOid Hash algorithm used in order to create hashes, its OID as string.
	 * @param issuerCert Issuer certificate of subject certificate.
	 * @return CertID object, <b>null</b> if hash algorithm is not supported or an error occurs. 
	 */
	public static CertID formCertID (BigInteger subjectCertSerialNo, String hashAlgOid, Certificate issuerCert)
	{
		try {
			
			if (!HashFabrikasi.algoritmaDesteklenmeKontrolu(hashAlgOid))
				return null;
			
			// Assign and initialize used algorithm
			AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("hashAlgId");
			ObjectID hashAlgObjId = new ObjectID("hashAlgObjId", hashAlgOid);
			hashAlgId.setalgorithm(hashAlgObjId);
			
			Null parNull = new com.pelnovia.asn1.Null("Null_par");
			Any anyNull = new com.pelnovia.asn1.Any("Any_null");
			anyNull.setValue(parNull);
			hashAlgId.setparameters(anyNull);			
			hashAlgId.commitElementUpdate();
			
			// Get and hash issuer name
			Name issuerName = issuerCert.gettbsCertificate().getsubject();			
			byte[] issuerNameBytes = issuerName.getEncoded();
			byte[] issuerNameHashBytes = HashFabrikasi.hashAl(issuerNameBytes, hashAlgOid);
			OctetString issuerNameHash = new OctetString("issuerNameHash", issuerNameHashBytes);
			
			// Get and hash issuer key BIT STRING element, excluding tag and length
			SubjectPublicKeyInfo issuerSpki = issuerCert.gettbsCertificate().getsubjectPublicKeyInfo();
			BitString issuerKeyBitString = issuerSpki.getsubjectPublicKey();
			byte[] keyBytes = (byte[]) issuerKeyBitString.getValue();			
			byte[] issuerKeyHashBytes = HashFabrikasi.hashAl(keyBytes, hashAlgOid);
			OctetString issuerKeyHash = new OctetString("issuerKeyHash", issuerKeyHashBytes);
			
			// Get serial number
			ASN1Integer serial = new ASN1Integer("serial", subjectCertSerialNo);
			
			// Form CertID using these elements
			CertID certId = new CertID("certId");
			certId.setHashAlgorithm(hashAlgId);
			certId.setIssuerNameHash(issuerNameHash);
			certId.setIssuerKeyHash(issuerKeyHash);
			certId.setSerialNumber(serial);
			certId.commitElementUpdate();

			return certId;
		} catch  (Exception exc) {			
			return null;
		}
	}

	
	/**
	 * Create and return a Request object in order to request status of the certificate identified with certId. At least one request
	 * has to be included in OCSP request object in order to request status information.
	 * @param certId CertID related with certificate to be checked with OCSP request. 
	 * @return Request  
	 */
	public static Request formRequest (CertID certId)
	{
		Request req = new Request("req");
		req.setReqCert(certId);
		req.commitElementUpdate();
		return req;
	}
	

	
	/**
	 * Create and return a TBSRequest object in order to request status of certificates.  
	 * @param requestsVec At least one Request object has to be included in OCSP request object in order to request status information.
	 * @param exts OCSP request extensions, may be <b>null</b>.
	 * @return TBSRequest
	 */
	public static TBSRequest formTBSRequest (Vector requestsVec, Extensions exts)
	{
		TBSRequest tbsReq = new TBSRequest("tbsReq");
		tbsReq.setRequestList(requestsVec);
		if (exts != null)
			tbsReq.setRequestExtensions(exts);
		
		tbsReq.commitElementUpdate();
		
		return tbsReq;
	}
	
	
	/**
	 * Create and return a OCSPRequest object. 
	 * @param tbsReq TBSRequest object including requests programmed with Request objects.
	 * @return OCSPRequest
	 */
	public static OCSPRequest formOCSPRequest (TBSRequest tbsReq)
	{
		OCSPRequest ocspReq = new OCSPRequest("ocspReq");
		ocspReq.setTBSRequest(tbsReq);
		// optional partial signature is not implemented here
		ocspReq.commitElementUpdate();
		
		return ocspReq;
	}
	
	
	/**
	 * Get requests from OCSPRequest 
	 * @param ocspReq
	 * @return requests Vector including Request objects
	 */
	public static Vector getRequests (OCSPRequest ocspReq)
	{
		return ((Vector) ocspReq.getTBSRequest().getRequestList().getValue());
	}
	

	
	/**
	 * Create RevokedInfo sequence.
	 */
	public static RevokedInfo formRevokedInfo (Date revocationTime, int revocationReason)
	{
		RevokedInfo revInfo = new RevokedInfo("revInfo");
		GeneralizedTime revGenTime = new GeneralizedTime("revGenTime");
		revGenTime.setValue(revocationTime);
		revInfo.setRevocationTime(revGenTime);
		
		CRLReasonEnum revCRLReason = new CRLReasonEnum("revCRLReason", revocationReason);
		revInfo.setRevocationReason(revCRLReason);
		
		revInfo.commitElementUpdate();
		
		return revInfo;
	}

	
	
	/**
	 * Create a SingleResponse object with given status and revoked information.
	 * certStatus: 0 good, 1 revoked, 2 unknown.
	 */
	public static SingleResponse formSingleResponse (CertID certId, int certStatus, RevokedInfo revInfo, Date thisUpdate)
	{
		SingleResponse sresp = new SingleResponse("sresp");
		sresp.setCertId (certId);
		
		CertStatus certst = new CertStatus("certst");
		if (certStatus == 0)
			certst.setGood();
		else if (certStatus == 2)
			certst.setUnkown();
		else if (certStatus == 1)
			certst.setRevokedInfo (revInfo);
		else
			return null; // invalid OCSP status type
		
		sresp.setCertStatus(certst);		
		
		GeneralizedTime gttu = new GeneralizedTime("gttu");
		gttu.setValue(thisUpdate);
		sresp.setThisUpdate(gttu);
		
		sresp.commitElementUpdate();
		
		return sresp;
	}

	/**
	 * Create ResponseData
	 * @param responderName Name of responder/certificate issuer/signer
	 * @param producedAt Time response is generated
	 * @param singleRespVec Vector including SingleResponse objects
	 * @param nonceBytes Bytes as nonce
	 * @param isNonceAlternativeEncoding If true, nonce is encoded as AlternativeNonce
	 */
	public static ResponseData formResponseData (Name responderName, Date producedAt, Vector singleRespVec, byte[] nonceBytes, boolean isNonceAlternativeEncoding)
	{
		ResponseData respData = new ResponseData("respData");
		
		ResponderID respId = new ResponderID("respId");
		respId.setByName(responderName);
		respData.setResponderId (respId);
		
		GeneralizedTime genProducedAt = new GeneralizedTime("producedAt");
		genProducedAt.setValue(producedAt);
		respData.setProducedAt(genProducedAt);
		
		respData.setResponses (singleRespVec);		
		
		if (nonceBytes != null){
			if (!isNonceAlternativeEncoding) {
				Nonce non = new Nonce ("respNonce", false, nonceBytes);
				Extensions exts = new Extensions ("respExts");
				exts.addElement(non);
				respData.setResponseExtensions(exts);
			} else {
				AlternativeNonce non = new AlternativeNonce ("respAltNonce", false, nonceBytes);
				Extensions exts = new Extensions ("respExts");
				exts.addElement(non);
				respData.setResponseExtensions(exts);				
			}
		}
		
		
		respData.commitElementUpdate();
		
		return respData;
	}
	
	/**
	 * Extract certificate of responder from OCSP response  
	 */
	public static Certificate extractResponderCertFromBasicOCSPResponse (BasicOCSPResponse basicResp)
	{
		try {
			Vector certvec = basicResp.getCerts();
			
			ResponderID respId = basicResp.getTbsResponseData().getResponderId();
			
			Certificate respCert = null;
			// CHOICE [1] byName
			if (respId.getTagNumber() == 1){
				Name respName = (Name) respId.getValue();
				Iterator iter = certvec.iterator();
				while (iter.hasNext()){
					Certificate tempCert = (Certificate) iter.next();
					if (tempCert.gettbsCertificate().getsubject().isEqualTo(respName))
					{
						respCert = tempCert;
						break;
					}				
				}							
			} else if (respId.getTagNumber() == 2) {
				// CHOICE [2] byKey
				OctetString respHash = (OctetString) respId.getValue();
				byte[] respHashBytes = (byte[]) respHash.getValue();
				
				Iterator iter = certvec.iterator();
				// byKey holds the SHA-1 hash of the responder's public key
				MessageDigest mdig = MessageDigest.getInstance("SHA-1");
				while (iter.hasNext()){
					Certificate tempCert = (Certificate) iter.next();
					mdig.reset();
					byte[] certKeyBytes = (byte[]) tempCert.gettbsCertificate().getsubjectPublicKeyInfo().getsubjectPublicKey().getValue();					
					byte[] tempHash = mdig.digest(certKeyBytes);
					if (areByteArraysEqual(respHashBytes, tempHash))
					{
						respCert = tempCert;
						break;
					}
				}
			}
			return respCert;							
			
		} catch (Exception exc)
		{
			exc.printStackTrace();
			return null;
		}
	}


	/** 
	 * OCSP cevabına ait geçerlilik kontrolü yapar. 
	 * Cevabı imzalayan sertifika cevap içindeki sertifikalar arasından bulunur.
	 * @param basicResp kontrol edilecek OCSP cevabı
	 * @return geçerlilik sonucu ; 0 dönerse sorun yok
	*/
	public static int verifyBasicOCSPResponse(BasicOCSPResponse basicResp)
	{
		try {
			Certificate respCert = extractResponderCertFromBasicOCSPResponse(basicResp);
			if (respCert == null)
				return RESPONSE_DOGRULAMA_SERTIFIKASI_BULUNAMADI;
			
			return verifyBasicOCSPResponse (basicResp, respCert);
		} catch (Exception exc) {
			exc.printStackTrace();
			return RESPONSE_DOGRULAMA_ISLEMINDE_HATA;
		}
	}
	
	
	
	/**
	 * Cevabı basicResp olan ocsp cevaplarında, verilen responderCert ile cevabı imzalayan responderın doğrulama yapar.
	 * {@link OCSPFabrikasi#verifyBasicOCSPResponse(BasicOCSPResponse)} methodundan farklı olarak imzalayan sertifika cevaptan aranmaz, verilen responderCert kullanılır; sertifikanın iptal durumu denetlenmez.
	 * @param basicResp Cevabı doğrulanacak basicocspresponse
	 * @param responderCert Cevabı imzalayan 
	 * @return Doğrulama sonucu.0 dönerse doğrulama başarılıdır.
	 */
	public static int verifyBasicOCSPResponse(BasicOCSPResponse basicResp, Certificate responderCert)
	{
		try{			
			
			String cn = responderCert.gettbsCertificate().getsubject().getCN();
			if (cn != null && cn.indexOf("UEKAE")!=-1)
				basicResp.getTbsResponseData().getVersion().setDefaultValue("45");
			
			// UEKAE ve EBG responder cevapları için version alanının varsayılan değeri değiştirilir
			if (cn != null && cn.indexOf("EBG Sertifika Durum Protokol")!=-1)
				basicResp.getTbsResponseData().getVersion().setDefaultValue("45");
						
			byte[] tbsBytes = basicResp.getTbsResponseData().getEncoded();
			byte[] signatureBytes = (byte[]) basicResp.getSignature().getValue();
			byte[] signerSpkiBytes = (byte[]) responderCert.gettbsCertificate().getsubjectPublicKeyInfo().getEncoded();			
			X509EncodedKeySpec xspec = new X509EncodedKeySpec(signerSpkiBytes);
			KeyFactory keyFac = KeyFactory.getInstance("RSA");
			PublicKey signerPubKey = keyFac.generatePublic(xspec);		
			
			String signAlgId = (String) basicResp.getSignatureAlgorithm().getalgorithm().getValue();	
			// check for supported algorithm
			if (!ImzaFabrikasi.algoritmaDesteklenmeKontrolu(signAlgId))
				return RESPONSE_BILINMEYEN_IMZA_ALGORITMASI;
			
			// verify signature
			if (!ImzaFabrikasi.verifyPKCS1SignatureWithAlgorithmCheck(signatureBytes, signerPubKey, tbsBytes, signAlgId))
				return RESPONSE_GECERSIZ;
			
			// Cevabın üretilme zamanı sertifikanın geçerlilik aralığında olmalı (certStart <= producedAt <= certFinish)
			Date producedDate = (Date) basicResp.getTbsResponseData().getProducedAt().getValue();
			
			/**
			 * üretilen cevabın tam kontrolü sertifikanın geçerlilik zamanı içinde bulunması gereklidir
			 * 
			 * aşağıdaki kod sertifikanın geçerlilik başlangıç ve bitiş tarihlerini almaktadır
			 * ama UTC ve Gentime olduğunu bilmemiz gerekli, yani bir Exception yakalamamız gerekli
			 */
			Date certStart = null;
			
			try {
				UTCTime utc = (UTCTime) responderCert.gettbsCertificate().getvalidity().getnotBefore().getValue();
				certStart = (Date) utc.getValue();
			} catch (ClassCastException ccexc) {
				GeneralizedTime gtm = (GeneralizedTime) responderCert.gettbsCertificate().getvalidity().getnotBefore().getValue();
				certStart = (Date) gtm.getValue();
			}
			
			Date certFinish = null;
			
			try {
				UTCTime utc = (UTCTime) responderCert.gettbsCertificate().getvalidity().getnotAfter().getValue();
				certFinish = (Date) utc.getValue();
			} catch (ClassCastException ccexc) {
				GeneralizedTime gtm = (GeneralizedTime) responderCert.gettbsCertificate().getvalidity().getnotAfter().getValue();
				certFinish = (Date) gtm.getValue();
			}
			
			if (producedDate.before(certStart))
				return RESPONSE_ZAMANI_RESPONDER_SERTIFIKA_ILE_UYUMSUZ;
			if (producedDate.after(certFinish))
				return RESPONSE_ZAMANI_RESPONDER_SERTIFIKA_ILE_UYUMSUZ;
			
			// Geçerli cevabın geçerlilik zamanı sertifikanın geçerlilik zamanı içinde mi?
			SingleResponse singleResp = (SingleResponse) basicResp.getTbsResponseData().getReponses().elementAt(0);
			
			Date thisUpdateDate = (Date) singleResp.getThisUpdate().getValue();
			
			if (thisUpdateDate.before(certStart))
				return RESPONSE_ZAMANI_RESPONDER_SERTIFIKA_ILE_UYUMSUZ;
			
			if (thisUpdateDate.after(certFinish))
				return RESPONSE_ZAMANI_RESPONDER_SERTIFIKA_ILE_UYUMSUZ;
			
			return RESPONSE_GECERLI;
						
		} catch (Exception exc){
			exc.printStackTrace();
			return RESPONSE_DOGRULAMA_ISLEMINDE_HATA;
		}		
	}
	

	/** 
	 * İmzalanmış BasicOCSPResponse+responseStatus alarak OCSPResponse objesini oluşturur.
	 * @param status OCSPResponse'a yazılacak responseStatus değeri
	 * @param basicResp OCSPResponse içine konacak BasicOCSPResponse, <b>null</b> olabilir
	 * @return OCSPResponse
	*/
	public static OCSPResponse formOCSPResponse (int status, BasicOCSPResponse basicResp)
	{
		// Compose OCSPResponseStatus
		OCSPResponseStatus respStatus = new OCSPResponseStatus("respStatus");
		respStatus.setValue(status);
		
		// Compose OCSPResponse
		OCSPResponse resp = new OCSPResponse("resp");
		resp.setResponseStatus(respStatus);
		
		if (basicResp != null)
		{
			// Encode BasicOCSPResponse and put it in OCTET STRING
			byte[] basicRespBytes = basicResp.getEncoded();
			OctetString basicRespOcts = new OctetString("basicRespOcts", basicRespBytes);
			
			ResponseBytes respBytes = new ResponseBytes("respBytes");
			respBytes.setResponseType(new ObjectID("id-pkix-ocsp-basic", "1.3.6.1.5.5.7.48.1.1"));
			respBytes.setResponse(basicRespOcts);		
			respBytes.commitElementUpdate();
					
			resp.setResponseBytes(respBytes);
		}
		else {
			resp.setResponseBytes(null);
		}
		
		resp.commitElementUpdate();
		
		return resp;
	}
		

	/**
	 * Verilen sertifikaya ait bilgiler ile oluşturduğu sorguyu, verilen url adresindeki OCSP sunucusuna göndererek
	 * ilgili sertifikanın durumuna ilişkin yanıtı kontrol eder. Aşağıdaki sırayla nesneler içeren bir vektör döner<br><br>
	 * <strong>Geçerli</strong>, <strong>İptal Edilmiş</strong> veya <strong>Bilinmeyen</strong> sertifika ise ;
	 * <li>Sonuç integer değeri:
	 *     <li> İptal edilmiş sertifika için @link {@link OCSPFabrikasi#SERTIFIKA_IPTAL_EDILMIS} değeri döner
	 *     <li> Başarılı sertifika için @link {@link OCSPFabrikasi#SERTIFIKA_GECERLI} değeri döner
	 *     <li> Bilinmeyen sertifika için @link {@link OCSPFabrikasi#SERTIFIKA_BILINMIYOR} değeri döner </li>
	 * <li>İptal edilmiş sertifikada iptal nedeni tanımlı ise: iptal nedeninin integer karşılığı ve iptal tarihi</li>
	 * <li>Ocsp response encoded çıktısı
	 * <li>Ocsp response tarihi</li>
	 * 
	 * <br><br><strong>Başarılı Olmayan</strong> Sorgular ise yalnızca fail nedeninin integer karşılığını içerir.
	 * <li> {@link OCSPFabrikasi#RESPONSE_DOGRULAMA_SERTIFIKASI_BULUNAMADI}
	 * <li> {@link OCSPFabrikasi#RESPONSE_GECERSIZ}
	 * <li> {@link OCSPFabrikasi#RESPONSE_DOGRULAMA_ISLEMINDE_HATA}
	 * <li> {@link OCSPFabrikasi#RESPONSE_BILINMEYEN_IMZA_ALGORITMASI}
	 * <li> {@link OCSPFabrikasi#RESPONSE_SUNUCUYA_BAGLANTI_KURULAMADI}
	 * <li> {@link OCSPFabrikasi#RESPONSE_SUNUCUDA_HATA_OLUSTU}
	 * <li> {@link OCSPFabrikasi#RESPONSE_ZAMANI_RESPONDER_SERTIFIKA_ILE_UYUMSUZ}
	 * 
	 * <br><br><i>NOT:</i> Method içerisinde nonce değeri SecureRandom ile üretilen 20 bayttan oluşturulur.
	 * 
	 * @param tbqCert sorgulanacak sertifika
	 * @param issuerCert sertifikayı imzalayan sertifika, kök sertifika sorgulanmak isteniyor ise sertifikanın kendisi verilir
	 * @param address OCSP sunucusunun adresi
	 * @param requestHashAlgOid Request gönderilirken kullanılacak hash algoritmasının OID'i
	 * @return Sorgu sonucunu içeren vektör
	 */
	public static Vector queryUsingOCSP (Certificate tbqCert, Certificate issuerCert, String address, String requestHashAlgOid)
	{
		return queryUsingOCSP (tbqCert, issuerCert, address, -1, requestHashAlgOid);
	}

	/**	 
	 * Verilen sertifikaya ait bilgiler ile oluşturduğu sorguyu, verilen url adresindeki OCSP sunucusuna göndererek
	 * ilgili sertifikanın durumuna ilişkin yanıtı kontrol eder. Aşağıdaki sırayla nesneler içeren bir vektör döner<br><br>
	 * <strong>Geçerli</strong>, <strong>İptal Edilmiş</strong> veya <strong>Bilinmeyen</strong> sertifika ise ;
	 * <li>Sonuç integer değeri:
	 *     <li> İptal edilmiş sertifika için @link {@link OCSPFabrikasi#SERTIFIKA_IPTAL_EDILMIS} değeri döner
	 *     <li> Başarılı sertifika için @link {@link OCSPFabrikasi#SERTIFIKA_GECERLI} değeri döner
	 *     <li> Bilinmeyen sertifika için @link {@link OCSPFabrikasi#SERTIFIKA_BILINMIYOR} değeri döner </li>
	 * <li>İptal edilmiş sertifikada iptal nedeni tanımlı ise: iptal nedeninin integer karşılığı ve iptal tarihi</li>
	 * <li>Ocsp response encoded çıktısı
	 * <li>Ocsp response tarihi</li>
	 * 
	 * <br><br><strong>Başarılı Olmayan</strong> Sorgular ise yalnızca fail nedeninin integer karşılığını içerir.
	 * <li> {@link OCSPFabrikasi#RESPONSE_DOGRULAMA_SERTIFIKASI_BULUNAMADI}
	 * <li> {@link OCSPFabrikasi#RESPONSE_GECERSIZ}
	 * <li> {@link OCSPFabrikasi#RESPONSE_DOGRULAMA_ISLEMINDE_HATA}
	 * <li> {@link OCSPFabrikasi#RESPONSE_BILINMEYEN_IMZA_ALGORITMASI}
	 * <li> {@link OCSPFabrikasi#RESPONSE_SUNUCUYA_BAGLANTI_KURULAMADI}
	 * <li> {@link OCSPFabrikasi#RESPONSE_SUNUCUDA_HATA_OLUSTU}
	 * <li> {@link OCSPFabrikasi#RESPONSE_ZAMANI_RESPONDER_SERTIFIKA_ILE_UYUMSUZ}
	 * 
	 * <br><br><i>NOT:</i> Method içerisinde nonce değeri SecureRandom ile üretilen 20 bayttan oluşturulur.
	 * 
	 * @param tbqCert sorgulanacak sertifika
	 * @param issuerCert sertifikayı imzalayan sertifika, kök sertifika sorgulanmak isteniyor ise sertifikanın kendisi verilir
	 * @param address OCSP sunucusunun adresi
	 * @param timeoutInSeconds Maksimum bağlantı süresi saniye cinsinden<br>
	 * 				  		   -1: Bağlantı için süre şartı konulmaz.
	 * @param requestHashAlgOid Request gönderilirken kullanılacak hash algoritmasının OID'i
	 * @return Sorgu sonucunu içeren vektör
	 */
	public static Vector queryUsingOCSP (Certificate tbqCert, Certificate issuerCert, String address, int timeoutInSeconds, String requestHashAlgOid)
	{
		Vector resultVec = new Vector();
		
		CertID certID = OCSPFabrikasi.formCertID(tbqCert, requestHashAlgOid, issuerCert);
		
		Vector reqVector = new Vector();
		reqVector.addElement(OCSPFabrikasi.formRequest(certID));
		
		// nonce calculation
		SecureRandom randomBytes = new SecureRandom();
		byte[] nonceBytes = new byte[20]; 
		randomBytes.nextBytes(nonceBytes);
		Nonce non = new Nonce ("respNonce", false, nonceBytes);
		Extensions exts = new Extensions ("respExts");
		exts.addElement(non);
		
		TBSRequest tbsReq = OCSPFabrikasi.formTBSRequest(reqVector, exts);
		
		OCSPRequest ocspReq = OCSPFabrikasi.formOCSPRequest(tbsReq);
	
		byte[] ocspReqBytes = ocspReq.getEncoded();

		// İstek HTTP POST ile gönderilir; iletişim kurulamazsa OCSP cevabı null döner
		String httpReqMet = HTTP_POST;		
		byte[] ocspResponseBytes = sendOCSPRequestAndGetResponse(ocspReqBytes, address, httpReqMet, timeoutInSeconds);
			
		if (ocspResponseBytes == null) {
			resultVec.addElement(new Integer(RESPONSE_SUNUCUYA_BAGLANTI_KURULAMADI));
			return resultVec;
		}
		
		OCSPResponse tResp = new OCSPResponse("tResp");
		try {
			tResp.decode(ocspResponseBytes);
		} catch (Exception exc){
			exc.printStackTrace();
			resultVec.addElement(new Integer(RESPONSE_GECERSIZ));
			return resultVec;
		}	

		try {
			int respStat = tResp.getResponseStatus().getIntValue();
			// 0 successful
			// 1 malformedRequest
			// 2 internalError
			// 3 tryLater
			// 4 kullanılmıyor
			// 5 sigRequired
			// 6 unauthorized
			if (respStat != 0){
				if (respStat == 1)
					{resultVec.add(new Integer(RESPONSE_SUNUCUDA_HATA_OLUSTU)); return resultVec;}
				else if (respStat == 2)
					{resultVec.add(new Integer(RESPONSE_SUNUCUDA_HATA_OLUSTU)); return resultVec;}
				else if (respStat == 3)
					{resultVec.add(new Integer(RESPONSE_SUNUCUDA_HATA_OLUSTU)); return resultVec;}
				else if (respStat == 5)
					{resultVec.add(new Integer(RESPONSE_SUNUCUDA_HATA_OLUSTU)); return resultVec;}
				else if (respStat == 6)
					{resultVec.add(new Integer(RESPONSE_SUNUCUDA_HATA_OLUSTU)); return resultVec;}
			}
				
			// response alanı, BasicOCSPResponse'un kodlanmış halini taşıyan OCTET STRING'dir
			BasicOCSPResponse basicOCSPResp = new BasicOCSPResponse ("basicOCSPResp");			
			try {
				basicOCSPResp.decode ((byte[])((tResp.getResponseBytes().getResponse().getValue()))); 
			} catch (Exception exc){
				exc.printStackTrace();
				resultVec.addElement(new Integer(RESPONSE_GECERSIZ));
				return resultVec;
			}			
			
			int verifyOCSPSigner = verifyBasicOCSPResponse (basicOCSPResp);	
			
			// Geçerlilik sonuç değeri döndü	
			if (verifyOCSPSigner != RESPONSE_GECERLI){
				resultVec.addElement(new Integer(verifyOCSPSigner));
				return resultVec;
			}
			
			// Cevabı imzalayan, sorgulanan sertifikayı imzalayan sertifika ya da onun OCSP imzalama yetkisi verdiği sertifika olmalıdır
			Certificate responderCert = extractResponderCertFromBasicOCSPResponse(basicOCSPResp);
			List ekuList = SertifikaFabrikasi.x509Al(responderCert).getExtendedKeyUsage();
			if (!areByteArraysEqual(responderCert.getEncoded(), issuerCert.getEncoded())
					&& !(SertifikaFabrikasi.verifyCertificate(responderCert, issuerCert) && ekuList != null && ekuList.contains("1.3.6.1.5.5.7.3.9"))) {
				resultVec.addElement(new Integer(RESPONSE_DOGRULAMA_SERTIFIKASI_BULUNAMADI));
				return resultVec;
			}
			
			// İmza doğrulama yapıldı cevap geçerli
			ResponseData respData = basicOCSPResp.getTbsResponseData();
			// Cevap, istekte gönderilen nonce değerini (iki kodlamadan biriyle) taşımalıdır; yoksa eski bir cevap tekrar gönderilmiş olabilir
			Extension respNonce = respData.getResponseExtensions().getExtensionByOID("1.3.6.1.5.5.7.48.1.2");
			if (respNonce == null || !(areByteArraysEqual((byte[]) respNonce.getextnValue().getValue(), (byte[]) non.getextnValue().getValue())
					|| areByteArraysEqual((byte[]) respNonce.getextnValue().getValue(), nonceBytes))) {
				resultVec.addElement(new Integer(RESPONSE_GECERSIZ));
				return resultVec;
			}
			Vector respVector = respData.getReponses();
			if (respVector.size() == 0) {
				resultVec.addElement(new Integer(RESPONSE_GECERSIZ));
				return resultVec;
			}
			// Dönen sonuçlardan ilk elemanı al
			SingleResponse singleResp = (SingleResponse) respVector.get(0);
			if (!areByteArraysEqual(singleResp.getCertId().getEncoded(), certID.getEncoded())) {
				resultVec.addElement(new Integer(RESPONSE_GECERSIZ));
				return resultVec;
			}
			CertStatus certStat = singleResp.getCertStatus();
			
			// Sertifika başarılı mı ? (0 good)
			if (certStat.getStatus() == 0){
				resultVec.addElement(new Integer(SERTIFIKA_GECERLI));
				resultVec.addElement(ocspResponseBytes);
				resultVec.addElement((Date) respData.getProducedAt().getValue());
			} else if (certStat.getStatus() == 1){
				// Sertifika iptal edilmiş mi ? (1 revoked)
				resultVec.addElement(new Integer(SERTIFIKA_IPTAL_EDILMIS));
				RevokedInfo revokedInfo = certStat.getRevokedInfo();
				if (revokedInfo.getRevocationReason().getValue() != null)
				{
					resultVec.addElement(new Integer(revokedInfo.getRevocationReason().getValueAsInt()));
					resultVec.addElement((Date) revokedInfo.getRevocationTime().getValue());
				}
				resultVec.addElement(ocspResponseBytes);
				resultVec.addElement((Date) respData.getProducedAt().getValue());
			} else if (certStat.getStatus() == 2){
				// Sertifika bilinmiyor. (2 unknown)
				resultVec.addElement(new Integer(SERTIFIKA_BILINMIYOR));
				resultVec.addElement(ocspResponseBytes);
				resultVec.addElement((Date) respData.getProducedAt().getValue());
			} else
				resultVec.addElement(new Integer(RESPONSE_GECERSIZ));
			
			return resultVec;
		} catch (Exception exc){
			exc.printStackTrace();
			resultVec.add(new Integer(RESPONSE_GECERSIZ));
			return resultVec;
		}					
	}
	
	/**
	 * OCSP Request'i gönderir ve Response'u döndürür.
	 * @param ocspReqBytes Request Bytes
	 * @param ocspAddress OCSP Servisinin adresi
	 * @param httpRequestMethod Request'in HTTP üzerinden nasıl gönderileceği. OCSPFabrikasi.HTTP_GET veyahut OCSPFabrikasi.HTTP_POST olabilir.
	 * @param timeoutInSeconds Response'un geri dönüşü için verilecek süre saniye cinsinden
	 *                        -1: Bağlantı için süre şartı konulmaz.
	 * @return Belli sorgunun cevabı, hata olursa null
	 */
	private static byte[] sendOCSPRequestAndGetResponse (byte[] ocspReqBytes, String ocspAddress, String httpRequestMethod, int timeoutInSeconds)
	{
		try {
			
			HttpURLConnection connection = null;
			byte[] ocspResponseBytes = null;
			
			
			if (httpRequestMethod.equals(HTTP_POST)){  // OCSPFabrikasi.POST
				URL u = new URL(ocspAddress);
	
				// Open the URL connection
				URLConnection uc = u.openConnection();
	
				// Set time out
				if (timeoutInSeconds != -1){
					uc.setConnectTimeout(timeoutInSeconds * 1000);
					uc.setReadTimeout(timeoutInSeconds * 1000);
				}
				connection = (HttpURLConnection) uc;
				
				// Set the connection parameters
				connection.setUseCaches(false);
				connection.setRequestMethod(OCSPFabrikasi.HTTP_POST);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Length", Integer.toString(ocspReqBytes.length));
				connection.setRequestProperty("Content-Type", "application/ocsp-request");
				
				try {
					// Send the OCSP request
					OutputStream out = connection.getOutputStream();
					try {
						out.write(ocspReqBytes);
					} finally {
						out.close();
					}
					
					// Read the response
					InputStream is = connection.getInputStream();
					
					byte[] buf = new byte[2000];
					int len;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					
					try {
						while ((len = is.read(buf)) != -1)
						{
							baos.write(buf, 0, len);
						}
					} finally {
						is.close();
					}
					
					ocspResponseBytes = baos.toByteArray();			
				} finally {
					connection.disconnect();
				}
			} else { // OCSPFabrikasi.GET
				Base64 b64 = new Base64();
				String ocspReqStr = b64.encodeToString(ocspReqBytes, false);
				
				// + URL encoding
				String ocspReqStr2 = ocspReqStr.replace("+", "%2B");
				ocspReqStr2 = ocspReqStr2.replace("=", "%3D");

				// Throws if the address is not a valid URL
				new URL(ocspAddress);
				
				// Open the URL connection
				String ocspDomainName = ocspAddress.replace("http://", "");
				Socket sock = new Socket(ocspDomainName, 80);
				
				// Set time out
				if (timeoutInSeconds != -1)
					sock.setSoTimeout(timeoutInSeconds * 1000);
					
				Writer writer = new OutputStreamWriter(sock.getOutputStream(), "US-ASCII");
				writer.write("GET " + ocspReqStr2 + " HTTP/1.1" + "\r\n");				
				writer.flush();

				// Read HTTP response
				BufferedReader reader = new BufferedReader (new InputStreamReader(sock.getInputStream(), "US-ASCII"));
				
		        String line = reader.readLine();
		        if (line == null || !line.startsWith("HTTP/")) {
		            throw new IOException ("Bad protocol");
		        }
		        
		        
		        // get status code
		        int sp = line.indexOf(' ');
		        String status = line.substring(sp+1, sp+4);
		        		        		        
		        if (!status.equals("200")) {
		            throw new FileNotFoundException("Host reports error " + status);
		        }		        
		        
		        // Skip header lines
		        do {
		        	line = reader.readLine();
		        } while (line.length() != 0);
		        		        		        
		        // Assume that all characters are in US-ASCII
		        char[] buf = new char[200000];
		        int actualLen = reader.read(buf, 0, 200000);
		        		        
		        ocspResponseBytes = new byte[actualLen];
		        
		        for (int i = 0; i < actualLen; i++)
		        	ocspResponseBytes[i] = (byte) (buf[i]);

		        reader.close();
				writer.close();
				sock.close();				
			}
			
			return ocspResponseBytes;
			
		} catch (Exception e) {
				e.printStackTrace();
				return null;
		}
	}
	

	/**
	 * Verilen SingleResponse'daki CertID değerini sertifikadaki issuer name ve serial number yardımıyla
	 * karşılaştırarak ilgili sertifikanın sorgulanıp sorgulanmadığına bakar.
	 * @param sresp SingleResponse objesi
	 * @param cert Kontrol edilecek sertifika
	 * @return {@link OCSPFabrikasi#CEVAP_SERTIFIKA_ICIN_DEGIL}, {@link OCSPFabrikasi#SERTIFIKA_GECERLI},
	 * {@link OCSPFabrikasi#SERTIFIKA_IPTAL_EDILMIS} ya da {@link OCSPFabrikasi#SERTIFIKA_BILINMIYOR} değerlerinden biri. 
	 */
	public static int getCertStatusFromSingleResponse (SingleResponse sresp, Certificate cert)
	{
		try {
			
			String hashAlgOid = (String) sresp.getCertId().getHashAlgorithm().getalgorithm().getValue();
			byte[] issuerNameHash = (byte[]) sresp.getCertId().getIssuerNameHash().getValue();
			
			byte[] tempIssuerNameBytes = cert.gettbsCertificate().getissuer().getEncoded();
			byte[] tempIssuerNameHash = HashFabrikasi.hashAl(tempIssuerNameBytes, hashAlgOid);
			if (!areByteArraysEqual(issuerNameHash, tempIssuerNameHash))
				return CEVAP_SERTIFIKA_ICIN_DEGIL;
									
			BigInteger serialFromResp = (BigInteger) sresp.getCertId().getSerialNumber().getValue();
			BigInteger serialFromCert = (BigInteger) cert.gettbsCertificate().getserialNumber().getValue();
			if (!serialFromResp.equals(serialFromCert))
				return CEVAP_SERTIFIKA_ICIN_DEGIL;												
						
			// 0 good, 1 revoked, diğerleri unknown
			if (sresp.getCertStatus().getStatus() == 0)
				return SERTIFIKA_GECERLI;
			else if (sresp.getCertStatus().getStatus() == 1)
				return SERTIFIKA_IPTAL_EDILMIS;
			else
				return SERTIFIKA_BILINMIYOR;
		} catch (Exception exc) {
			exc.printStackTrace();
			return CEVAP_SERTIFIKA_ICIN_DEGIL;
		}
	}		
	
			

	public static Date getResponseTimeFromResponse (BasicOCSPResponse basicResp)
	{
		try{
			return (Date) basicResp.getTbsResponseData().getProducedAt().getValue();
		} catch (Exception exc) {
			return null;
		}		
	}
	
	/**
	 * Kodlanmış bir ocsp cevabından basicocspresponse çıkarır ve versiyon yamasını uygular. <br>
	 * Hata olursa null döner.
	 */
	public static BasicOCSPResponse getBasicResponseFromResponse (byte[] ocspResponseBytes)
	{
		OCSPResponse tResp = new OCSPResponse("tResp");

		try {
			tResp.decode(ocspResponseBytes);
		} catch (Exception exc){
			return null;
		}

		BasicOCSPResponse basicOCSPResp = new BasicOCSPResponse ("basicOCSPResp");					
		try {
			basicOCSPResp.decode ((byte[])((tResp.getResponseBytes().getResponse().getValue())));
			
			basicOCSPResp = OCSPFabrikasi.patchResponseWithVersion(basicOCSPResp);
						
		} catch (Exception exc){
			return null;
		}	
		
		return basicOCSPResp;
	}
	
	/** 
	 * VERSİYON YAMASI: Cevabı imzalayan sertifikanın CN değeri UEKAE içeriyorsa version alanının varsayılan değeri değiştirilir. 
	 * @param basicResp versiyonuna bakılacak basicocspresponse
	 * @return versiyonu uygun basic cevap, hata olursa null
	 */
	public static BasicOCSPResponse patchResponseWithVersion(BasicOCSPResponse basicResp){
		try{
			Certificate responderCert = OCSPFabrikasi.extractResponderCertFromBasicOCSPResponse(basicResp);
			
			if (responderCert != null && responderCert.gettbsCertificate().getsubject().getCN() != null
					&& responderCert.gettbsCertificate().getsubject().getCN().indexOf("UEKAE")!=-1)
				basicResp.getTbsResponseData().getVersion().setDefaultValue("45");
			
			return basicResp;
		} catch(Exception exc){
			return null;
		}
	}
		
	

	
	
	public static int isCertificateValid (BasicOCSPResponse basicOCSPResponse, Certificate cert)
	{
		try {
			
			Vector singleRespVec = basicOCSPResponse.getTbsResponseData().getReponses();
			for (Object singleResp: singleRespVec) {
				int result = OCSPFabrikasi.getCertStatusFromSingleResponse((SingleResponse) singleResp, cert);
				if (result != CEVAP_SERTIFIKA_ICIN_DEGIL)
					return result;
			}			
			return CEVAP_SERTIFIKA_ICIN_DEGIL;
			
		} catch (Exception e) {
			return CEVAP_KONTROL_ISLEMINDE_HATA_OLUSTU;
		}
	}
	
	/**
	 * Verilen sertifikaya ait bilgiler ile oluşturduğu sorguyu, sertifika üzerindeki Authority Information Access (AIA) alanından çekileceği için
	 * bir OCSP sunucusu adresini içermesi gerekmektedir. Bu metot ile okunan adresteki OCSP sunucusuna göndererek
	 * ilgili sertifikanın durumuna ilişkin yanıtı kontrol eder. 
	 * @param sorgulanacakSertifika Sorgulanacak sertifika.
	 * @param kokSertifika Sertifikayı imzalayan kök sertifika, sorgulanan kök sertifika ise aynı sertifika verilebilir.
	 * @param zamanAsimiSaniye Servisi çağıran metot tarafından istenen zaman aşımı süresi (-1 verilirse süre sınırı olmadan bağlantı yapılmaya çalışılır)
	 * @param requestHashAlgOid OCSP sorgusu için yapılacak olan hash işleminde kullanılacak hash algoritmasının oidi
	 * @return Sertifika geçerli, iptal edilmiş veya bilinmiyor ise sunucudan gelen OCSP yanıtı.
	 * @throws OCSPException Diğer durumlarda hata kodunu içerecek şekilde fırlatılır.
	 */
	public static OCSPResponse sertifikaOCSPSorgusuYapTumCevabiVer(Certificate sorgulanacakSertifika, Certificate kokSertifika, int zamanAsimiSaniye, String requestHashAlgOid) throws OCSPException
	{
		try {		
			
			String adres = null;

			Extensions exts = sorgulanacakSertifika.gettbsCertificate().getextensions();
			
			Extension authInfoExt = exts.getExtensionByOID("1.3.6.1.5.5.7.1.1");
									
			if (authInfoExt != null)
			{																
				AuthorityInfoAccessSyntax aias = new AuthorityInfoAccessSyntax();
				aias.decodeExtVal((byte[]) authInfoExt.getextnValue().getValue());			
				Vector<AccessDescription> vecAccess = aias.getAccessDescriptions();
				for (int i = 0; i < vecAccess.size(); i++)
				{
					AccessDescription acDesc = (AccessDescription) vecAccess.elementAt(i);
					if (acDesc.getAccessMethod().getValue().equals("1.3.6.1.5.5.7.48.1"))
						adres = acDesc.getAccessLocation().getURI();			
				}
				
				if (adres == null) 
					throw new OCSPException(OCSP_ADRESI_BULUNAMADI);								
			} else {
				throw new OCSPException(OCSP_ADRESI_BULUNAMADI);				
			}														
			
			// Servise istek gidiyor.
			Vector sonucVec = OCSPFabrikasi.queryUsingOCSP (sorgulanacakSertifika, kokSertifika, adres, zamanAsimiSaniye, requestHashAlgOid);
			int sorguSonuc = (Integer) sonucVec.elementAt(0);			
			
			// Tüm servisten gelen cevaplar
			OCSPResponse result = new OCSPResponse();
			switch (sorguSonuc){
				case RESPONSE_DOGRULAMA_SERTIFIKASI_BULUNAMADI:
					throw new OCSPException(RESPONSE_DOGRULAMA_SERTIFIKASI_BULUNAMADI);
				case RESPONSE_GECERSIZ:
					throw new OCSPException(RESPONSE_GECERSIZ);
				case RESPONSE_DOGRULAMA_ISLEMINDE_HATA:
					throw new OCSPException(RESPONSE_DOGRULAMA_ISLEMINDE_HATA);
				case RESPONSE_BILINMEYEN_IMZA_ALGORITMASI:
					throw new OCSPException(RESPONSE_BILINMEYEN_IMZA_ALGORITMASI);
				case RESPONSE_SUNUCUYA_BAGLANTI_KURULAMADI:
					throw new OCSPException(RESPONSE_SUNUCUYA_BAGLANTI_KURULAMADI);
				case RESPONSE_SUNUCUDA_HATA_OLUSTU:
					throw new OCSPException(RESPONSE_SUNUCUDA_HATA_OLUSTU);
				case SERTIFIKA_IPTAL_EDILMIS: // iptal nedeni varsa yanıt 1 yerine 3. elemandır; her durumda sondan ikinci
				 	result.decode((byte[]) sonucVec.elementAt(sonucVec.size() - 2));
				break;
				case SERTIFIKA_GECERLI:
					result.decode((byte[]) sonucVec.elementAt(1));
					return result;
				case SERTIFIKA_BILINMIYOR:
					result.decode((byte[]) sonucVec.elementAt(1));
					return result;
				case RESPONSE_ZAMANI_RESPONDER_SERTIFIKA_ILE_UYUMSUZ:
					throw new OCSPException(RESPONSE_ZAMANI_RESPONDER_SERTIFIKA_ILE_UYUMSUZ);
				default:
					throw new OCSPException(RESPONSE_GECERSIZ);
			}
			return result;
									
		} catch (OCSPException e) {
			throw e;
		} catch (Exception e) {
			throw new OCSPException(CEVAP_KONTROL_ISLEMINDE_HATA_OLUSTU);			
		}		
	}
	
	/**
	 * Verilen 2 byte array karsilastir. 
	 */
	public static boolean areByteArraysEqual (byte[] b1, byte[] b2)
	{
		if (b1.length != b2.length)
			return false;
		for (int i = 0; i < b1.length; i++){
			if (b1[i] != b2[i])
				return false;
		}
		return true;
	}
}
