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
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.HashFabrikasi;
import com.pelnovia.x509.AlgorithmIdentifier;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.CertificateList;
import com.pelnovia.x509.GeneralName;
import com.pelnovia.x509.GeneralNames;
import com.pelnovia.x509.Name;
import java.util.Iterator;
import java.util.Vector;

// Long-term signature handling: reading revocation and OCSP references from stored
// signatures and building the extended long-term (ESC-X-Long) structure.
public class UzunDonemliIslemler {
	
	private int escXLongHataBilgisi;
	private String referansHashAlgoritmasi = "2.16.840.1.101.3.4.2.1";

	/**
	 * Returns one SHA-1 CRL hash per CRLValidatedId across all revocation references, or null when
	 * there are no references or reading fails. Hashes stored with another algorithm lead to an
	 * exception here and a null result.
	 */
	private Vector escYapisindanCRLSHA1OzetleriniOku (byte [] escImza){
		CompleteRevocationRefs crrefs;

		try{
			crrefs = this.extractCompleteRevRefsFromESC(escImza);
			if (crrefs == null)	return null;

			Vector resultVec = new Vector();

			Vector crvec = ((Vector)crrefs.getValue());


			java.util.Iterator crIt = crvec.iterator();
			while (crIt.hasNext()){
				com.pelnovia.ltes.CrlOcspRef cor = (com.pelnovia.ltes.CrlOcspRef)crIt.next();

				if (cor.getCrlIds().getCRLValIds().size() > 0){
					java.util.Iterator crlIdIt = cor.getCrlIds().getCRLValIds().iterator();
					while (crlIdIt.hasNext()){
						CRLValidatedId	cvid = (CRLValidatedId)crlIdIt.next();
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
	 * Returns the encoded OcspIdentifier of every OCSP reference in order, or null when no
	 * references exist or any step throws.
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

				if (cor.getOcspIds().getOcspResponsesIds().size() > 0){
					java.util.Iterator ocspIdIt = cor.getOcspIds().getOcspResponsesIds().iterator();
					while (ocspIdIt.hasNext()){
						OcspIdentifier ident = ((com.pelnovia.ltes.OcspResponsesId)ocspIdIt.next()).getOcspIdentifier();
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
	 * Only SHA-1 and the SHA-256, SHA-384 and SHA-512 OIDs are accepted; any other value leaves
	 * the current algorithm, SHA-256 by default, unchanged and returns false. A null argument
	 * throws.
	 */
	public boolean referansOzetAlgoritmasiBelirle (String algoritmaOID){

		if (algoritmaOID.equals("1.3.14.3.2.26") ||
			algoritmaOID.equals("2.16.840.1.101.3.4.2.1") ||
			algoritmaOID.equals("2.16.840.1.101.3.4.2.2") ||
			algoritmaOID.equals("2.16.840.1.101.3.4.2.3")){
					this.referansHashAlgoritmasi = algoritmaOID;
			return true;
		}
		return false;
	}	

	public byte[] escXLongYapisiOlustur(byte[] zamanDamgaliImza ,
			Vector sertifikaByteDizileri, byte[] imzaSahibiSertifikaOCSPCevabi,
			byte[] imzaSahibiSertifikaCRLBytes, byte[] kokCRLBytes) {
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(zamanDamgaliImza);

			if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) {
				this.escXLongHataBilgisi = 81;
				return null;
			}

			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) 0x80);
			sd.setTagNumber(0);
			sd.decode(sdBytes);

			Vector sinfoVec = (Vector) sd.getSignerInfos()
					.getValue();
			// Only the first SignerInfo is extended; the rebuilt SignerInfos written back later
			// holds just this one, so any further signers in the input are dropped from the
			// result.
			SignerInfo sinfo = ((SignerInfo) sinfoVec.elementAt(0));

			// A signature timestamp must already be present, since the references and values are
			// added on top of a timestamped signature; without one the method stops with code 82.
			if (this.imzadanZamanDamgasiOku(zamanDamgaliImza) == null) {
				this.escXLongHataBilgisi = 82;
				return null;
			}

			ImzaIslemNesnesi ines = new ImzaIslemNesnesi();
			byte[] signerCertBytes = ines.imzadanSertifikaAl(zamanDamgaliImza);
			Certificate signerCert = new Certificate();
			signerCert.decode(signerCertBytes);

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

			// sortCACerts orders the supplied CA certificates relative to the signer; a null
			// result means the given certificates could not be chained, reported as code 83 like
			// an empty or undecodable list.
			Vector sortedIssuersVec = sortCACerts(signerCert, certsVec);

			if (sortedIssuersVec == null) {
				this.escXLongHataBilgisi = 83;
				return null;
			}

			Vector certsForRevRefsVec = new Vector();
			certsForRevRefsVec.addElement(signerCert);
			// The signer certificate comes first, followed by the issuers in reverse sorted order;
			// this list is built but not read again in this method.
			for (int k = sortedIssuersVec.size() - 1; k >= 0; k--) {
				certsForRevRefsVec.addElement(sortedIssuersVec.elementAt(k));
			}

			Vector reverseSortedIssuersVec = new Vector();

			// Certificate references and certificate values are both filled from this reversed
			// list in one loop, so entry i of CompleteCertificateRefs always matches entry i of
			// CertificateValues.
			for (int m = sortedIssuersVec.size() - 1; m >= 0; m--) {
				reverseSortedIssuersVec.addElement(sortedIssuersVec
						.elementAt(m));
			}

			// complete certificate revocation references
			CompleteRevocationRefs compRevRefs = new CompleteRevocationRefs(
					"compRevs");

			CrlOcspRef corSigner = new CrlOcspRef("cor");
			BasicOCSPResponse basicOCSPResp = null;
			CertificateList signerCrl = null;

			// An OCSP response for the signer takes precedence: when one is given, the signer CRL
			// bytes are ignored and the signer reference holds only OCSP ids; otherwise the signer
			// CRL bytes must be present and decodable or the whole call fails with code 81.
			if (imzaSahibiSertifikaOCSPCevabi != null) {
				basicOCSPResp = new BasicOCSPResponse("basicOCSPResp");
				basicOCSPResp.decode(imzaSahibiSertifikaOCSPCevabi);

				OcspIdentifier ocspId = new OcspIdentifier("ocspId");
				ocspId.setOcspResponderId(basicOCSPResp.getTbsResponseData()
						.getResponderId());
				ocspId
						.setProducedAt(basicOCSPResp.getTbsResponseData()
								.getProducedAt());
				ocspId.commitElementUpdate();

				// The hash covers the raw response bytes exactly as passed in, not a re-encoding
				// of the decoded response, so a verifier must hash the same bytes stored in the
				// revocation values.
				byte[] hashOfResp = HashFabrikasi.hashAl(imzaSahibiSertifikaOCSPCevabi, this.referansHashAlgoritmasi);
				OctetString hashOcts = new OctetString("hashOcts");
				hashOcts.setValue(hashOfResp);

				OtherHash otHash = new OtherHash("sha1Hash");
				// SHA-1 uses the plain sha1Hash choice of OtherHash; any other algorithm must
				// carry its OID through OtherHashAlgAndValue so a reader knows which digest to
				// recompute.
				if (this.referansHashAlgoritmasi.equals("1.3.14.3.2.26")){
					otHash.setSha1Hash(hashOcts);
				}
				else{ 
					OtherHashAlgAndValue ohav = new OtherHashAlgAndValue("ohav");
					ObjectID hashObjId = new ObjectID("Hash");
					hashObjId.setValue(this.referansHashAlgoritmasi);
				
					AlgorithmIdentifier hashAlgId = new AlgorithmIdentifier("Hash");
					hashAlgId.setalgorithm(hashObjId);
					hashAlgId.commitElementUpdate();
				
					ohav.setHashAlgorithm(hashAlgId);
					ohav.setHashValue(hashOcts);
					ohav.commitElementUpdate();
				
					otHash.setHashWithOtherAlg(ohav);
				}
				
				OcspResponsesId ori = new OcspResponsesId("ori");
				ori.setOcspIdentifier(ocspId);
				ori.setOcspRespHash(otHash);
				ori.commitElementUpdate();

				OcspListId olist = new OcspListId("olist");
				olist.addOcspResponsesId(ori);

				corSigner.setOcspIds(olist);
				corSigner.commitElementUpdate();

			} else {
				// the CRL of the signer certificate..

				signerCrl = new CertificateList("crl");
				signerCrl.decode(imzaSahibiSertifikaCRLBytes);

				CRLIdentifier signerCrlIdent = new CRLIdentifier("crlIdent");

				signerCrlIdent.setCRLIssuer(signerCrl.gettbsCertList().getissuer());
				// The cast assumes thisUpdate is encoded as UTCTime; a CRL using another time form
				// makes the cast fail and the method return null with code 81.
				signerCrlIdent.setCRLIssuedTime((UTCTime) signerCrl.gettbsCertList().getthisUpdate().getValue());
				signerCrlIdent.commitElementUpdate();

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

				corSigner.setCrlIds(signerCli);
				corSigner.commitElementUpdate();
			}

			// the root CRL
			CertificateList crl = new CertificateList("crl");
			// The root CRL reference is always added, in its own CrlOcspRef after the signer's, so
			// the revocation refs always hold exactly two entries; kokCRLBytes is therefore
			// required.
			crl.decode(kokCRLBytes);

			CRLIdentifier crlIdent = new CRLIdentifier("crlIdent");

			crlIdent.setCRLIssuer(crl.gettbsCertList().getissuer());
			crlIdent.setCRLIssuedTime((UTCTime) crl.gettbsCertList()
					.getthisUpdate().getValue());
			crlIdent.commitElementUpdate();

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

			compRevRefs.addElement(corSigner);
			compRevRefs.addElement(corCrl);

			// REVOCATION VALUES
			RevocationValues revValues = new RevocationValues("revValues");

			// Revocation values follow the same order as the revocation refs: the signer's OCSP
			// response or CRL first, then the root CRL.
			if (basicOCSPResp != null) {
				revValues.addOCSPVal(basicOCSPResp);
			} else {
				revValues.addCRLVal(signerCrl);
			}

			revValues.addCRLVal(crl);

			// COMPLETE CERTIFICATE REFERENCES
			CompleteCertificateRefs ccrefs = new CompleteCertificateRefs("ccrefs");
			CertificateValues certVals = new CertificateValues("certVals");

			java.util.Iterator certit = reverseSortedIssuersVec.iterator();
			while (certit.hasNext()) {
				Certificate tempCert = (Certificate) certit.next();

				// Each certificate hash is taken over its own encoding with the configured
				// reference algorithm, the same one used for the revocation references.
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

				IssuerSerial issSer = new IssuerSerial("issSer");
				GeneralName gnIss = new GeneralName("gnIss");
				// The issuer name is decoded into a new Name so the IssuerSerial holds its own
				// copy rather than the certificate's element.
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

				ccrefs.addElement(oci);

				//add cert to values
				certVals.addElement(tempCert);
			}

			Attribute attCertificateRefs = new Attribute("attCertificateRefs");
			AttributeType attTypeCertificateRefs = new AttributeType("attTypeCertificateRefs");
			attTypeCertificateRefs.setValue("1.2.840.113549.1.9.16.2.21");

			SetOf attValsCertificateRefs = new SetOf("attValsCertificateRefs", new CompleteCertificateRefs("ccrefs"));
			attValsCertificateRefs.addElement(ccrefs);

			attCertificateRefs.settype(attTypeCertificateRefs);
			attCertificateRefs.setvalues(attValsCertificateRefs);
			attCertificateRefs.commitElementUpdate();

			Attribute attRevocationRefs = new Attribute("attRevocationRefs");
			AttributeType attTypeRevocationRefs = new AttributeType("attTypeRevocationRefs");
			attTypeRevocationRefs.setValue("1.2.840.113549.1.9.16.2.22");

			SetOf attValsRevocationRefs = new SetOf("attValsRevocationRefs", new CompleteRevocationRefs("crevrefs"));

			attValsRevocationRefs.addElement(compRevRefs);

			attRevocationRefs.settype(attTypeRevocationRefs);
			attRevocationRefs.setvalues(attValsRevocationRefs);
			attRevocationRefs.commitElementUpdate();

			Attribute attCertificateVals = new Attribute("attCertificateVals");
			AttributeType attTypeCertificateVals = new AttributeType("attTypeCertificateVals");
			attTypeCertificateVals.setValue("1.2.840.113549.1.9.16.2.23");

			SetOf attValsCertificateVals = new SetOf("attValsCertificateVals", new CertificateValues("ccvals"));
			attValsCertificateVals.addElement(certVals);

			attCertificateVals.settype(attTypeCertificateVals);
			attCertificateVals.setvalues(attValsCertificateVals);
			attCertificateVals.commitElementUpdate();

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

			// Existing unsigned attributes, such as the signature timestamp, are copied first so
			// the new ones are appended after them and nothing already present is lost.
			if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {

				for (int i = 0; i < existingUnsAttVec.size(); i++) {
					unsAtt.addElement((Attribute) existingUnsAttVec.elementAt(i));
				}

			}

			// The four attributes are the certificate refs, revocation refs, certificate values
			// and revocation values, in that order.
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

			ContentInfo ciRes = new ContentInfo("ci");
			ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
			ciRes.setcontentType(conTypeSignedDataObjId);

			Any contSignedData = new Any("contSignedData", sd);

			ciRes.setcontent(contSignedData);

			ciRes.commitElementUpdate();

			// Code 80 marks success; 81 covers a wrong content type or any exception, 82 a missing
			// timestamp, and 83 problems with the CA certificate list.
			this.escXLongHataBilgisi = 80;
			return ciRes.getEncoded();

		} 
		catch (Exception exc) {
			exc.printStackTrace();
			this.escXLongHataBilgisi = 81;
			return null;
		}
	}
}
