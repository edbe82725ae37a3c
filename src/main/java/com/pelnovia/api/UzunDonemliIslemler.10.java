package com.pelnovia.api;

import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.ltes.CertificateValues;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.DateComparator;
import com.pelnovia.smyy.utils.HashFabrikasi;
import com.pelnovia.smyy.utils.OCSPFabrikasi;
import com.pelnovia.smyy.utils.SertifikaFabrikasi;
import com.pelnovia.smyy.utils.TSTokenComparator;
import com.pelnovia.smyy.utils.TimestampFabrikasi;
import com.pelnovia.timestamp.MessageImprint;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.CertificateList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

public class UzunDonemliIslemler {

	private Vector zdDogrulamaKokleri;

	private Vector sonDogrulamaZincir;

	private int ocspSonSorgudaHataKodu;

	private int ocspSonSorgudaIptalNedeni;

	private Date ocspSonSorgudaIptalTarihi;

	private Vector kokCRLVec;

	private int baglantiZamanAsimiSaniyesi;

	/*
	 * 'esArsivBytes' icindeki en son arsiv zaman damgasinin saglamasini
	 * yapar. Ayrik imzalarda 'ayrikImzadaOrijinalVeri' ozet girdisine
	 * eklenir; 'null' ise eklenmez.
	 */
	public int esArsivDogrula(byte[] esArsivBytes,
			byte[] ayrikImzadaOrijinalVeri) {
		try {
			// 90 is the success code of the X-Long check; any other value is passed back unchanged
			// as this method's result.
			int escXLongdsonuc = this.escXLongYapisiDogrula(esArsivBytes);
			if (escXLongdsonuc != 90) {
				// CAdES-X-Long imza verisi gecerli degilse basarisiz cikis yap
				return escXLongdsonuc;
			} else {

				CertificateValues certVals = this
						.extractCertificatesFromESCXLong(esArsivBytes);
				// The extracted values are not used further; the call only confirms they can be
				// read, otherwise 133 is returned.
				if (certVals == null) {
					return 133;
				}
			}

			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);

			byte[] sdBytes = (byte[]) ci.getcontent().getValue();

			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);

