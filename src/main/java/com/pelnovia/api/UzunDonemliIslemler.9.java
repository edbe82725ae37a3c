package com.pelnovia.api;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.SetOf;
import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.cms.SignerInfos;
import com.pelnovia.cms.UnsignedAttributes;
import com.pelnovia.ltes.CertificateValues;
import com.pelnovia.ltes.RevocationValues;
import com.pelnovia.ocsp.BasicOCSPResponse;
import com.pelnovia.ocsp.OCSPResponse;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.CRLFabrikasi;
import com.pelnovia.smyy.utils.TimestampFabrikasi;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.CertificateList;
import com.pelnovia.x509.RevokedCertificate;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds an ES-A signature from an ES-X Long one. Results are reported through status codes in
 * fields, so an instance keeps the outcome of its last call and one instance should not be shared
 * by concurrent calls.
 */
public class UzunDonemliIslemler {
	
	/**
	 * Zaman damgası oluşturma işlemi sırasında oluşan hata durumu
	 */
	private int zdHataDurumu;
	
	/**
	 * ES-A (arşiv) imza oluşturma işlemi sırasında oluşan hata bilgisi
	 */
	private int esArsivHataBilgisi;
	
	/**
	 * Son doğrulama için kullanılan sertifika zincirinin alınması
	 */
	private Vector sonDogrulamaZincir;

	
	/*
	 * Zaman damgası, CRL ve OCSP adreslerinin başka bir adresle değiştirilmesi
	 * için kullanılır. Örneğin; adresTablosuna [http://zdadresi, http://degistirilecekzdadresi]
	 * verisi yüklenirse, CRL ve OCSP sorgulamasının yapılacağı adres alınırken 
	 * http://zdadresi yerine http://degistirilecekzdadresi işlem için kullanılacaktır.
	 * Tablo yüklü iken içinde karşılığı bulunmayan adres hata olarak değerlendirilir.
	 */
	private Hashtable adresTablosu;
	
	/**
	 * OCSP sorgusunun yapılması sırasında hangi süre sınırı içinde
	 * cevap beklenmesi gerektiğinin tanımı (saniye)
	 */
	private int baglantiZamanAsimiSaniyesi;

