package com.pelnovia.api;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.SetOf;
import com.pelnovia.asn1.UTCTime;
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
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.CRLFabrikasi;
import com.pelnovia.smyy.utils.HashFabrikasi;
import com.pelnovia.smyy.utils.OCSPFabrikasi;
import com.pelnovia.x509.AlgorithmIdentifier;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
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
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

// Uzun donemli imza islemleri: imzalayan sertifika zinciri icin OCSP ve CRL iptal
// bilgilerini ve sertifika referanslarini toplayip imzasiz oznitelik olarak ekler.
public class UzunDonemliIslemler {
	
	// Son ES-X Long islemin sonuc kodu: 80 basarili, 81 genel hata, 82 zaman damgasi okunamadi,
	// 83 sertifikalar eksik/hatali, 84 sertifika iptal edilmis, 85 OCSP hatasi, 86 iptal bilgisi alinamadi
	private int escXLongHataBilgisi;
	
	private int baglantiZamanAsimiSaniyesi;
	
	// Referanslarda kullanilan hash algoritmasinin nesne kimligi (varsayilan SHA-256)
	private String referansHashAlgoritmasi = "2.16.840.1.101.3.4.2.1";
	
	// true ise iptal kontrolu OCSP yerine CRL ile yapilir
	private boolean escxLongOlusturmadaCRLKullan = false;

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
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(zamanDamgaliImza);
			
			// Icerik tipi pkcs7 signedData (1.2.840.113549.1.7.2) olmali
			if( !(ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) ) {
				escXLongHataBilgisi = 81;
				return null;
			}
			
			byte[] sdBytes = (byte[]) ((byte[])ci.getcontent().getValue());
			