			// 'SignerInfos' kumesinin ilk elemanindaki arsiv zaman damgalarini al
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			// Only the first signer info is examined; any further signers in the set are ignored
			// here and in the readers below.
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);

			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			if (tstokens == null) {
				return 131; // arsiv zaman damgasi bulunamadi
			}

			// Zaman damgalarini sirala; dizinin son elemani dogrulanacak damgadir
			Arrays.sort(tstokens, new TSTokenComparator());

			/*
			 * Dogrulanacak damganin girdisini yeniden olusturabilmek icin bu
			 * damgayi imzasiz ozniteliklerden cikar
			 */
			Date toBeRemovedTokenDate = TimestampFabrikasi
					.getGenerationTimeOfTimestamp(tstokens[tstokens.length - 1]);
			// The newest token must be removed before the signer info is encoded below, because
			// that token was computed over the signer info as it stood without it.
			if (!removeArchiveTSTBlockFromSignerInfo(sinfo,
					toBeRemovedTokenDate)) {
				return 132; // arsiv zaman damgasi blogu cikarilamadi
			}

			// Ilk basamak: zaman damgasinin kendisini dogrula
			Vector tstokenVerifResVec = TimestampFabrikasi
					.verifyTimeStampToken(tstokens[tstokens.length - 1]);
			// Element 0 of the result is the status, where 0 means the token verified; element 1
			// holds the timestamp signer certificate used further down.
			int tstokenVerif = (Integer) tstokenVerifResVec.elementAt(0);
			if (tstokenVerif != 0) {
				System.out.println("tstokenVerif = " + tstokenVerif);
				return 134;
			}

			// Ikinci basamak: girdinin ozetini yeniden hesaplayip damgadaki
			// ozetle karsilastir
			MessageImprint mesimp = TimestampFabrikasi
					.getMessageImprintInTimestamp(tstokens[tstokens.length - 1]);
			byte[] hashFromToken = (byte[]) mesimp.getHashedMessage()
					.getValue();
			byte[] encapCinfoBytes = sd.getEncapContentInfo().getEncoded();
			// The buffer size is summed from exactly the parts copied below, so each optional part
			// must be counted here and copied there under the same condition. For example, 300
			// bytes of content, 1000 of certificates and 500 of signer info give a 1800-byte
			// buffer.
			int totalSize = encapCinfoBytes.length;
			if (ayrikImzadaOrijinalVeri != null) {
				totalSize += ayrikImzadaOrijinalVeri.length;
			}
			byte[] certificatesBytes = null;
			// Certificates count toward the input only when the set is present and non-empty; an
			// empty set adds nothing, so the hash is the same as when it is absent.
			if (sd.getCertificates() != null) {
				if (((Vector) sd.getCertificates().getValue()).size() > 0) {
					certificatesBytes = sd.getCertificates().getEncoded();
					totalSize += certificatesBytes.length;
				}
			}
			byte[] crlsBytes = null;
			if (sd.getCRLs() != null) {
				if (((Vector) sd.getCRLs().getValue()).size() > 0) {
					crlsBytes = sd.getCRLs().getEncoded();
					totalSize += crlsBytes.length;
				}
			}
			byte[] sinfoContentBytes = sinfo.getContentEncoding();
			totalSize += sinfoContentBytes.length;
			byte[] tsInputBytes = new byte[totalSize];
			// KOPYALAR SIRAYI DEGISTIRMEYIN!!!!!!!!!!!!!!!
			System.arraycopy(encapCinfoBytes, 0, tsInputBytes, 0,
					encapCinfoBytes.length);
			// The order encapsulated content, detached data, certificates, CRLs, signer info must
			// match the order used when the archive timestamp was made; any other order yields a
			// different hash and the check fails with 136.
			int copiedSize = encapCinfoBytes.length;
			if (ayrikImzadaOrijinalVeri != null) {
				System.arraycopy(ayrikImzadaOrijinalVeri, 0, tsInputBytes,
						copiedSize, ayrikImzadaOrijinalVeri.length);
				copiedSize += ayrikImzadaOrijinalVeri.length;
			}
			if (certificatesBytes != null) {
				System.arraycopy(certificatesBytes, 0, tsInputBytes,
						copiedSize, certificatesBytes.length);
				copiedSize += certificatesBytes.length;
			}
			if (crlsBytes != null) {
				System.arraycopy(crlsBytes, 0, tsInputBytes, copiedSize,
						crlsBytes.length);
				copiedSize += crlsBytes.length;
			}
			System.arraycopy(sinfoContentBytes, 0, tsInputBytes, copiedSize,
					sinfoContentBytes.length);
			// and then hash the created "input" byte array
			byte[] hashComputed = HashFabrikasi.hashAl(tsInputBytes,
					(String) mesimp.getHashAlgorithm().getalgorithm()
							.getValue());
			// Now compare byte arrays
			if (!areByteArraysEqual(hashFromToken, hashComputed)) {
				return 136;
			}

			Certificate arsivZdCert = (Certificate) tstokenVerifResVec
					.elementAt(1);

			// Zincir kurmak icin en az bir guvenilir kok sertifika gerekir
			if (zdDogrulamaKokleri.size() == 0) {
				return 135;
			}

			boolean signerCertVerified = false;
			// This line assumes the certificates field is present; if it is absent the call throws
			// and the catch returns 132.
			Vector certsInTst = (Vector) sd.getCertificates().getValue();

			// Once damga sertifikasinin dogrudan guvenilir koklerden biri
			// tarafindan imzalanip imzalanmadigina bak
			boolean directParentInTrustList = false;
			Certificate directParent = null;
			for (int i = 0; i < zdDogrulamaKokleri.size(); i++) {
				Certificate tempIssuer = (Certificate) zdDogrulamaKokleri
						.elementAt(i);
				if (SertifikaFabrikasi.verifyCertificate(arsivZdCert,
						tempIssuer)) {
					directParentInTrustList = true;
					signerCertVerified = true;
					directParent = tempIssuer;
					break;
				}
			}

			// Bulunamadiysa kumedeki zincirde her halkanin imzasini dogrulayarak
			// yukari cik ve ulasilan sertifikayi guvenilir koklerle dogrula
			if (!directParentInTrustList && certsInTst != null) {
				Certificate currentCert = arsivZdCert;
				// The loop count is bounded by the set size so a cyclic set cannot loop forever;
				// each step must verify the link signature, and a self-issued link stops the walk.
				for (int k = 0; k < certsInTst.size() && !signerCertVerified; k++) {
					Certificate issuerInSet = findIssuerInSet(currentCert,
							certsInTst);
					if (issuerInSet == null || issuerInSet == currentCert
							|| !SertifikaFabrikasi.verifyCertificate(
									currentCert, issuerInSet)) {
						break;
					}
					currentCert = issuerInSet;
					for (int j = 0; j < zdDogrulamaKokleri.size(); j++) {
						Certificate tempIssuer = (Certificate) zdDogrulamaKokleri
								.elementAt(j);
						if (SertifikaFabrikasi.verifyCertificate(
								currentCert, tempIssuer)) {
							signerCertVerified = true;
							break;
						}
					}
				}
			}

			if (signerCertVerified) {
				// When the chain was found through the set, the parent is looked up again from the
				// set so the returned hierarchy starts at the signer's direct issuer.
				if (directParent == null) {
					directParent = findIssuerInSet(arsivZdCert, certsInTst);
				}
				this.sonDogrulamaZincir = getHierarchyFromSet(directParent,
						this.zdDogrulamaKokleri);
				if (this.sonDogrulamaZincir == null
						|| this.sonDogrulamaZincir.size() == 0) {
					return 135; // dogrulama zinciri kurulamadi
				}
				// 130 is the only success code; 135 covers every chain or trust root failure, and
				// an exception anywhere is reported as 132.
				return 130;
			} else {
				return 135;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			return 132;
		}
	}

	/**
	 * Returns the generation times of all archive timestamps sorted by the date comparator, or
	 * null when the input is not SignedData, holds no archive timestamps or fails to decode.
	 */
	public Date[] esArsivdenArsivZamanDamgalariniOku(byte[] esArsivBytes) {
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);
			// ici sarilmis veri SignedData nesnesi degilse hic devam etme
			if (!ci.getcontentType().getValue()
					.equals("1.2.840.113549.1.7.2")) {
				return null;
			}
			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);
			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			if (tstokens == null) {
				return null;
			}
			Date[] res = new Date[tstokens.length];
			for (int i = 0; i < tstokens.length; i++) {
				res[i] = TimestampFabrikasi
						.getGenerationTimeOfTimestamp(tstokens[i]);
			}
			// simdi sirala
			Arrays.sort(res, new DateComparator());
			return res;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the signature algorithms in the same token order as the other readers, which all
	 * sort with the token comparator; null on any failure.
	 */
	public String[] esArsivdenArsivZamanDamgasiImzaAlgoritmalariniOku(
			byte[] esArsivBytes) {
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);
			// ici sarilmis veri SignedData nesnesi degilse hic devam etme
			if (!ci.getcontentType().getValue()
					.equals("1.2.840.113549.1.7.2")) {
				return null;
			}
			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);
			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			if (tstokens == null) {
				return null;
			}
			Arrays.sort(tstokens, new TSTokenComparator());
			String[] res = new String[tstokens.length];
			for (int i = 0; i < tstokens.length; i++) {
				res[i] = TimestampFabrikasi
						.getSignatureAlgorithmOfTimestamp(tstokens[i]);
			}
			return res;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the hash algorithms of the archive timestamps, index-aligned with the signature
	 * algorithm and certificate readers.
	 */
	public String[] esArsivdenArsivZamanDamgasiOzetAlgoritmalariniOku(
			byte[] esArsivBytes) {
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);
			// ici sarilmis veri SignedData nesnesi degilse hic devam etme
			if (!ci.getcontentType().getValue()
					.equals("1.2.840.113549.1.7.2")) {
				return null;
			}
			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);
			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			if (tstokens == null) {
				return null;
			}
			Arrays.sort(tstokens, new TSTokenComparator());
			String[] res = new String[tstokens.length];
			for (int i = 0; i < tstokens.length; i++) {
				res[i] = TimestampFabrikasi
						.getHashAlgorithmOfTimestamp(tstokens[i]);
			}
			return res;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the encoded signer certificate of each archive timestamp in sorted token order; null
	 * on any failure.
	 */
	public byte[][] esArsivdenArsivZamanDamgasiSertifikalariniOku(
			byte[] esArsivBytes) {
		try {
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(esArsivBytes);
			// ici sarilmis veri SignedData nesnesi degilse hic devam etme
			if (!ci.getcontentType().getValue()
					.equals("1.2.840.113549.1.7.2")) {
				return null;
			}
			byte[] sdBytes = (byte[]) ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			Vector sinfoVec = (Vector) sd.getSignerInfos().getValue();
			SignerInfo sinfo = (SignerInfo) sinfoVec.elementAt(0);
			SignedData[] tstokens = this
					.extractArchiveTSTBlocksFromSignerInfo(sinfo);
			if (tstokens != null) {
				Arrays.sort(tstokens, new TSTokenComparator());
			} else {
				return null;
			}
			byte[][] res = new byte[tstokens.length][];
			for (int i = 0; i < tstokens.length; i++) {
				res[i] = TimestampFabrikasi.extractSignerCertFromTimeStampToken(
						tstokens[i]).getEncoded();
			}
			return res;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	public byte[] sertifikaOCSPSorgusuYapTumCevabiVer(byte[] sertifikaBytes) {
		try {
			Certificate cert = new Certificate("cert");
			cert.decode(sertifikaBytes); // throws here if not decoded okay
			Certificate issuerCert = null;
			// The loop does not stop at a match, so when several roots verify the certificate the
			// last one in the list is used as issuer.
			for (int i = 0; i < zdDogrulamaKokleri.size(); i++) {
				if (SertifikaFabrikasi.verifyCertificate(cert,
						(Certificate) zdDogrulamaKokleri.elementAt(i))) {
					issuerCert = (Certificate) zdDogrulamaKokleri.elementAt(i);
				}
			}
			if (issuerCert == null) {
				this.ocspSonSorgudaHataKodu = 61;
				return null;
			}
			Vector sorguSonucVec = this.ocspSorgusuYapTumCevapGetir(cert,
					issuerCert, null, this.baglantiZamanAsimiSaniyesi);
			int sorguSonuc = (Integer) sorguSonucVec.elementAt(0);
			// 69, 70 and 71 are the statuses that carry a response; in these cases the last error
			// code is set to 72, and any other status is stored as the error and null is returned.
			if (sorguSonuc == 69 || sorguSonuc == 70 || sorguSonuc == 71) {
				this.ocspSonSorgudaHataKodu = 72;
				// A three-element result carries the raw response at index 1; otherwise index 3
				// holds it and, for status 70, indexes 1 and 2 hold the revocation reason and
				// date.
				if (sorguSonucVec.size() == 3) {
					return OCSPFabrikasi.getBasicResponseFromResponse(
							(byte[]) sorguSonucVec.elementAt(1)).getEncoded();
				} else {
					if (sorguSonuc == 70) {
						// iptal durumunda neden ve tarih de saklanir
						this.ocspSonSorgudaIptalNedeni = (Integer) sorguSonucVec
								.elementAt(1);
						this.ocspSonSorgudaIptalTarihi = (Date) sorguSonucVec
								.elementAt(2);
					}
					return OCSPFabrikasi.getBasicResponseFromResponse(
							(byte[]) sorguSonucVec.elementAt(3)).getEncoded();
				}
			} else {
				this.ocspSonSorgudaHataKodu = sorguSonuc;
				return null;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			// 60 marks an exception during the query; 61 marks that no trusted root issued the
			// certificate.
			this.ocspSonSorgudaHataKodu = 60;
			return null;
		}
	}

	/**
	 * Same as the single-argument form, but the given responder address is passed to the query
	 * instead of null.
	 */
	public byte[] sertifikaOCSPSorgusuYapTumCevabiVer(byte[] sertifikaBytes,
			String ocspAdresi) {
		try {
			Certificate cert = new Certificate("cert");
			cert.decode(sertifikaBytes); // throws here if not decoded okay
			Certificate issuerCert = null;
			for (int i = 0; i < zdDogrulamaKokleri.size(); i++) {
				if (SertifikaFabrikasi.verifyCertificate(cert,
						(Certificate) zdDogrulamaKokleri.elementAt(i))) {
					issuerCert = (Certificate) zdDogrulamaKokleri.elementAt(i);
				}
			}
			if (issuerCert == null) {
				this.ocspSonSorgudaHataKodu = 61;
				return null;
			}
			Vector sorguSonucVec = this
					.ocspSorgusuYapTumCevapGetir(cert, issuerCert, ocspAdresi,
							this.baglantiZamanAsimiSaniyesi);
			int sorguSonuc = (Integer) sorguSonucVec.elementAt(0);
			if (sorguSonuc == 69 || sorguSonuc == 70 || sorguSonuc == 71) {
				this.ocspSonSorgudaHataKodu = 72;
				if (sorguSonucVec.size() == 3) {
					return OCSPFabrikasi.getBasicResponseFromResponse(
							(byte[]) sorguSonucVec.elementAt(1)).getEncoded();
				} else {
					if (sorguSonuc == 70) {
						// iptal durumunda neden ve tarih de saklanir
						this.ocspSonSorgudaIptalNedeni = (Integer) sorguSonucVec
								.elementAt(1);
						this.ocspSonSorgudaIptalTarihi = (Date) sorguSonucVec
								.elementAt(2);
					}
					return OCSPFabrikasi.getBasicResponseFromResponse(
							(byte[]) sorguSonucVec.elementAt(3)).getEncoded();
				}
			} else {
				this.ocspSonSorgudaHataKodu = sorguSonuc;
				return null;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			this.ocspSonSorgudaHataKodu = 60;
			return null;
		}
	}

	/**
	 * Decoded CRLs are appended to the list, so loading the same CRL twice keeps two entries; 11
	 * means loaded and 12 means it failed to decode.
	 */
	public int shsSertifikalariIcinCRLYukle(byte[] shsCrlDosyasiByteDizisi) {
		try {
			CertificateList crl = new CertificateList("crl");
			crl.decode(shsCrlDosyasiByteDizisi);
			this.kokCRLVec.addElement(crl);
			return 11;
		} catch (Exception exc) {
			return 12;
		}
	}

	/**
	 * Downloads the CRL over HTTP and loads it; the raw bytes are returned even when loading
	 * fails, since the load result is not checked. Null is returned only when the download throws.
	 */
	public byte[] shsSertifikalariIcinAdrestenCRLYukle(String shsCrlAdresi) {
		try {
			URL kokCrlURL = new URL(shsCrlAdresi);
			HttpURLConnection conn = (HttpURLConnection) kokCrlURL
					.openConnection();
			conn.connect();
			BufferedInputStream bis = new BufferedInputStream(conn
					.getInputStream());
			byte[] buf = new byte[100];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(baos);
			for (int r = bis.read(buf); r != -1; r = bis.read(buf)) {
				bos.write(buf, 0, r);
			}
			bis.close();
			// Flush before reading the underlying buffer, or bytes still held by the buffered
			// stream would be missing.
			bos.flush();
			byte[] crlBytes = baos.toByteArray();
			bos.close();
			// indirilen CRL'yi yukle
			this.shsSertifikalariIcinCRLYukle(crlBytes);
			return crlBytes;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}
}