	/**
	 * ES-X Long imzalı belgeye arşiv zaman damgası ekleyerek ES-A belgesi oluşturur.
	 * Hata durumunda null döner; hata bilgisi esArsivOlusturmaHataBilgisiniAl ile alınır.
	 */
	public byte[] esArsivOlustur(byte[] escXLongBytes, byte[] ayrikImzadaOrijinalVeri, String zdSunucuAdresi, String zdKullaniciAdi, String zdParola) throws TimestampException
	{
		// Every failure path returns null. Only the explicit checks set esArsivHataBilgisi; an
		// exception caught at the bottom leaves the value from the previous call in place, so a
		// caller can see a stale code next to a null result.
		try
		{
			/*
			 * Gelen veri içinden uygun yapıyı almak gerekiyor;
			 * içinden imzalayan sertifikanın alınması
			 * +------------------------------------------------------------+
			 */
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(escXLongBytes);
			
			/*
			 * Tipin "signedData" tipinde olup olmadığı kontrolü
			 * signedData tipinin 1.2.840.113549.1.7.2 oid değere sahip olduğu biliniyor
			 * +------------------------------------------------------------+
			 */				
			if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
			{
				esArsivHataBilgisi = 111;
				return null;
			}

			/*
			 * Orijinal içeriğin alınması ve bu içerik üzerinde gerekli değişimlerin
			 * uygulanarak, uzun vadeli belge haline getirilmesi için çalışmalar
			 * +------------------------------------------------------------+
			 */	
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			// SignedData sits inside ContentInfo under an explicit [0] context tag. Tagging method
			// 2, class 0x80 and number 0 must match that tagging or decoding fails.
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte)0x80);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
			// Only the first signer is extended; any other SignerInfo is dropped when the signer
			// set is rebuilt further down.
			SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);
			// The input must already carry a signature timestamp. Without one it is not an ES-X
			// Long candidate and the call fails with 111.
			if (imzadanZamanDamgasiOku(escXLongBytes) == null)
			{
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
			// For a detached signature, the original data goes straight after encapContentInfo in
			// the hashed input. The input order is encapContentInfo, original data, certificates,
			// CRLs, signerInfo, and a verifier has to rebuild exactly this order.
			if (ayrikImzadaOrijinalVeri!=null)
			{
				totalSize += ayrikImzadaOrijinalVeri.length;
			}

			/*
			 * Üzerindeki sertifikaların alınması
			 */
			byte[] certificatesBytes = null;
			// The certificate and CRL sets are hashed only when present and non-empty. An empty
			// set adds no bytes at all, rather than an empty encoding.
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
			totalSize += sinfoContentBytes.length;	
			
			/*
			 * Üstteki veriler eşliğinde tüm verilerin zaman damgasına
			 * gönderebileceğimiz alana kopyalanması
			 */
			byte[] tsInputBytes = new byte[totalSize];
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
			
			// copiedSize is not advanced after this last copy because the signerInfo ends the
			// buffer exactly at totalSize.
			System.arraycopy(sinfoContentBytes, 0, tsInputBytes, copiedSize, sinfoContentBytes.length);
			
			// The timestamp status codes 31 and 32 map to 112 and 113. Every other failure,
			// including an unknown one, maps to 111.
			byte[] tsTokenBytes = zamanDamgasiOlustur(tsInputBytes, zdSunucuAdresi, false,false, -1, zdKullaniciAdi, zdParola);
			
			if (tsTokenBytes == null)
			{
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
			tstoken.decode(tsTokenBytes);
			byte[] tstSdBytes = (byte[])tstoken.getcontent().getValue();
			SignedData tstSd = new SignedData("tstSd");
			tstSd.setTaggingMethod(2);
			tstSd.setTagClass((byte)0x80);
			tstSd.setTagNumber(0);
			tstSd.decode(tstSdBytes);
			Vector tstSinfoVec = (Vector)tstSd.getSignerInfos().getValue();
			SignerInfo tstSinfo = (SignerInfo)tstSinfoVec.elementAt(0);
			
			/*
			 * Zaman damgasını imzalayan sertifikanın okunması
			 */
			Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSd);
			
			/*
			 * Zaman damgasının imzasına ait doğrulama işleminin gerçekleşmesi
			 */
			int zdDogrulamaSonuc = zdUzerindekiImzayiDogrula(tstSd);
			
			// 20 is the only accepted verification result. 24 is reported as 115, the same code
			// used when no chain can be built. Any other value is reported as 114.
			if (zdDogrulamaSonuc != 20)	
			{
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
			certsForRevRefsVec.addElement( tsCert );
			for (int k=sortedIssuersVec.size()-1; k >= 0; k--)
				certsForRevRefsVec.addElement( sortedIssuersVec.elementAt( k ) );
			
			Vector reverseSortedIssuersVec = new Vector();
			for (int m=sortedIssuersVec.size()-1; m >= 0; m--)
				reverseSortedIssuersVec.addElement( sortedIssuersVec.elementAt( m ) );
			
			RevocationValues revValues = new RevocationValues( "revValues" );
				
			/*
			 * Zincirdeki her sertifika için iptal bilgisinin toplanması
			 */
			for( int i = 0; i < certsForRevRefsVec.size()-1; i++ ){
				Certificate tempCert = (Certificate)certsForRevRefsVec.elementAt( i );

				/*
				 * Öncelik OCSP, sonuç alınamazsa CRL
				 */
				String ocspAdres = ocspAdresiOku(tempCert);
				if (adresTablosu != null)
				{
					// When a translation table is loaded, every address must have an entry. A
					// missing OCSP address fails the whole call with 116 instead of falling back
					// to CRL.
					ocspAdres = (String)adresTablosu.get(ocspAdres);
					if (ocspAdres == null)
					{
						esArsivHataBilgisi =116;
						return null;						
					}
				}
				Vector ocspCevapVec = ocspSorgusuYapTumCevapGetir(tempCert, (Certificate)certsForRevRefsVec.elementAt(i+1), ocspAdres, baglantiZamanAsimiSaniyesi);
				// Element 0 of the OCSP result is the status code. 69 carries the response bytes
				// at element 1. 70 is treated as revoked (117) and 71 maps to 118. Any other value
				// falls through to CRL.
				int sorguSonuc = ((Integer)ocspCevapVec.elementAt(0)).intValue();

				if (sorguSonuc == 69){
					byte[] ocspRespBytes = (byte[])ocspCevapVec.elementAt(1);
					OCSPResponse tResp = new OCSPResponse("tResp");
					tResp.decode(ocspRespBytes);
					BasicOCSPResponse basicOCSPResp = new BasicOCSPResponse("basicOCSPResp");
					basicOCSPResp.decode((byte[])tResp.getResponseBytes().getResponse().getValue());
					revValues.addOCSPVal( basicOCSPResp );
				}
				else if (sorguSonuc == 70){
					esArsivHataBilgisi = 117;
					return null;
				}
				else if (sorguSonuc == 71){
					esArsivHataBilgisi = 118;
					return null;
				}
				else
				{
					SertifikaBilgiNesnesi sbn = new SertifikaBilgiNesnesi();
					sbn.sertifikaYukle(tempCert.getEncoded());
					String[] crlAdresler = sbn.sertifikaCRLDagitimNoktalariListesiAl();
					if (crlAdresler == null || crlAdresler.length == 0)
					{
						esArsivHataBilgisi =116;
						return null;					
					}
					
					String crlHttpAdres = null;
					// No break here, so the last http distribution point in the list wins, not the
					// first.
					for (int adresIndeksi = 0; adresIndeksi < crlAdresler.length; adresIndeksi ++)
					{
						if (crlAdresler[adresIndeksi].toLowerCase().startsWith("http"))
						{
							crlHttpAdres = crlAdresler[adresIndeksi];
						}
					}

					if (crlHttpAdres == null)
					{
						esArsivHataBilgisi =116;
						return null;			
					}
					else 
					{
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

					boolean crlFound = false;
					try
					{
						URL url = new URL(crlHttpAdres);
						// The connection opened here is not used; openStream below makes its own
						// connection.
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
						// A CRL that fails signature verification or is out of date does not
						// throw. It leaves crlFound false, which later becomes 116.
						if (CRLFabrikasi.verifyCRL(crl, (Certificate)certsForRevRefsVec.elementAt(i+1)))
						{
							if (CRLFabrikasi.isCRLUptoDate(crl))
							{
								crlFound = true;		
								// A certificate found on the CRL returns 117, the same code as an
								// OCSP revoked answer.
								RevokedCertificate revcert = CRLFabrikasi.isCertificateInCRL(tempCert, crl);
								if (revcert != null) 
								{
									esArsivHataBilgisi =117;
									return null;	
								}
								else 
								{
									revValues.addCRLVal( crl );
								}
							}
						}
					}
					catch (Exception exc)
					{
						exc.printStackTrace();
						esArsivHataBilgisi =116;
						return null;	
					}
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
			// CertificateValues contains only the issuers, in reverse sort order. The TSA
			// certificate itself is not added here.
			Iterator certit = reverseSortedIssuersVec.iterator();
			while( certit.hasNext() ) 
			{
				Certificate tempCert = (Certificate)certit.next();
				certVals.addElement(tempCert);
			}
			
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
			
			// The timestamp token's existing unsigned attributes are kept in order. Certificate
			// values and revocation values are appended after them, which leaves the token's
			// signed content untouched.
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
			tstUnsAtt.addElement(attCertificateVals);
			tstUnsAtt.addElement(attRevocationVals);
			tstSinfo.setUnsignedAttributes(tstUnsAtt);
			tstSinfo.commitElementUpdate();
			// The rebuilt SignerInfos holds only this one timestamp signer.
			SignerInfos tstSinfos = new SignerInfos("tstSinfos");
			tstSinfos.addElement(tstSinfo);
			tstSd.setSignerInfos(tstSinfos);
			tstSd.commitElementUpdate();
			
			/*
			 *  ContentInfo oluşturulur
			 */
			ContentInfo ciTst = new ContentInfo("ciTst");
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
			attTypeArchive.setValue("1.2.840.113549.1.9.16.2.48");
			// The archive timestamp attribute holds the modified token, including the validation
			// data just added, rather than the raw server response.
			SetOf attValsArchive = new SetOf("attValsRevocationVals", new ContentInfo("tstoken"));
			attValsArchive.addElement(ciTst);
			attArchive.settype(attTypeArchive);
			attArchive.setvalues(attValsArchive);
			attArchive.commitElementUpdate();
			
			/*
			 *  Şimdi de değiştirdiğimiz signerInfo'yu yeniden kodluyoruz
			 */
			UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");
			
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
			// The archive timestamp is appended last, after all existing unsigned attributes of
			// the signer.
			unsAtt.addElement(attArchive);
			sinfo.setUnsignedAttributes(unsAtt);
			sinfo.commitElementUpdate();
			SignerInfos sinfos = new SignerInfos("sinfos");
			sinfos.addElement(sinfo);
			sd.setSignerInfos(sinfos);
			sd.commitElementUpdate();
			
			
			/*
			 * Sonuç için kullanılan ContentInfo oluşturulur
			 */
			ContentInfo ciRes = new ContentInfo("ci");
			ciRes.setcontentType(conTypeSignedDataObjId);
			Any contSignedData = new Any("contSignedData", sd);
			ciRes.setcontent(contSignedData);	
			ciRes.commitElementUpdate();
			
			/*
			 * Başarılı durum bilgisinin yüklenmesi
			 */
			esArsivHataBilgisi = 110;
			return ciRes.getEncoded();
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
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
		return esArsivHataBilgisi;
	}
	
}