			// [0] EXPLICIT, context-specific etiketli SignedData
			SignedData sd = new SignedData("sd");
			// These settings give the [0] EXPLICIT context-specific tag that wraps SignedData
			// inside ContentInfo. Without them the content bytes would not decode.
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			
			// Yalnizca ilk imzaci ele alinir
			Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
			// Only the first SignerInfo is read, and the rebuilt SignerInfos below holds only this
			// one. Any other signers in the input are dropped from the output.
			SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);
			
			// Without a readable time stamp the method stops with code 82, before any certificate
			// or revocation work.
			Date zamanDamgaTarihi = imzadanZamanDamgasiOku(zamanDamgaliImza);
			if (zamanDamgaTarihi == null) {
				escXLongHataBilgisi = 82;
				return null;
			}
			
			ImzaIslemNesnesi ines = new ImzaIslemNesnesi();
			
			byte[] signerCertBytes = ines.imzadanSertifikaAl(zamanDamgaliImza);
			
			Certificate signerCert = new Certificate();
			signerCert.decode(signerCertBytes);
			
			// Gonderilmis sertifikalar var mi diye bak
			if(sertifikaByteDizileri.size() == 0){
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
			
			// A null result from sortCACerts means the given certificates could not be ordered
			// into a chain for the signer, and is reported as code 83.
			Vector sortedIssuersVec = sortCACerts(signerCert,certsVec);
			
			if (sortedIssuersVec == null) {
				escXLongHataBilgisi = 83;
				return null;
			}
			
			// Iptal kontrolu icin: imzalayan sertifika ve ardindan yayincilari ters sirada
			Vector certsForRevRefsVec = new Vector();
			certsForRevRefsVec.addElement(signerCert);
			// Walking sortedIssuersVec backwards puts each certificate right before its issuer.
			// This order relies on sortCACerts returning the chain with the top issuer first.
			for (int k=sortedIssuersVec.size() - 1; k>=0; k--)
				certsForRevRefsVec.addElement(sortedIssuersVec.elementAt(k));
			
			// CertificateValues ve CompleteCertificateRefs icine yazilacak yayinci sertifikalar
			Vector reverseSortedIssuersVec = new Vector();
			for (int m=sortedIssuersVec.size() - 1; m >= 0; m--)
				reverseSortedIssuersVec.addElement(sortedIssuersVec.elementAt(m));
			
			CompleteRevocationRefs compRevs = new CompleteRevocationRefs("compRevs");
			
			RevocationValues revValues = new RevocationValues("revValues");
			
			CrlOcspRef cor = null;
			
			// OCSP yanitlayici sertifikasinin CRL referansi
			CrlOcspRef cor2 = null;

			// Her sertifika, zincirdeki bir sonraki (yayinci) sertifikayla kontrol edilir
			for (int i=0; i < certsForRevRefsVec.size()-1; i++) {
				Certificate tempCert = (Certificate) certsForRevRefsVec.elementAt(i);
				
				// Oncelik OCSP; OCSP kullanilamazsa CRL e gecilir
				boolean ocspAvailable = true;
				
				if (escxLongOlusturmadaCRLKullan == false) {
					Vector ocspCevapVec = ocspSorgusuYapTumCevapGetir(tempCert,(Certificate) certsForRevRefsVec.elementAt(i+1), null, baglantiZamanAsimiSaniyesi);
					
					int sorguSonuc = ((Integer)ocspCevapVec.elementAt(0)).intValue();
					
					// Only this result carries a response at index 1. Result 70 is reported as
					// code 84 (revoked) and 71 as code 85 (OCSP error). Any other value leaves
					// ocspAvailable false, and that certificate falls back to CRL.
					if (sorguSonuc == 69) {
						byte[] ocspRespBytes = (byte[]) ((byte[])ocspCevapVec.elementAt(1));
						
						// OCSPResponse icindeki BasicOCSPResponse cikarilir
						OCSPResponse tResp = new OCSPResponse("tResp");
						tResp.decode(ocspRespBytes);
						
						BasicOCSPResponse basicOCSPResp = new BasicOCSPResponse("basicOCSPResp");
						byte[] basicOcspRespBytes = (byte[]) ((byte[])tResp.getResponseBytes().getResponse().getValue());
						basicOCSPResp.decode(basicOcspRespBytes);
						
						OcspResponsesId ori = new OcspResponsesId("ori");
						
						OcspIdentifier ocspId = new OcspIdentifier("ocspId");
						ocspId.setOcspResponderId(basicOCSPResp.getTbsResponseData().getResponderId());
						ocspId.setProducedAt(basicOCSPResp.getTbsResponseData().getProducedAt());
						ocspId.commitElementUpdate();
						
						// The hash covers the encoded BasicOCSPResponse bytes, not the outer
						// OCSPResponse. It therefore matches the value stored through addOCSPVal
						// below.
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
						
						cor = new CrlOcspRef("cor");
						cor.setOcspIds(olist);
						cor.commitElementUpdate();
						
						revValues.addOCSPVal(basicOCSPResp);
						
						// OCSP yanitlayici sertifikasi da sertifika degerlerine eklenir ve CRL i alinir
						Certificate ocspCert = null;
						
						ocspCert = OCSPFabrikasi.extractResponderCertFromBasicOCSPResponse(basicOCSPResp);
						
						// The OCSP responder certificate goes to the front of the list, so it is
						// written first into CertificateValues and CompleteCertificateRefs, ahead
						// of the reversed issuer chain. Each successful OCSP answer in the loop
						// adds another responder certificate here, even a repeated one.
						reverseSortedIssuersVec.add(0, ocspCert);
						
						CertificateList ocspCertCrl = CRLFabrikasi.downloadCRL(ocspCert);
						
						CRLIdentifier crlIdent = new CRLIdentifier("crlIdent");
						crlIdent.setCRLIssuer(ocspCertCrl.gettbsCertList().getissuer());
						crlIdent.setCRLIssuedTime((UTCTime)ocspCertCrl.gettbsCertList().getthisUpdate().getValue());
						crlIdent.commitElementUpdate();
						
						// Here the hash is taken over the re-encoded CRL. In the CRL branch below
						// it is taken over the downloaded bytes.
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
						
						cor2 = new CrlOcspRef("cor2");
						cor2.setCrlIds(cli);
						cor2.commitElementUpdate();
						
						revValues.addCRLVal(ocspCertCrl);
					} else if (sorguSonuc == 70) {
						escXLongHataBilgisi = 84;
						return null;
					} else if (sorguSonuc == 71) {
						escXLongHataBilgisi = 85;
						return null;
					} else
						ocspAvailable = false;
				}
				
				// This runs when CRL mode is set, or when OCSP gave no usable answer for this
				// certificate.
				if (escxLongOlusturmadaCRLKullan || !ocspAvailable) {
					
					System.out.println("CRL kismi basliyor");
					Extensions exts = tempCert.gettbsCertificate().getextensions();
					
					// CRL dagitim noktalari uzantisi
					Extension crldpExt = exts.getExtensionByOID("2.5.29.31");
					if (crldpExt != null) {
						byte[] crldpBytes = (byte[])((byte[])crldpExt.getextnValue().getValue());
						
						CRLDistributionPoints crldps = new CRLDistributionPoints();
						crldps.decodeExtVal(crldpBytes);
						
						Vector distPointVec = crldps.getDistributionPoints();
						
						boolean crlFound = false;
						
						Iterator dpIter = distPointVec.iterator();
						// The first CRL that verifies against the issuer and is up to date stops
						// the search over distribution points. The loop over the names in the
						// current point still runs to its end, though, so a later URI in the same
						// point is also fetched and can set cor again.
						while(crlFound == false && dpIter.hasNext()) {
							DistributionPoint dp = (DistributionPoint) dpIter.next();
							DistributionPointName dpn = dp.getDistributionPointName();

							Vector dpnVec = dpn.getFullName();
							
							for (int k=0; k < dpnVec.size(); k++) {
								GeneralName gn = (GeneralName)((GeneralName)dpnVec.elementAt(k));
								if (gn.getURI() != null && gn.getURI().length() > 0) {
									String crlAddress = gn.getURI();
									
									try {
										// CRL indirilir
										URL url = new URL(crlAddress);
										url.openConnection();
										InputStream is = url.openStream();
										
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										int oneChar;
										while ((oneChar = is.read()) != -1) 
											baos.write(oneChar);
										is.close();
										baos.close();
										
										byte[] crlBytes= baos.toByteArray();
										
										CertificateList crl= new CertificateList("crl");
										crl.decode(crlBytes);
										
										// The CRL is checked against the next certificate in
										// certsForRevRefsVec, which is the issuer of tempCert. A
										// CRL that fails this check or is not current is skipped
										// without setting crlFound.
										if (CRLFabrikasi.verifyCRL(crl,(Certificate) certsForRevRefsVec.elementAt(i+1)) &&
											CRLFabrikasi.isCRLUptoDate(crl) ){
											crlFound = true;
											RevokedCertificate revcert = CRLFabrikasi.isCertificateInCRL(tempCert, crl);
											if (revcert != null) {
												// Gecerli ve guncel CRL de sertifika iptal edilmis
												escXLongHataBilgisi = 84;
												return null;
											}
											else {
												CRLIdentifier crlIdent = new CRLIdentifier("crlIdent");
												crlIdent.setCRLIssuer(crl.gettbsCertList().getissuer());
												crlIdent.setCRLIssuedTime((UTCTime)crl.gettbsCertList().getthisUpdate().getValue());
												crlIdent.commitElementUpdate();
												
												// The hash covers the raw downloaded bytes, the same
												// CRL that is stored in revValues below.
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
												
												cor = new CrlOcspRef("cor");
												cor.setCrlIds(cli);
												cor.commitElementUpdate();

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
						escXLongHataBilgisi = 86;
						return null;
					}
				
					// One reference is added per checked certificate, in the order of
					// certsForRevRefsVec (signer first). Clearing cor afterwards makes the null
					// test above fail for the next certificate unless that certificate found its
					// own OCSP or CRL source.
					compRevs.addElement(cor);
					cor = null;
					
					// The CRL reference for the OCSP responder certificate, if any, is placed
					// straight after the OCSP reference it belongs to. It is then cleared so it is
					// not added again for a later certificate.
					if (cor2 != null) {
						compRevs.addElement(cor2);
						cor2 = null;
					}
					
			}
			
			CompleteCertificateRefs ccrefs = new CompleteCertificateRefs("ccrefs");
			CertificateValues certVals = new CertificateValues("certVals");
			
			Iterator certit = reverseSortedIssuersVec.iterator();
			while (certit.hasNext()) {
				Certificate tempCert = (Certificate) certit.next();
				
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
				// The issuer name is decoded again from its encoding, so that the IssuerSerial
				// holds its own Name object separate from the certificate.
				Name issuerClone = new Name("issuerClone");
				issuerClone.decode(tempCert.gettbsCertificate().getissuer().getEncoded());
				gnIss.setDirectoryName(issuerClone);
				
				GeneralNames issGenNames = new GeneralNames("issGenNames");
				issGenNames.addElement(gnIss);
				issSer.setIssuer(issGenNames);
				
				//(IssuerSerial)SerialNumber 
				issSer.setSerialNumber(tempCert.gettbsCertificate().getserialNumber());
				issSer.commitElementUpdate();
				
				OtherCertId oci = new OtherCertId("oci");
				oci.setOtherCertHash(ohash);
				oci.setIssuerSerial(issSer);
				oci.commitElementUpdate();
				
				ccrefs.addElement(oci);
				certVals.addElement(tempCert);
			}
			
			// AttributeType:  attTypeCertificateRefs oid " 1 2 840 113549 1 9 16 2 21    loc.alt.value {iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-9(9) smime(16) id-aa(2) 21}"

			Attribute attCertificateRefs = new Attribute("attCertificateRefs");
			AttributeType attTypeCertificateRefs = new AttributeType("attTypeCertificateRefs");
			attTypeCertificateRefs.setValue("1.2.840.113549.1.9.16.2.21");

			
			SetOf attValsCertificateRefs = new SetOf("attValsCertificateRefs", new CompleteCertificateRefs("ccrefs"));
			attValsCertificateRefs.addElement(ccrefs);
			
			attCertificateRefs.settype(attTypeCertificateRefs);
			attCertificateRefs.setvalues(attValsCertificateRefs);
			attCertificateRefs.commitElementUpdate();
				
			
			//AttributeType:  attTypeRevocationRefs oid " 1 2 840 113549 1 9 16 2 22    loc.alt.value {iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-9(9) smime(16) id-aa(2) 22}"
			Attribute attRevocationRefs = new Attribute("attRevocationRefs");
			AttributeType attTypeRevocationRefs = new AttributeType("attTypeRevocationRefs");
			attTypeRevocationRefs.setValue("1.2.840.113549.1.9.16.2.22");
			
			SetOf attValsRevocationRefs = new SetOf("attValsRevocationRefs", new CompleteRevocationRefs("crevrefs"));
			attValsRevocationRefs.addElement(compRevs);
			
			attRevocationRefs.settype(attTypeRevocationRefs);
			attRevocationRefs.setvalues(attValsRevocationRefs);
			attRevocationRefs.commitElementUpdate();
			
			
			//AttributeType:  attTypeCertificateVals oid " 1 2 840 113549 1 9 16 2 23    loc.alt.value {iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-9(9) smime(16) id-aa(2) 23}"

			Attribute attCertificateVals = new Attribute("attCertificateVals");
			AttributeType attTypeCertificateVals = new AttributeType("attTypeCertificateVals");
			attTypeCertificateVals.setValue("1.2.840.113549.1.9.16.2.23");
			
			SetOf attValsCertificateVals = new SetOf("attValsCertificateVals", new CertificateValues("ccvals"));
			attValsCertificateVals.addElement(certVals);
			
			attCertificateVals.settype(attTypeCertificateVals);
			attCertificateVals.setvalues(attValsCertificateVals);
			attCertificateVals.commitElementUpdate();
			
			
			//AttributeType:  attTypeRevocationVals oid " 1 2 840 113549 1 9 16 2 24    loc.alt.value {iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-9(9) smime(16) id-aa(2) 24}"
			Attribute attRevocationVals = new Attribute("attRevocationValss");
			AttributeType attTypeRevocationVals = new AttributeType("attTypeRevocationVals");
			attTypeRevocationVals.setValue("1.2.840.113549.1.9.16.2.24");
			
			SetOf attValsRevocationVals = new SetOf("attValsRevocationVals", new RevocationValues("crevvals"));
			attValsRevocationVals.addElement(revValues);
			
			attRevocationVals.settype(attTypeRevocationVals);
			attRevocationVals.setvalues(attValsRevocationVals);
			attRevocationVals.commitElementUpdate();
			
            // Mevcut imzasiz ozniteliklerin ardina yeni dort oznitelik eklenir
            UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");
            
            // Existing unsigned attributes are copied first and the four new ones are appended
            // after them. Running the method again on its own output adds a second set rather than
            // replacing the first.
            Vector existingUnsAttVec = (Vector)sinfo.getUnsignedAttributes().getValue();
            if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {
            	for(int i=0;i<existingUnsAttVec.size(); i++)
            		unsAtt.addElement((Attribute)existingUnsAttVec.elementAt(i));
            }
            
            unsAtt.addElement(attCertificateRefs);
            unsAtt.addElement(attRevocationRefs);
            unsAtt.addElement(attCertificateVals);
            unsAtt.addElement(attRevocationVals);
            
            sinfo.setUnsignedAttributes(unsAtt); 
            
            sinfo.commitElementUpdate();
            
            SignerInfos sinfos = new SignerInfos("sinfos");
            sinfos.addElement(sinfo);
            sd.setSignerInfos(sinfos); 
            
            sd.commitElementUpdate();
            
            // Guncellenen SignedData yeniden ContentInfo icine konur
            ContentInfo ciRes = new ContentInfo("ci");
            
            ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
            ciRes.setcontentType(conTypeSignedDataObjId); 
													
            // The updated SignedData is wrapped as the ContentInfo content. The result keeps the
            // same content type checked at the start.
            Any contSignedData = new Any("contSignedData",sd);
            
            ciRes.setcontent(contSignedData);
            
            ciRes.commitElementUpdate();
            // Code 80 is set only on this path. Every other exit returns null with a failure code.
            escXLongHataBilgisi = 80;
            return ciRes.getEncoded();
			
		} catch(Exception exc) {
			exc.printStackTrace();
			escXLongHataBilgisi = 81;
			return null;
		}
	}

}
