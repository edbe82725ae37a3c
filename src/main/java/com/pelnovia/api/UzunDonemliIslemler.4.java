package com.pelnovia.api;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.Null;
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
import com.pelnovia.ltes.CompleteCertificateRefs;
import com.pelnovia.ltes.CompleteRevocationRefs;
import com.pelnovia.ltes.CrlOcspRef;
import com.pelnovia.ltes.OcspIdentifier;
import com.pelnovia.ltes.OcspListId;
import com.pelnovia.ltes.OcspResponsesId;
import com.pelnovia.ltes.OtherCertId;
import com.pelnovia.ltes.OtherHash;
import com.pelnovia.ltes.OtherHashAlgAndValue;
import com.pelnovia.ocsp.BasicOCSPResponse;
import com.pelnovia.ocsp.OCSPResponse;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.CRLFabrikasi;
import com.pelnovia.smyy.utils.HashFabrikasi;
import com.pelnovia.smyy.utils.SertifikaFabrikasi;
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
import java.util.Iterator;
import java.util.Vector;

public class UzunDonemliIslemler {
	private int escHataBilgisi;
	private int baglantiZamanAsimiSaniyesi;
	/**
	 * OID of the hash used for every reference hash in the ESC. Changing it switches all three
	 * hash blocks between the SHA-1 and algorithm-with-value forms.
	 */
	private String referansHashAlgoritmasi = "2.16.840.1.101.3.4.2.1";
	
	/**
	 * Bir sertifikanin, bir sertifikalar vektorunde kendi kok sertifikasini
	 * bulmaya yonelik olarak kullanilan yardimci islem
	 */
	private static Certificate findIssuerInSet (Certificate leafCert, Vector certSet) {
		if ( (leafCert == null) || (certSet == null) ) return null;
		if (certSet.size() == 0) return null;
		for (int i = 0; i < certSet.size(); i++) {
        	if (SertifikaFabrikasi.verifyCertificate(leafCert, (Certificate)certSet.elementAt(i)) == true) {
        		return (Certificate)certSet.elementAt(i);
        	}
        }
		return null;
	}
	
