package com.pelnovia.api;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.UTCTime;
import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.cms.UnsignedAttributes;
import com.pelnovia.ltes.CompleteCertificateRefs;
import com.pelnovia.ocsp.BasicOCSPResponse;
import com.pelnovia.ocsp.RevokedInfo;
import com.pelnovia.ocsp.SingleResponse;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.CRLFabrikasi;
import com.pelnovia.smyy.utils.OCSPFabrikasi;
import com.pelnovia.smyy.utils.SertifikaFabrikasi;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.CertificateList;
import com.pelnovia.x509.Extension;
import com.pelnovia.x509.Extensions;
import com.pelnovia.x509.RevokedCertificate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

public class UzunDonemliIslemler {
	
	private Vector zdDogrulamaKokleri;
	private Vector sonDogrulamaZincir;
	private Vector kokCRLVec;

	
	/*@4: Zaman damgalı imzadaki zaman damgasını, ZD sertifikası için verilen OCSP cevabını kullanarak doğrular*/
	/*@4: Validates the time stamp in a time stamped signature using the given OCSP response for the TS certificate*/
	public int imzadakiZamanDamgasiniDogrulaOCSPKullan(byte[] zamanDamgaliImza, byte[] ocspCevabi)
	{
		try
		{
			int basitDogrulamaSonuc = imzadakiZamanDamgasiniDogrula(zamanDamgaliImza);
			// 20 is the success code. Any other result of the basic check is passed straight back
			// to the caller unchanged.
			if (basitDogrulamaSonuc != 20)
				return basitDogrulamaSonuc;
			// zaman damgasını imzalayana ait sertifika
			byte[] zdCertBytes = imzadakiZamanDamgasiSertifikasiniOku(zamanDamgaliImza);
			Certificate zdCert = new Certificate("zdCert");
			zdCert.decode(zdCertBytes);
			// OCSP cevabı çözülür
			BasicOCSPResponse basicResp = new BasicOCSPResponse("basicResp");
			try
			{
				// Only a decoding failure maps to 28. Any later exception falls to the outer catch
				// and returns 25.
				basicResp.decode(ocspCevabi);
			}
			catch (Exception dexc)
			{
				return 28; // OCSP cevabı çözülemedi 
			}
			if (OCSPFabrikasi.verifyBasicOCSPResponse(basicResp) != 0)
			{
				return 29; // OCSP cevabının imzası geçersiz
			}
			
			Certificate ocspRespCert = OCSPFabrikasi.extractResponderCertFromBasicOCSPResponse(basicResp);
			// An empty chain means the responder certificate could not be linked to any
			// zdDogrulamaKokleri entry.
			Vector ocspZincir = getHierarchyFromSet(ocspRespCert, zdDogrulamaKokleri);
			
			if (ocspZincir.size() == 0)
				return 111; // OCSP cevap imzacısı zdDogrulamaKokleri'ne bağlanamıyor
			
			// imzadaki zaman damgasının zamanı
			Date zdZamani = imzadanZamanDamgasiOku(zamanDamgaliImza);
			// OCSP cevap zamanı ZD zamanından önceyse hata
			Date respTime = OCSPFabrikasi.getResponseTimeFromResponse(basicResp);
			// A response produced before the stamp cannot show the certificate's state at stamp
			// time, so the response time must be at or after the time-stamp time.
			if (respTime.compareTo(zdZamani) < 0)
			{
				return 112; // OCSP cevabı zaman damgasından eski
			}
			
			if (basicResp.getTbsResponseData().getReponses().size() == 0)
				return 28; // OCSP cevabı boş
			// Only the first SingleResponse is used. Any further entries in the response are
			// ignored.
			SingleResponse singleResp = (SingleResponse)basicResp.getTbsResponseData().getReponses().elementAt(0);
			// sertifikanın durumunu iste
			int certOcspStatus = OCSPFabrikasi.getCertStatusFromSingleResponse(singleResp, zdCert);
			if (certOcspStatus == 10)
				return 113;
			if (certOcspStatus == 9)
				return 115;
			// Status 8 is the revoked case. Any status other than 8, 9 or 10 continues as valid.
			if (certOcspStatus == 8) // sertifika iptal edilmiş
			{
				RevokedInfo revInfo = singleResp.getCertStatus().getRevokedInfo();
				if (revInfo == null)
					return 114; // Revoked ama zaman yok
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
				for (int y = 0; y < kokCRLVec.size(); y++)
				{
					// Only CRLs whose signature verifies against the next certificate up the chain
					// (index i+1) are considered for the certificate at index i.
					if (CRLFabrikasi.verifyCRL((CertificateList)kokCRLVec.elementAt(y), (Certificate)sonDogrulamaZincir.elementAt(i+1)))
					{
						// CRL'in geçerlilik aralığı
						Date crlStart = null;
						try
						{
							// thisUpdate may be encoded as UTCTime or GeneralizedTime. The UTCTime
							// cast is tried first, and a ClassCastException switches to
							// GeneralizedTime. Any other type escapes to the outer catch and
							// returns 25.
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
												
						// A CA's CRL qualifies only if it was issued no later than that CA's
						// notAfter and is still current at the time-stamp time; the first one that
						// qualifies decides, and later CRLs are not checked.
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
			try
			{
				// notBefore may be UTCTime or GeneralizedTime, so the first cast failing falls
				// through to the second.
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
					return 118; // Verilmiş CRL geçerlilik süresi ZD zamanı içermiyor
				}
				if (signerCrlStart.compareTo(certFinish) > 0)
				{
					return 118; // Verilmiş CRL sertifikanın geçerlilik süresinden sonra başlıyor
				}
				
				// ZD sertifikası CRL'de var mı kontrol edilir
				RevokedCertificate revCert = CRLFabrikasi.isCertificateInCRL(zdCert, crl);
				
				if (revCert != null)
				{
					Date revokTime = null;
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
				return 20; // her şey tamam
			}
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
		try
		{
			Certificate cert = new Certificate("cert");
			cert.decode(sertifikaBytes);
			// sertifikanin imzalayani zdDogrulamaKokleri'nden birine bağlanabiliyor mu
			// bağlanamazsa null dönülür
			Certificate shsCert = null;
			boolean verif = false;
			// The first root that verifies the certificate is taken as its issuer. If no root
			// verifies it, null is returned before any network access.
			for (int i = 0; i < zdDogrulamaKokleri.size(); i++)
			{
				verif = SertifikaFabrikasi.verifyCertificate(cert, (Certificate)zdDogrulamaKokleri.elementAt(i));
				if (verif)
				{
					shsCert = (Certificate)zdDogrulamaKokleri.elementAt(i);
					break;
				}
			}
			if (!verif)
			{
				return null;
			}			
			Certificate certToGetAddress = null;
			// shsCert kendinden imzalıysa CRL adresi cert'ten, değilse shsCert'ten alınır
			if (SertifikaFabrikasi.verifyCertificate(shsCert, shsCert)) // self signed ise
			{
				certToGetAddress = cert;
			}
			else
				certToGetAddress = shsCert;
			String kokCrlAdres = null;
			// sertifikadan CRLDP elde edilir
			Extensions exts = (Extensions)certToGetAddress.gettbsCertificate().getextensions();
			Extension crldpExt = exts.getExtensionByOID("2.5.29.31");
			if (crldpExt == null)
				return null; // sertifikada CRLDP yok
			
			// The URL text comes from this extension's explanation string. A value that is not a
			// valid URL throws and makes the method return null.
			kokCrlAdres = crldpExt.getTurkishExplanation(); 
			URL kokCrlURL = new URL(kokCrlAdres);
			HttpURLConnection conn = (HttpURLConnection)kokCrlURL.openConnection();
			conn.connect();
			BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
			byte[] buf = new byte[100];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(baos);
			// The body is read in 100-byte chunks until end of stream. No size limit is applied.
			int r = bis.read(buf);
			while(r != -1)
			{
				bos.write(buf, 0, r);
				r = bis.read(buf);
			}
			bis.close();
			// The buffered stream is flushed before toByteArray so that the last partial chunk is
			// included.
			bos.flush();
			byte[] crlBytes = baos.toByteArray();
			bos.close();
			// indirilen CRL SHS sertifikaları için yüklenir
			shsSertifikalariIcinCRLYukle(crlBytes);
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
		try
		{
			// imza ContentInfo'dan sıyrılır
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(cinfoBytes);
			// 1.2.840.113549.1.7.2 is the CMS signedData content type. Any other content type
			// yields null.
			if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
				return null;
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			// SignedData çözülür
			SignedData sd = new SignedData("sd");
			// The content arrives as the [0] context-specific explicit wrapper of ContentInfo, so
			// the decoder is set to that tag before decoding.
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			SignerInfo sinfo;
			// en son sinfoyu almak gerekiyor
			int numCounterSignatures = ImzaIslemNesnesi.countCounterSignatures(cinfoBytes);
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
				Vector stripped = ImzaIslemNesnesi.removeLastCounterSignature(cinfoBytes);
				// Element 1 of the stripped result holds the encoded outer SignerInfo.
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
		try
		{		
			// SignerInfo'da uygun attribute aranır
			UnsignedAttributes unsatts = sinfo.getUnsignedAttributes();
			Vector unsattsVec = (Vector)unsatts.getValue();
			// A missing or empty unsigned attribute set means there is no time stamp, and null is
			// returned.
			if (unsattsVec == null || unsattsVec.size() == 0)
			{
				// imzasız nitelik yok
				return null;
			}
			for(int i = 0; i < unsattsVec.size(); i++)
			{
				Attribute att = (Attribute)unsattsVec.elementAt(i);
				// 1.2.840.113549.1.9.16.2.14 is the signature time-stamp token attribute. Only its
				// first value is decoded, and only the first such attribute is used.
				if (((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.14"))
				{
					// signaturetimestamp-attribute için niteliğin 
					// ilk TimeStampToken'ına ait SignedData verilir
					Any tstAttValAny = (Any)((Vector)att.getvalues().getValue()).elementAt(0);
					ContentInfo tstoken = new ContentInfo("tstoken");
					tstoken.decode((byte[])tstAttValAny.getValue());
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
			}
			return null;// SignerInfo'da SignatureTimeStampToken yok
		}
		catch (Exception exc)
		{	
			// Every failure, including a null sinfo, is reported only as null.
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
		try
		{
			// When the last SignerInfo cannot be found it is null, and the next call turns that
			// into null as well.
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
				// 1.2.840.113549.1.9.16.2.21 is the complete certificate references attribute.
				// Only the first value of the first such attribute is decoded.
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
			// A null signer info or a decoding failure ends up here and returns null.
			return null;
		}
	}
	
}
