package com.pelnovia.tools;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.asn1.SetOf;
import com.pelnovia.pkcs12.AuthenticatedSafe;
import com.pelnovia.pkcs12.CertBag;
import com.pelnovia.pkcs12.MacData;
import com.pelnovia.pkcs12.PFX;
import com.pelnovia.pkcs12.SafeBag;
import com.pelnovia.pkcs12.SafeContents;
import com.pelnovia.pkcs5.PBEParameter;
import com.pelnovia.pkcs7.ContentEncryptionAlgorithmIdentifier;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.pkcs7.Digest;
import com.pelnovia.pkcs7.DigestAlgorithmIdentifier;
import com.pelnovia.pkcs7.DigestInfo;
import com.pelnovia.pkcs7.EncryptedContent;
import com.pelnovia.pkcs7.EncryptedContentInfo;
import com.pelnovia.pkcs8.EncryptedData;
import com.pelnovia.pkcs8.EncryptedPrivateKeyInfo;
import com.pelnovia.x509.AlgorithmIdentifier;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.Certificate;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.RC2Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.RC2Parameters;

public class P12Generator {
	
	public static final int iterationCount = 2000;
	
	private PFX pfx;

	/**
	 * Creates P12Generator object and initializes PFX so the user can get it
	 * to store it as a p12 file.
	 * @param cert certificate with public key to be stored in pfx
	 * @param pkinfo private key to be stored in pfx
	 * @param passStr password string for both privacyMode and integrityMode
	 */
	public P12Generator(Certificate cert, PrivateKey pkinfo, String passStr) {
		
		try {
			
			// salts for key encryption, certificate encryption and mac are random
			
			SecureRandom srand = new SecureRandom();
			
			// Passwords are encoded as UTF-16BE with a trailing two byte zero, so "ab" becomes 00
			// 61 00 62 00 00. generatePBEKey uses these bytes as given, so a different encoding
			// derives different keys.
			byte[] origPassBytes = passStr.getBytes("UTF-16BE");
			// append 2 zero bytes as terminator, so passBytes will be \0p\0a\0s\0s\0\0
			byte[] passBytes = new byte[origPassBytes.length+2];
			System.arraycopy(origPassBytes, 0, passBytes, 0, origPassBytes.length);
			// passBytes.length is at least 2 because of the terminator
			passBytes[passBytes.length-2] = 0;
			passBytes[passBytes.length-1] = 0;
			
			byte[] pkinfoBytes = pkinfo.getEncoded();
			
			// generate 8 random bytes as our salt
			
			byte[] saltBytes = new byte[8];
			srand.nextBytes(saltBytes);
			
			// generate DES3 key and IV
			
			byte[] des3Keys = generatePBEKey(passBytes, saltBytes, iterationCount, 1, 192);
			
			// split into three 8 byte DES keys and set odd parity on each
			
			byte[] desKey1 = new byte[8];
			System.arraycopy(des3Keys, 0, desKey1, 0, 8);
			byte[] desKey2 = new byte[8];
			System.arraycopy(des3Keys, 8, desKey2, 0, 8);
			byte[] desKey3 = new byte[8];
			System.arraycopy(des3Keys, 16, desKey3, 0, 8);
			
			// Sets the lowest bit of each byte so every byte has an odd number of 1 bits.
			// DESedeKeySpec is given the adjusted bytes, and the DES parity rule leaves the
			// effective 56 key bits per key unchanged.
			desKey1 = makeOddParity(desKey1);
			desKey2 = makeOddParity(desKey2);
			desKey3 = makeOddParity(desKey3);
						
			byte[] des3KeysWithParity = new byte[24];
			System.arraycopy(desKey1, 0, des3KeysWithParity, 0, 8);
			System.arraycopy(desKey2, 0, des3KeysWithParity, 8, 8);
			System.arraycopy(desKey3, 0, des3KeysWithParity, 16, 8);
			
			byte[] desIV = generatePBEKey(passBytes, saltBytes, iterationCount, 2, 64);
			
			// encrypt the privateKeyInfo with the above key and iv
			
			Cipher des3Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
			DESedeKeySpec des3KeySpec = new DESedeKeySpec(des3KeysWithParity);
			SecretKeyFactory desFac = SecretKeyFactory.getInstance("DESede");
			SecretKey des3Key = desFac.generateSecret(des3KeySpec);
			IvParameterSpec ivPars = new IvParameterSpec(desIV);
						
			des3Cipher.init(Cipher.ENCRYPT_MODE, des3Key, ivPars);
			
			byte[] encpkinfo = des3Cipher.doFinal(pkinfoBytes);
			
			// create AlgorithmIdentifier for encryptionAlgorithm field
			
			ObjectID shaDESObjId = new ObjectID("SHA1with3DESede_CBC");
			// This OID must match the cipher used above (3DES CBC, SHA-1 PBE) and the salt and
			// count in ttParams. A reader re-derives the key from these fields.
			shaDESObjId.setValue("1.2.840.113549.1.12.1.3");
			
			// PBEParameter (salt and iteration count) from the com.pelnovia.pkcs5 package
			PBEParameter ttParams = new PBEParameter("SHA1_3DES_par");
			OctetString saltOcts = new OctetString("salt");
			saltOcts.setValue(saltBytes);
			ttParams.setsalt(saltOcts);
			ASN1Integer iterAsn = new ASN1Integer("iterCount");
			iterAsn.setValue(Integer.toString(iterationCount));
			ttParams.setiterationCount(iterAsn);			
			ttParams.commitElementUpdate();
			
			Any anyTTParams = new Any("ttparams", ttParams);
			
			AlgorithmIdentifier algId = new AlgorithmIdentifier("SHA1_3DESede_CBC");
			algId.setalgorithm(shaDESObjId);
			algId.setparameters(anyTTParams);
			algId.commitElementUpdate();
			
			// create EncryptedData object holding the encrypted private key
			
			EncryptedData edata = new EncryptedData("ed");
			edata.setValue(encpkinfo);
						
			EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo("keyInP12");
			epki.setencryptionAlgorithm(algId);
			epki.setencryptedData(edata);
			epki.commitElementUpdate();
			
			// create an attribute type for attributes of p8KeyBag and _certBag_
			// it is the same for both p8KeyBag and certBag.
			
			AttributeType aTypeLKId = new AttributeType("aTypeLKId");
			aTypeLKId.setValue("1.2.840.113549.1.9.21"); // localKeyID
			
			// The same localKeyID value is attached to both the key bag and the cert bag, which is
			// how the two are paired. Both bags share the p8KeyBagAtts set.
			byte[] localKeyIdBytes = {1,2,0,0};
			OctetString localKeyIdOcts = new OctetString("lkidocts", localKeyIdBytes);
			SetOf aValSetLKId = new SetOf("localKeyIdValSet", localKeyIdOcts);
			aValSetLKId.addElement(localKeyIdOcts);
						
			// attribute consists of localKeyId ObjectID and corresponding value
			
			Attribute attLKId = new Attribute("attLKId");
			attLKId.settype(aTypeLKId);
			attLKId.setvalues(aValSetLKId);
			attLKId.commitElementUpdate();
			
			// create ObjectID for p8KeyBag, this will be used as p12Bag.bagId
			
			ObjectID p8KeyBagOid = new ObjectID("p8KeyBagOid", "1.2.840.113549.1.12.10.1.2"); // this is from spec
			
			// create p12Bag.bagValue
			
			Any p8KeyBagValue = new Any("p8KeyBagValue", epki);
			
			// create p12Bag.bagAttributes
			
			SetOf p8KeyBagAtts = new SetOf("p8KeyBagAtts", attLKId);
			p8KeyBagAtts.addElement(attLKId);
			
			// finally create p12Bag, this will be a member of SafeContents
			
			SafeBag p8KeyBag = new SafeBag("p8KeyBag");
			p8KeyBag.setbagId(p8KeyBagOid);
			p8KeyBag.setbagValue(p8KeyBagValue);
			p8KeyBag.setbagAttributes(p8KeyBagAtts);
			p8KeyBag.commitElementUpdate();
			
			SafeContents keySafeContents = new SafeContents("keySafeContents");
			keySafeContents.addElement(p8KeyBag);
			
			// create ContentInfo for keySafeContents, it goes into the AuthenticatedSafe
			
			ObjectID contTypeDataObjId = new ObjectID("contTypeData", "1.2.840.113549.1.7.1"); // PKCS7 data
			
			// The key bag is stored unencrypted at the PKCS#7 data level. The private key inside
			// is already encrypted with 3DES.
			byte[] keySafeContentsBytes = keySafeContents.getEncoded();
			OctetString keySafeContOcts = new OctetString("keySafeContOcts", keySafeContentsBytes);
			Any keySafeContAny = new Any("keySafeContAny", keySafeContOcts);
			
			ContentInfo keySafeContInfo = new ContentInfo("keySafeContInfo");
			keySafeContInfo.setcontentType(contTypeDataObjId);
			keySafeContInfo.setcontent(keySafeContAny);
			keySafeContInfo.commitElementUpdate();
			
			// create SafeBag for encrypted authentication certificate
			
			// first the ObjectIDs we will be using
			
			ObjectID x509CertOid = new ObjectID("x509CertOid", "1.2.840.113549.1.9.22.1"); // this is from spec too
			
			// create CertBag which is used as p12Bag.bagValue
			
			byte[] certBytes = cert.getEncoded();
			OctetString certByteOcts = new OctetString("certByteOcts", certBytes);
			Any anyCertOcts = new Any("anyCertOcts", certByteOcts); // with x509Cert as CertBag.certID
			
			CertBag certBag = new CertBag("x509CertBag");
			certBag.setcertId(x509CertOid);
			certBag.setcertValue(anyCertOcts);
			certBag.commitElementUpdate();
			
			// create OID for certBag, will be bagId of SafeBag
			
			ObjectID certBagOid = new ObjectID("certBagOid", "1.2.840.113549.1.12.10.1.3"); // this is from spec
			
			Any anyCertBag = new Any("anyCertBag", certBag); // with certBag inside it
			
			SafeBag certSafeBag = new SafeBag("certSafeBag");
			certSafeBag.setbagId(certBagOid);
			certSafeBag.setbagValue(anyCertBag);
			certSafeBag.setbagAttributes(p8KeyBagAtts);
						
			certSafeBag.commitElementUpdate();
			
			// create SafeContents which will be encrypted and put in ContentInfo
			
			SafeContents certSafeContents = new SafeContents("certSafeContents");
			certSafeContents.addElement(certSafeBag);
			
			// first we generate salt. following the same method in key encryption
			
			byte[] certSafeContentsBytes = certSafeContents.getEncoded();
			byte[] certSaltBytes = new byte[8];
			srand.nextBytes(certSaltBytes);
			
			// then we generate key and iv			
			
			byte[] certRC2Key = generatePBEKey(passBytes, certSaltBytes, iterationCount, 1, 40);
			byte[] certRC2IV = generatePBEKey(passBytes, certSaltBytes, iterationCount, 2, 64);
			
			// now encrypt certSafeContentsBytes with RC2 using above key and iv
			
			RC2Engine rc2Eng = new RC2Engine();
			BufferedBlockCipher rc2Cipher = new PaddedBufferedBlockCipher(
					new CBCBlockCipher(rc2Eng));
			RC2Parameters rc2Params = new RC2Parameters(certRC2Key);
			ParametersWithIV rc2ParamsWithIV = new ParametersWithIV(rc2Params, certRC2IV);
			
			rc2Cipher.init(true, rc2ParamsWithIV);
			
			// getOutputSize includes the padding block. doFinal writes the rest after the
			// rc2OutputLen bytes already written, so the array is filled exactly.
			byte[] encCertBytes = new byte[rc2Cipher.getOutputSize(certSafeContentsBytes.length)];
			int rc2OutputLen = rc2Cipher.processBytes(certSafeContentsBytes, 0, certSafeContentsBytes.length,
					encCertBytes, 0);
			rc2Cipher.doFinal(encCertBytes, rc2OutputLen);
			
			// Create parameters for EncryptedContent:
			// ContentEncryptionAlgorithmIdentifier ::= AlgorithmIdentifier
			
			ObjectID sha1RC2ObjId = new ObjectID("SHA1with40bitRC2", "1.2.840.113549.1.12.1.6");
			
			PBEParameter pbeParCertEnc = new PBEParameter("pbeParCertEnc");
			
			ASN1Integer iterCountASN = new ASN1Integer("iterCount", Integer.toString(iterationCount));
			OctetString certSaltOcts = new OctetString("certSaltOcts", certSaltBytes);
			pbeParCertEnc.setiterationCount(iterCountASN);
			pbeParCertEnc.setsalt(certSaltOcts);
			pbeParCertEnc.commitElementUpdate();
			
			Any anyPbe = new Any("anyPbeParCertEnc", pbeParCertEnc);
			
			ContentEncryptionAlgorithmIdentifier certEncAlgId = new ContentEncryptionAlgorithmIdentifier("certEncAlgId");
			certEncAlgId.setalgorithm(sha1RC2ObjId);
			certEncAlgId.setparameters(anyPbe);
			certEncAlgId.commitElementUpdate();
			
			EncryptedContent certECont = new EncryptedContent("certECont");
			certECont.setValue(encCertBytes);
			
			// first part of EncryptedData is EncryptedContentInfo
			
			EncryptedContentInfo certECinfo = new EncryptedContentInfo("certECinfo");
			certECinfo.setcontentType(contTypeDataObjId);
			certECinfo.setcontentEncryptionAlgorithm(certEncAlgId);
			certECinfo.setencryptedContent(certECont);
			certECinfo.commitElementUpdate();
			
			// now join EncryptedContentInfo and version
			
			com.pelnovia.pkcs7.EncryptedData certEData = new com.pelnovia.pkcs7.EncryptedData("certEData");
			certEData.setversion(new ASN1Integer("ver", "0"));
			certEData.setencryptedContentInfo(certECinfo);
			certEData.commitElementUpdate();
			
			// last part before we move into authenticatedSafe
			
			ObjectID contTypeEncryptedDataObjId = new ObjectID("contTypeEncryptedData", "1.2.840.113549.1.7.6");
			
			Any anyCertEData = new Any("anyCertEData", certEData);
			
			ContentInfo cinfoCert = new ContentInfo("cinfoCert");
			cinfoCert.setcontentType(contTypeEncryptedDataObjId);
			cinfoCert.setcontent(anyCertEData);
			cinfoCert.commitElementUpdate();
			
			// this is the last step.
			
			AuthenticatedSafe autSafe = new AuthenticatedSafe("autSafe");
			// The certificate ContentInfo is added before the key ContentInfo. This order is what
			// ends up in the encoded AuthenticatedSafe that the MAC covers.
			autSafe.addElement(cinfoCert);
			autSafe.addElement(keySafeContInfo);
			
			byte[] autSafeBytes = autSafe.getEncoded();
			
			OctetString autSafeOcts = new OctetString("autSafeOcts", autSafeBytes);
			Any anyAutSafeOcts = new Any("anyAutSafeOcts", autSafeOcts);
			
			// this will be authSafe of PFX
			
			ContentInfo p12ContInfo = new ContentInfo("p12ContInfo");
			p12ContInfo.setcontentType(contTypeDataObjId);
			p12ContInfo.setcontent(anyAutSafeOcts);
			p12ContInfo.commitElementUpdate();
			
			// first generate a 20 byte salt. to generate the password for mac generation.
			
			byte[] macSaltBytes = new byte[20];
			srand.nextBytes(macSaltBytes);
						
			// The MAC key uses ID 3 and 160 bits (20 bytes, one SHA-1 output) with its own 20 byte
			// salt. The same salt and iteration count are written into MacData so the MAC can be
			// checked.
			byte[] macKeyBytes = generatePBEKey(passBytes, macSaltBytes, iterationCount, 3, 160);
			
			// now we calculate hmac.
			// we take hmacSHA1.
			// we use the content encoding of the authSafe octets as input
			
			byte[] p12ContBytes = anyAutSafeOcts.getContentEncoding();			
			
			Mac hmac = Mac.getInstance("HmacSHA1");
			SecretKey hmacSecretKey = new SecretKeySpec(macKeyBytes, "HmacSHA1");
			
			hmac.init(hmacSecretKey);
			byte[] hmacResultBytes = hmac.doFinal(p12ContBytes);

			// lets prepare the DigestInfo containing the algid and the mac result
			
			ObjectID shaObjId = new ObjectID("SHA1", "1.3.14.3.2.26");
			
			DigestAlgorithmIdentifier digestAlgId = new DigestAlgorithmIdentifier("SHA1");
			digestAlgId.setalgorithm(shaObjId);
			digestAlgId.commitElementUpdate();
			
			Digest macDigest = new Digest("macDigest");
			macDigest.setValue(hmacResultBytes);
			
			DigestInfo hmacDigInfo = new DigestInfo("hmacDigInfo");
			hmacDigInfo.setdigestAlgorithm(digestAlgId);
			hmacDigInfo.setdigest(macDigest);
			hmacDigInfo.commitElementUpdate();
			
			// lets join it all.
			
			OctetString macSaltOcts = new OctetString("macSaltOcts", macSaltBytes);
			ASN1Integer macIterASN  = new ASN1Integer("macIterASN", Integer.toString(iterationCount));
			
			MacData p12MacData = new MacData("p12MacData");
			p12MacData.setmac(hmacDigInfo);
			p12MacData.setmacSalt(macSaltOcts);
			p12MacData.setiterations(macIterASN);
			p12MacData.commitElementUpdate();
			
			// FINALLY
			
			ASN1Integer pfxVerASN = new ASN1Integer("pfxVersion", "3");					
			
			// pfx is assigned only when every step succeeds. If anything throws, the exception is
			// printed and getPFX returns null.
			pfx  = new PFX("pfx");
			pfx.setversion(pfxVerASN);
			pfx.setauthSafe(p12ContInfo);
			pfx.setmacData(p12MacData);
			pfx.commitElementUpdate();			
			
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	public PFX getPFX() {
		return pfx;
	}
	
	
	/**
	 * Generate PKCS12 standard PBE keys and/or IVs.<br>
	 * How to make keys and IVs for different PBE encryption algorithms is here:<br>
	 * <b>3DES/CBC: ID = 1, keyLength = 192<br>
	 * 3DES/CBC: ID = 2, keyLength = 64<br>
	 * 40bit RC2/CBC: ID = 1, keyLength = 40<br>
	 * 40bit RC2/CBC: ID = 2, keyLength = 64<br>
	 * MAC with SHA1: ID = 3, keyLength = 160 for both input and output</b><br>
	 * 
	 * @param passBytes password as a byte array, e.g. UTF-16BE with two trailing zero bytes
	 * @param saltBytes typically 8 bytes long, up to 20 bytes for HMAC.
	 * @param iterCount typically 2000
	 * @param purposeID (IMPORTANT) 1 for PBE key, 2 for PBE IV, 3 for MAC key
	 * @param keyLength (IMPORTANT) length in bits, 192 for 3DES, 40 for RC2, 160 for HMAC
	 * @return PBE key or IV generated with PKCS12 standard, or null on error
	 */
	public static byte[] generatePBEKey(byte[] passBytes, byte[] saltBytes, int iterCount, int purposeID, int keyLength) {
		
		// this method can generate key and IV for any cipher algo, or MAC password
		
		try {
			
			int u = 20*8; // SHA-1 output length in bits
			int v = 64*8; // sha-1 has 64 byte blocks
			
			// initialize D, and make it D byte array with each element ID
			byte ID = (byte)purposeID;
			
			// D is one full SHA-1 input block of 64 bytes, each set to the purpose byte. This
			// makes key, IV and MAC material derived from the same password and salt differ.
			byte[] D = new byte[v/8];
			
			for (int i = 0; i < v/8; i++)
				D[i] = ID;
									
			// make salt array as described

			int slen = v*(int)Math.ceil( ((double)(saltBytes.length*8)) / v);
			
			byte[] S = new byte[1];
			if (slen > 0)
				S = new byte[slen/8];
			
			for (int j = 0; (j*8) < slen; ) { // j counts bytes; bit count is 8*j
				if (slen - (j*8) >= saltBytes.length*8) {
					System.arraycopy(saltBytes, 0, S, j, saltBytes.length);
					j += saltBytes.length;
				}
				else { // copy the leading part of the salt into the remaining bytes
					for (int i = 0; i < (slen-(j*8))/8; i++)
						S[j+i] = saltBytes[i];
					j = slen/8;
				}								
			}
			
			// make password array as described

			int plen = v*(int)Math.ceil( ((double)(passBytes.length*8)) / v);
			
			
			byte[] P = new byte[plen/8];
			
			for (int j = 0; (j*8) < plen; ) { // j counts bytes; bit count is 8*j
				if (plen - (j*8) >= passBytes.length*8) {										
					System.arraycopy(passBytes, 0, P, j, passBytes.length);
					j += passBytes.length;
				}
				else { // same as above
					for (int i = 0; i < (plen-(j*8))/8; i++)
						P[j+i] = passBytes[i];
					j += (plen-(j*8))/8;
				}								
			}
			
			// combine S and P to make input of the loop (I: a multiple of v bits)
			
			byte[] I = new byte[(slen+plen)/8];
			System.arraycopy(S, 0, I, 0, slen/8);
			System.arraycopy(P, 0, I, slen/8, plen/8);
			
			// prepare loop details
			// c can be 1, number of output blocks
			
			int c = (int)Math.ceil((double)keyLength/u);
			
			byte[][] A = new byte[c][u/8]; // each has 20 bytes
			byte[] Atemp = new byte[u/8];
			byte[] dconi = new byte[D.length + I.length]; // concatenation of D and I
			
			// loop
			
			BigInteger two = new BigInteger("2");
			BigInteger twopowerv = two.pow(v);
			
			for (int i = 1; i <= c; i++) {
				
				// prepare dconi array, concatenation of D and I				
				System.arraycopy(D, 0, dconi, 0, D.length);
				System.arraycopy(I, 0, dconi, D.length, I.length);
				
				// calculate hash dconi for iterCount times
				
				MessageDigest sha = MessageDigest.getInstance("SHA-1");
				
				for (int iter = 0; iter < iterCount; iter++) {
					if (iter == 0) { // initialize Atemp from dconi array
						Atemp = sha.digest(dconi);
						sha.reset();
					}
					else { // update Atemp
						Atemp = sha.digest(Atemp);
						sha.reset();
					}
				}
				
				A[i-1] = Atemp;
				
				// now take Atemp to B
				// make B1 v bits long by concatenating Atemp as many as it might fit
				
				byte[] B1 = new byte[v/8];
				
				for (int j = 0; j < v/8;) {

					if (v/8 - j >= Atemp.length) {
						System.arraycopy(Atemp, 0, B1, j, Atemp.length);
						j += Atemp.length;
					}
					else {
						for (int m = 0; m < v/8 - j; m++)
							B1[j+m] = Atemp[m];
						j = v/8;
					}
				}
				
				// create biginteger of byte[] B1
				
				BigInteger Bbig = new BigInteger(B1);
				
				// k is the number of v-bit blocks in I: ceil(salt bits / 512) + ceil(password bits
				// / 512). With an 8 byte salt and a 10 byte password that is 1 + 1 = 2 blocks,
				// each adjusted as Ij = (Ij + B + 1) mod 2^512.
				int k = (int) (Math.ceil(  (double) (saltBytes.length*8) / v ) +
						 Math.ceil(  (double) (passBytes.length*8) / v ) );
				
				for (int m = 0; m < k; m++) {
					
					// make tempK the m'th block of I array with each length v/8
					
					byte[] tempK = new byte[v/8];
					for (int r = 0; r < v/8; r++) 
						tempK[r] = I[m*(v/8) + r]; // I array is v sized blocks
					
					// create biginteger of tempK
					BigInteger tempKbig = new BigInteger(tempK);
					
					// add Bbig to tempKbig
					tempKbig = tempKbig.add(Bbig);
					// add 1 to tempKbig
					BigInteger one = new BigInteger("1");
					tempKbig = tempKbig.add(one);
					// make modulo of tempKbig with 2^v
					tempKbig  = tempKbig.mod(twopowerv);
					
					// get byte[] of tempKbig
					
					tempK = tempKbig.toByteArray(); // tempK length might be less than v/8,
													// so copy it to a new byte[] of size v/8
					if (tempK.length < v/8) {
						byte[] yeniTempK = new byte[v/8];
						System.arraycopy(tempK, 0, yeniTempK, yeniTempK.length - tempK.length, tempK.length);
						for (int x = 0; x < yeniTempK.length - tempK.length; x++)
							yeniTempK[x] = 0;
						tempK = yeniTempK;
					}
					
					// INSERT back tempK to I
					
					for (int r = 0; r < v/8; r++)
						I[m*(v/8) + r] = tempK[tempK.length - (v/8) + r];
				}
			}
			
			// after c loops we get c hashes in 2D A array ((A[i][j] where i: (0..c-1), j: (0..u/8-1) )
			// combine them all in a new single array named Acon, so the index is Acon[i*u/8+j].
			
			byte[] Acon = new byte[c*u/8]; // u/8 bytes for each A
			for ( int i = 0; i < c; i++ )
				for ( int r = 0; r < u/8; r++)
					Acon[i*(u/8) + r] = A[i][r]; // so every A is consecutively inserted
			
			// now last step, take keyLength bits from Acon, masking the last byte if keyLength is not 8k
			
			int n = keyLength;
			int x = 0;
			byte[] resultKey = new byte[keyLength/8]; // n/8 bytes long
						
			// Copies whole bytes only: keyLength 40 gives 5 bytes, 192 gives 24 and 160 gives 20,
			// so the tail mask below is reached only when keyLength is not a multiple of 8.
			while (n >= 8) {
				resultKey[x] = Acon[x];
				x++; n -= 8;
			}
			if (n > 0) {
				byte mask = (byte)0xFF; // 11111111
				// With n leftover bits, shifting 0xFF left by 8 - n keeps the top n bits. For
				// example n = 3 gives mask 0xE0.
				mask = (byte)(mask << (8 - n));
				resultKey[x] = (byte)(Acon[x] & mask); // put the remaining bits
			}
			
			return resultKey;
			
		} catch (Exception exc) {
			exc.printStackTrace();
			// On any failure, callers get null, not an exception. The constructor would then fail
			// on the first arraycopy and print only its own stack trace.
			return null;
		}
	}
	
	/**
	 * Give each of the 8 bytes of a DES key odd parity by adjusting its lowest bit.
	 * @param inp the 8 byte DES key
	 * @return with odd parity
	 */
	public static byte[] makeOddParity(byte[] inp) {
		
		byte b = 0;
		int parnum = 0;
		byte[] res = new byte[8];
		
		for (int i = 0; i < 8; i++) { // all 8 bytes
			
			b = inp[i];
			res[i] = b;
			
			parnum = 0;
			for (int j = 0; j < 8; j++) { // every bit of i th byte
				byte k = (byte)(b >> j);
				if ((k&0x01) == 1) parnum++; // if the bit is 1 then increase parity number
			}
			
			// Flipping the lowest bit changes the count of 1 bits by one, which turns an even
			// count odd. Only the first 8 bytes of inp are read, so inp must hold at least 8.
			if (parnum % 2 == 0) { // if we have even number of 1 bits, make it odd by adding or subtracting 1
				b = inp[i];
				if ((b&0x01) == 1) b = (byte)(b-1); // if lowest bit is 1, then subtract 1 to make last bit 0
				else b = (byte)(b+1);
				res[i] = b;
			}
		}
		
		return res;
	}
	
	public static void hede() {
		System.out.println("Hede birader...");
	}
	
	public static void main(String[] args) {
		try {
			String pass = "abcdfg876tgyhsaaaa";
			// This sample uses UTF-8 without the terminator, so its output differs from keys the
			// constructor derives from the same string.
			byte[] passBytes = pass.getBytes("UTF-8");
			
			byte[] toBeEncBytes = {0x01, 0x02, 0x03, 0x01, 0x02, 0x03, 0x01, 0x02, 0x03};
			
			byte[] saltInputBytes = new byte[passBytes.length+toBeEncBytes.length];
			System.arraycopy(passBytes, 0, saltInputBytes, 0, passBytes.length);
			System.arraycopy(toBeEncBytes, 0, saltInputBytes, passBytes.length, toBeEncBytes.length);
			
			MessageDigest sha = MessageDigest.getInstance("SHA-1");
			byte[] saltDigBytes = sha.digest(saltInputBytes);
			byte[] saltBytes = new byte[8];
			System.arraycopy(saltDigBytes, 0, saltBytes, 0, 8);
			
			int iterCount = 2000;
			int ID = 1; // 1 for key, 2 for iv
			int keyLength = 24*8; // 3des
			
			byte[] des3Keys = generatePBEKey(passBytes, saltBytes, iterCount, ID, keyLength);
			
			// Success
			
			BigInteger res = new BigInteger(1, des3Keys);
			System.out.println("OK, " + res);
			
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
}