	/**
	 * Bir sertifika hiyerarsisinde verilen sertifikayi da dahil eden (ilk oge
	 * olarak) tum sertifikalari dondurur
	 */
	private static Vector getHierarchyFromSet( Certificate leafCert, 
			Vector certSet ) {
		Vector zincir = new Vector();
		if ( (leafCert == null) || (certSet == null) ) return null;
		if (certSet.size() == 0) return zincir;
		
		Certificate kontrolCert = leafCert;
		int issuerIndex = -1;
		while (true) {
			boolean verif = false;
			for (int i = 0; i < certSet.size(); i++) {
	        	if ( SertifikaFabrikasi.verifyCertificate(kontrolCert, 
	        			(Certificate)certSet.elementAt(i)) == true) {
	        		zincir.addElement(kontrolCert);
	        		issuerIndex = i;
	        		verif = true;
	        		break;
	        	}
	        }
			if (verif == false) {
				zincir.clear();
				return zincir;
			}
			byte[] kontrolCertBytes = kontrolCert.getEncoded();
			byte[] issuerBytes = ((Certificate)certSet.elementAt(issuerIndex)).getEncoded();
			// Comparing encodings detects the self-signed root. Without this check, the loop would
			// keep re-adding the root forever.
			if ( areByteArraysEqual(kontrolCertBytes, issuerBytes) == true ) {
				return zincir;
			}
			else {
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
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(zamanDamgaliImza);
			// The input must be a CMS signedData ContentInfo. Otherwise error 51 is returned.
			if ( ci.getcontentType().getValue().equals( "1.2.840.113549.1.7.2" ) == false ) {
				escHataBilgisi = 51;
				return null;
			}
			byte[] sdBytes = (byte[])( (byte[])ci.getcontent().getValue() );
			SignedData sd = new SignedData("sd");
			// SignedData sits under an explicit [0] context tag inside ContentInfo, so the tagging
			// must be set before decode.
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);
			// Imzadan zaman damgasini oku
			if ( imzadanZamanDamgasiOku(zamanDamgaliImza) == null ) {
				escHataBilgisi = 52;
				return null;
			}	
			// Imzadan imzalayan sertifikasini al
			ImzaIslemNesnesi ines = new ImzaIslemNesnesi();
			byte[] signerCertBytes = ines.imzadanSertifikaAl(zamanDamgaliImza);
			Certificate signerCert = new Certificate();
			signerCert.decode(signerCertBytes);
			// Hiyerarsi sertifikalarini coz
			if (sertifikaByteDizileri.size() == 0) {
				escHataBilgisi = 53;
				return null;
			}
			Vector certsVec = new Vector();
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
			if (sortedIssuersVec == null) {
				escHataBilgisi = 53;
				return null;
			}
			// Imzalayan sertifikasi, ardindan sondan basa dogru
			// hiyerarsi sertifikalari
			Vector certsForRevRefsVec = new Vector();
			certsForRevRefsVec.addElement(signerCert);
			// Order matters: the signer comes first, then the sorted issuers in reverse, so entry
			// i+1 is always the issuer of entry i for the OCSP query and for CRL signature checks.
			for (int k = sortedIssuersVec.size() - 1; k >= 0; k--) {
				certsForRevRefsVec.addElement(sortedIssuersVec.elementAt(k));
			}
			// Ters siralanmis bir vektore de ihtiyacimiz var
			Vector reverseSortedIssuersVec = new Vector();
			for (int m = sortedIssuersVec.size() - 1; m >= 0; m--) {
				reverseSortedIssuersVec.addElement(sortedIssuersVec.elementAt(m));
			}
			// CompleteRevocationRefs elementlerini olustur
			CompleteRevocationRefs compRevs = new CompleteRevocationRefs("compRevs");
			CrlOcspRef cor = null;
			// The loop stops one short of the end because each certificate's revocation status is
			// checked against the next entry, which must be its issuer. The last entry has no
			// issuer in the list and gets no revocation reference.
			for ( int i = 0; i < certsForRevRefsVec.size() - 1; i++) {
				Certificate tempCert = (Certificate)certsForRevRefsVec.elementAt(i);	
				// OCSP sorgusu gonder
				Vector ocspCevapVec = ocspSorgusuYapTumCevapGetir(tempCert, 
						(Certificate)certsForRevRefsVec.elementAt(i+1), null, 
						baglantiZamanAsimiSaniyesi );
				int sorguSonuc = ((Integer)ocspCevapVec.elementAt(0)).intValue();
				// Only result 69 is taken as a usable OCSP answer. Results 70 and 71 end the build
				// with their own error codes, and any other value falls through to the CRL route.
				if (sorguSonuc == 69) {
					// OCSP basariyla yapildi
					byte[] ocspRespBytes = (byte[])((byte[])ocspCevapVec.elementAt(1));
					OCSPResponse tResp = new OCSPResponse("tResp");
					tResp.decode(ocspRespBytes);
					BasicOCSPResponse basicOCSPResp = new BasicOCSPResponse("basicOCSPResp");
					basicOCSPResp.decode((byte[])((byte[])tResp.getResponseBytes().getResponse().getValue()));
					OcspIdentifier ocspId = new OcspIdentifier("ocspId");
					ocspId.setOcspResponderId(basicOCSPResp.getTbsResponseData().getResponderId());
					ocspId.setProducedAt( basicOCSPResp.getTbsResponseData().getProducedAt() );
					ocspId.commitElementUpdate();
					// Referans ettigimiz OCSP cevabinin hash degerini bulalim
					byte[] hashOfResp = HashFabrikasi.hashAl(ocspRespBytes, 
							referansHashAlgoritmasi);
					OctetString hashOcts = new OctetString("hashOcts");
					hashOcts.setValue(hashOfResp);
					OtherHash otHash = new OtherHash("otHash");
					// Unless the algorithm string matches the tested value, the hash is stored as
					// algorithm identifier plus value, with explicit NULL parameters. With the
					// default SHA-256 identifier, this branch is taken.
					if ( referansHashAlgoritmasi.equals("SHA_1") ) {
						// Referans hashi SHA-1
						otHash.setSha1Hash(hashOcts);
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
						ohav.setHashValue(hashOcts);
						otHash.setHashWithOtherAlg(ohav);
					}
					// ocspIdentifier ve hash deger tamamlandi
					OcspResponsesId ori = new OcspResponsesId("ori");
					ori.setOcspIdentifier(ocspId);
					ori.setOcspRespHash(otHash);
					ori.commitElementUpdate();
					// OcspListID olustur
					OcspListId olist = new OcspListId("olist");
					olist.addOcspResponsesId(ori);
					// Bu, o imzalayan sertifikasinin referansi icin gereken
					// ocspRefs degeri
					cor = new CrlOcspRef("cor");
					cor.setOcspIds(olist);
					cor.commitElementUpdate();
				}
				else {
					if (sorguSonuc == 70) {
						escHataBilgisi = 54;
						return null;					
					}
					if (sorguSonuc == 71) {
						escHataBilgisi = 55;
						return null;					
					}
					// OCSP deneme sonuclari bitti, simdi sirada CRL var
					Extensions exts = tempCert.gettbsCertificate().getextensions();
	        		Extension crldpExt = exts.getExtensionByOID("2.5.29.31");
	        		if (crldpExt == null) {
	        			escHataBilgisi = 56;
	        			return null;
	        		}
	        		byte[] crldpBytes = (byte[])((byte[])crldpExt.getextnValue().getValue());
	        		CRLDistributionPoints crldps = new CRLDistributionPoints();
	        		crldps.decodeExtVal(crldpBytes);
	        		Vector distPointVec = crldps.getDistributionPoints();
	        		// Vektordeki her crl noktasinda CRL'i dene
	        		// Basarili olan CRL'i kullanalim
	        		boolean crlFound = false;
	        		Iterator dpIter = distPointVec.iterator();
	        		// The first distribution point whose CRL is signed by the issuer wins. Later
	        		// points are not fetched once crlFound is set, but the remaining URIs of the
	        		// current point are still tried.
	        		while ( (crlFound == false) && (dpIter.hasNext()) ) {
	        			DistributionPoint dp = (DistributionPoint)dpIter.next();
	        			DistributionPointName dpn = dp.getDistributionPointName();
	        			Vector dpnVec = dpn.getFullName();
	        			for (int k = 0; k < dpnVec.size(); k++) {
	        				GeneralName gn = (GeneralName)((GeneralName)dpnVec.elementAt(k));
	        				if ( (gn.getURI() != null) && (gn.getURI().length() > 0) ) {
	        					String crlAddress = gn.getURI();
	        					try {
	        						URL url = new URL(crlAddress);
							        url.openConnection();
							        InputStream is = url.openStream();
							        ByteArrayOutputStream baos = new ByteArrayOutputStream();
							        int oneChar;
							        // The CRL is read byte by byte until end of stream. Its raw
							        // bytes are kept because the reference hash must cover the
							        // exact encoding that was fetched.
							        while ((oneChar=is.read()) != -1) {
							           baos.write(oneChar);
							        }
							        is.close();
							        baos.close();
							        byte[] crlBytes = baos.toByteArray();
							        // CRL kodlamasini acip kontrol edelim, iptal listesinde miyiz?
							        CertificateList crl = new CertificateList("crl");
							        crl.decode(crlBytes);
							        // CRL'i hiyerarside bir sonraki sertifika (i+1) imzalamis olmali
							        if ( CRLFabrikasi.verifyCRL(crl, 
							        		(Certificate)certsForRevRefsVec.elementAt(i+1)) == true ) {
							        	// crlFound is set before the revocation check, so a CRL
							        	// that lists this certificate stops the search and leaves
							        	// cor null, which makes the build fail.
							        	crlFound = true;
							        	// CRL listesinde mi kontrol edelim
							        	RevokedCertificate revcert = CRLFabrikasi.isCertificateInCRL(tempCert,crl);
							        	if ( revcert == null ) {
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
							        		CRLValidatedId cvid = new CRLValidatedId("cvid");
							        		cvid.setCRLHash(crlOtherHash);
							        		cvid.setCRLIdentifier(crlIdent);
							        		cvid.commitElementUpdate();
							        		CRLListId cli = new CRLListId("cli");
							        		cli.addCRLValId(cvid);
							        		cor = new CrlOcspRef("cor");
							        		cor.setCrlIds(cli);
							        		cor.commitElementUpdate();
							        	}
							        }
	        					}
	        					catch(Exception exc) {
	        						exc.printStackTrace();
	        					}
	        				}
	        			}
	        		}
				}
				// One reference is needed per checked certificate. If neither OCSP nor any CRL
				// point produced one, the whole structure is dropped rather than written with a
				// gap.
				if (cor == null) {
					escHataBilgisi = 56;
					return null;
				}
				compRevs.addElement(cor);
				// Reset so a reference from this certificate is never reused for the next one when
				// its own lookups fail.
				cor = null;
			}
			// ccrefs nesnesini hazirlayalim
			CompleteCertificateRefs ccrefs = new CompleteCertificateRefs("ccrefs");
			// Certificate references use the issuers in reverse sorted order, and the signer
			// certificate itself is not included.
			Iterator certit = reverseSortedIssuersVec.iterator();
			while (certit.hasNext()) {
				Certificate tempCert = (Certificate)certit.next();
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
				GeneralName gnIss = new GeneralName("gnIss");
				// Yayinci adinin kopyasi
				Name issuerClone = new Name("issuerClone");
				issuerClone.decode(tempCert.gettbsCertificate().getissuer().getEncoded());
				gnIss.setDirectoryName( issuerClone );
				GeneralNames issGenNames = new GeneralNames("issGenNames");
				issGenNames.addElement(gnIss);
				issSer.setIssuer(issGenNames);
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
			if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {
				for (int i = 0; i < existingUnsAttVec.size(); i++) {
					unsAtt.addElement(  (Attribute)existingUnsAttVec.elementAt(i) );
				}
			}
			unsAtt.addElement(attCertificateRefs);
			unsAtt.addElement(attRevocationRefs);
			sinfo.setUnsignedAttributes(unsAtt);
			sinfo.commitElementUpdate();
			SignerInfos sinfos = new SignerInfos("sinfos");
			// Only the first signer is rebuilt. Any other SignerInfo in the input is not carried
			// into the output.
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
			// 50 marks success. Every null return leaves a different code in escHataBilgisi for
			// the caller to read.
			escHataBilgisi = 50;
			return ciRes.getEncoded();
		}
		catch (Exception exc) {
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
		try {
			CompleteCertificateRefs ccrefs = extractCompleteCertRefsFromESC(escImza);
			if (ccrefs == null) return null;
			Vector ozetVec = new Vector();
			Vector certIdsVec = (Vector)ccrefs.getValue();
			Iterator idit = certIdsVec.iterator();
			while (idit.hasNext()) {
				OtherCertId oci = (OtherCertId)idit.next();
				OctetString sha1Octs = oci.getOtherCertHash().getSha1Hash();
				if (sha1Octs.getValue() != null) {
					ozetVec.addElement( ((byte[])(byte[])sha1Octs.getValue()) );
				}
			}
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
		return escHataBilgisi;
	}
}
