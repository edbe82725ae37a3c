package com.pelnovia.api;

import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.UTCTime;
import com.pelnovia.ltes.CRLValidatedId;
import com.pelnovia.ltes.CertificateValues;
import com.pelnovia.ltes.CompleteRevocationRefs;
import com.pelnovia.ltes.CrlOcspRef;
import com.pelnovia.ltes.OcspIdentifier;
import com.pelnovia.ltes.OcspResponsesId;
import com.pelnovia.ltes.OtherHash;
import com.pelnovia.ltes.OtherHashAlgAndValue;
import com.pelnovia.ltes.RevocationValues;
import com.pelnovia.ocsp.BasicOCSPResponse;
import com.pelnovia.ocsp.ResponderID;
import com.pelnovia.ocsp.SingleResponse;
import com.pelnovia.smyy.utils.CRLFabrikasi;
import com.pelnovia.smyy.utils.HashFabrikasi;
import com.pelnovia.smyy.utils.OCSPFabrikasi;
import com.pelnovia.smyy.utils.SertifikaFabrikasi;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.CertificateList;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class UzunDonemliIslemler {


	private Hashtable adresTablosu;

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
	 *            değerleri alınamadı veya sertifika zinciri doğrulanamadı <br>
	 *            93 -> İmzada bulunan CRL değerleri, imzada
	 *            bulunan sertifikalar tarafından onaylanamadı<br> 94 -> İmzada
	 *            bulunan OCSP cevap değerleri, imzada bulunan sertifikalar
	 *            tarafından onaylanamadı <br> 95 - >Sertifika imzada belirtilen
	 *            zamana göre geçerliliğini yitirmiş <br> 96 -> Geçerliliğine
	 *            ilişkin referans bulunamadı <br> 99 -> İmzadaki iptal
	 *            referansları, ESHS içindeki iptal değerleri ile uyumlu değil.</b>
	 */
	public int escXLongYapisiDogrula(byte[] escXLongImza) {
		try
		{
			if(DogrulamaLog.aktif)
			{
				DogrulamaLog.init();
				DogrulamaLog.logEkle("ESCXLong doğrulama başlıyor...");
			}
			ImzaIslemNesnesi ines = new ImzaIslemNesnesi();		
			byte[] signerCertBytes = ines.imzadanSertifikaAl(escXLongImza);
			Certificate signerCert = new Certificate();
			signerCert.decode(signerCertBytes);
			CertificateValues certVals = extractCertificatesFromESCXLong(escXLongImza);
			if(certVals==null)
			{
				if(DogrulamaLog.aktif)
				{
					DogrulamaLog.logEkle("[x] İmzadan ESHS sertifika değerleri okunamadı");
				}
				return 92;
			}
			Vector certsVec = (Vector) certVals.getValue();
			Vector hierVec = getHierarchyFromSet(signerCert, certsVec);
			if (hierVec != null) {
				if (hierVec.size() != 0)
				{
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("Sertifika zinciri doğrulandı");
					}
					CompleteRevocationRefs compRevRefs = extractCompleteRevRefsFromESC(escXLongImza);
					RevocationValues revVals = extractRevocationValuesFromESCXLong(escXLongImza);
					Vector crlOcspRefVec = (Vector) compRevRefs.getValue();
					Vector crlValsVec = revVals.getCRLVals();
					Vector ocspValsVec = revVals.getOCSPVals();
					boolean allRefsValid=false;
					int refsValidated=0;				
					for (Iterator iter = crlOcspRefVec.iterator(); iter.hasNext();) {
						CrlOcspRef cor = (CrlOcspRef) iter.next();
						if (cor.getCrlIds().getCRLValIds().size() > 0) {
							CRLValidatedId crlValId = (CRLValidatedId) cor.getCrlIds()
							.getCRLValIds().elementAt(0);
							OtherHash crlHash = crlValId.getCRLHash();
							boolean crlFound=false;
							if (crlHash.getSha1Hash().getValue() != null) {
								byte[] crlSha1HashBytes = (byte[]) crlHash.getSha1Hash()
								.getValue();
								for (Iterator iter2 = crlValsVec.iterator(); iter2
								.hasNext();) {
									CertificateList tempCrl = (CertificateList) iter2
									.next();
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
								byte[] crlHashBytes = (byte[]) crlHash
								.getHashWithOtherAlg().getHashValue()
								.getValue();
								for (Iterator iter2 = crlValsVec
										.iterator(); iter2.hasNext();) {
									CertificateList tempCrl = (CertificateList) iter2
									.next();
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
							if (!crlFound)
							{
								if(DogrulamaLog.aktif)
								{
									DogrulamaLog.logEkle("[x] CRL referansı CRL değeri ile uyumsuz");
								}
								return 99;
							}
						} else if (cor.getOcspIds().getOcspResponsesIds()
								.size() > 0) {
							OcspResponsesId ocspRespId = (OcspResponsesId) cor
							.getOcspIds().getOcspResponsesIds()
							.elementAt(0);
							OcspIdentifier ocspId = ocspRespId
							.getOcspIdentifier();
							ResponderID responderId = ocspId.getOcspResponderId();
							GeneralizedTime producedAt = ocspId.getProducedAt();

							byte[] responderIdEnc = responderId.getEncoded();
							byte[] producedAtEnc = producedAt.getEncoded();
							String ocspRespHashAlg = null;
							byte[] ocspRespHashBytes = null;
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
								if (areByteArraysEqual(responderIdEnc,
										tempResponderIdEnc)
										&& areByteArraysEqual(producedAtEnc,
												tempProducedAtEnc)) {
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
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("İptal referansları iptal değerleriyle uyumlu");
					}
					Iterator crlsIter = crlValsVec.iterator();

					while(crlsIter.hasNext())
					{
						Iterator certsIter = certsVec.iterator();
						CertificateList tempCrl = (CertificateList)crlsIter.next();
						boolean crlVerified = false;
						while(certsIter.hasNext())
						{							
							Certificate tempCert = (Certificate)certsIter.next();
							if(CRLFabrikasi.verifyCRL(tempCrl, tempCert))
							{
								crlVerified=true;
								break;
							}
						}
						if(!crlVerified)
						{
							if(DogrulamaLog.aktif)
							{
								DogrulamaLog.logEkle("[x] CRL değeri ESHS sertifikaları ile doğrulanamadı");
							}
							return 93;
						}
					}
					Iterator ocspIter = ocspValsVec.iterator();				
					while (ocspIter.hasNext()) {
						Iterator certsIter = certsVec.iterator();
						BasicOCSPResponse tempResp = (BasicOCSPResponse) ocspIter
						.next();
						boolean ocspVerified = false;
						if (OCSPFabrikasi.verifyBasicOCSPResponse(tempResp) == 0) {
							Certificate ocspRespCert = OCSPFabrikasi
							.extractResponderCertFromBasicOCSPResponse(tempResp);
							while (certsIter.hasNext()) {
								Certificate tempCert = (Certificate) certsIter
								.next();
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
							return 94;
						}
					}
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("İptal kayıtları üzerindeki imzalar doğrulandı");
					}					
					Date tsSignTime = imzadanZamanDamgasiOku(escXLongImza);
					boolean certWasValid = false;
					Certificate certToCheck = signerCert;					
					certsVec.iterator();
					// i == -1: imzacı sertifikası, sonrakiler: imzadaki sertifikalar
					for (int i = -1; i < certsVec.size(); i++) {
						if (i != -1)					
							certToCheck = (Certificate) certsVec.elementAt(i);
						certWasValid = false;
						crlsIter = crlValsVec.iterator();
						while (crlsIter.hasNext()) {
							CertificateList tempCrl = (CertificateList) crlsIter
							.next();
							if (certToCheck.gettbsCertificate().getissuer()
									.isEqualTo(
											tempCrl.gettbsCertList().getissuer())) {
								if (CRLFabrikasi.isCertificateInCRL(certToCheck,
										tempCrl) == null) {
									Date crlThisUp = (Date) ((UTCTime) tempCrl
											.gettbsCertList().getthisUpdate()
											.getValue()).getValue();
									Date crlNextUp = (Date) ((UTCTime) tempCrl
											.gettbsCertList().getnextUpdate()
											.getValue()).getValue();
									if (tsSignTime.before(crlThisUp))
										certWasValid = true;
								}
								else
								{
									if(DogrulamaLog.aktif)
									{
										DogrulamaLog.logEkle("[x] Sertifika CRL kaydına göre imza zamanından önce iptal edilmiş");
									}																	
									return 95;
								}
							}
						}
						if(!certWasValid)
						{
							Iterator iter = ocspValsVec.iterator();
							while (iter.hasNext()) {
								BasicOCSPResponse resp = (BasicOCSPResponse) iter.next();
								SingleResponse sinResp = (SingleResponse) resp.getTbsResponseData().getReponses()
								.elementAt(0);
								int certStatus = OCSPFabrikasi.getCertStatusFromSingleResponse(sinResp, certToCheck);
								if(certStatus==7)
								{
									Date respTime = (Date) resp.getTbsResponseData().getProducedAt().getValue();
									long tslong = tsSignTime.getTime();
									long resplong = respTime.getTime();
									if ((tslong- 180000L) < resplong)
										certWasValid = true;
								}
								else if(certStatus==8)
								{
									Date respTime = (Date) resp.getTbsResponseData().getProducedAt().getValue();
									if(tsSignTime.after(respTime))
									{
										if(DogrulamaLog.aktif)
										{
											DogrulamaLog.logEkle("[x] Sertifika OCSP cevabına göre imza zamanından önce iptal edilmiş");
										}																					
										return 95;
									}
								}
							}
						}
						if(!certWasValid)
						{
							if(DogrulamaLog.aktif)
							{
								DogrulamaLog.logEkle("[x] Sertifika geçerlilik referansı bulunamadı");
							}				
							return 96;
						}
					}
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("Tüm sertifikalar için geçerlilik kayıtları bulundu ve doğrulandı");
					}		
					return 90;
				} 
				else 
				{
					if(DogrulamaLog.aktif)
					{
						DogrulamaLog.logEkle("[x] Sertifika zinciri doğrulanamadı");
					}				
					return 92;
				}		
			}
			if(DogrulamaLog.aktif)
			{
				DogrulamaLog.logEkle("[x] Sertifika zinciri doğrulanamadı");
			}
			return 92;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			return 91;
		}
	}

	public void adresTablosuYukle(Hashtable adresTablosu) {
		this.adresTablosu = adresTablosu;

	}



}
