package com.pelnovia.timestamp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cert.ocsp.BasicOCSPRespBuilder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.CertificateStatus;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;
import org.bouncycastle.cert.ocsp.RespID;
import org.bouncycastle.cert.ocsp.RevokedStatus;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.pelnovia.asn1.Any;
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
import com.pelnovia.ocsp.BasicOCSPResponse;
import com.pelnovia.ocsp.OCSPResponse;
import com.pelnovia.ocsp.SingleResponse;
import com.pelnovia.pkcs7.CertificateSerialNumber;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.pkcs7.IssuerAndSerialNumber;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.Certificate;

public class ZamanDamgasiVeOcspYapilariTest {

	private static X509CertificateHolder sertifika;
	private static ContentSigner imzalayici;

	@BeforeAll
	public static void hazirla() throws Exception {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		KeyPair kp = kpg.generateKeyPair();
		X500Name ad = new X500Name("C=TR,O=Deneme,CN=Test ZD");
		JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(ad, BigInteger.valueOf(77),
				new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L), ad, kp.getPublic());
		b.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
		b.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
		imzalayici = new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate());
		sertifika = b.build(imzalayici);
	}

	private static SignedData signedData(ContentInfo ci) throws Exception {
		SignedData sd = new SignedData("sd");
		sd.setTaggingMethod(2);
		sd.setTagClass((byte) 0x80);
		sd.setTagNumber(0);
		sd.decode((byte[]) ci.getcontent().getValue());
		return sd;
	}

	@Test
	public void zamanDamgasiCevabiCozulurVeAyniKodlanir() throws Exception {
		DigestCalculatorProvider dcp = new JcaDigestCalculatorProviderBuilder().build();
		TimeStampTokenGenerator tg = new TimeStampTokenGenerator(new JcaSignerInfoGeneratorBuilder(dcp).build(imzalayici, sertifika),
				dcp.get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1)),
				new ASN1ObjectIdentifier("1.2.3.4.5"));
		tg.addCertificates(new JcaCertStore(Collections.singletonList(new JcaX509CertificateConverter().getCertificate(sertifika))));
		byte[] ozet = MessageDigest.getInstance("SHA-256").digest("veri".getBytes());
		TimeStampRequestGenerator rg = new TimeStampRequestGenerator();
		rg.setCertReq(true);
		TimeStampRequest istek = rg.generate(TSPAlgorithms.SHA256, ozet, BigInteger.valueOf(99));
		Date zaman = new Date(System.currentTimeMillis() / 1000 * 1000);
		TimeStampResponseGenerator cg = new TimeStampResponseGenerator(tg, TSPAlgorithms.ALLOWED);
		byte[] cevap = cg.generate(istek, BigInteger.valueOf(4242), zaman).getEncoded(ASN1Encoding.DER);

		TimeStampResp tsResp = new TimeStampResp("tsResp");
		tsResp.decode(cevap);
		assertEquals(BigInteger.ZERO, tsResp.getStatus().getStatus().getValue());
		assertNull(tsResp.getStatus().getFailInfo());
		SignedData sd = signedData(tsResp.getTimeStampToken());
		TSTInfo tst = new TSTInfo("tst");
		tst.decode((byte[]) sd.getEncapContentInfo().getEncapsulatedContent().getValue());
		assertEquals(zaman, tst.getGenTime().getValue());
		assertEquals(BigInteger.valueOf(4242), tst.getSerialNumber().getValue());
		assertEquals("1.2.3.4.5", tst.getPolicy().getValue());
		assertEquals("2.16.840.1.101.3.4.2.1", tst.getMessageImprint().getHashAlgorithm().getalgorithm().getValue());
		assertArrayEquals(ozet, (byte[]) tst.getMessageImprint().getHashedMessage().getValue());
		SignerInfo si = (SignerInfo) ((Vector) sd.getSignerInfos().getValue()).elementAt(0);
		SignerInformation bcSi = new TimeStampResponse(cevap).getTimeStampToken().toCMSSignedData().getSignerInfos().getSigners().iterator().next();
		assertArrayEquals(bcSi.getSignature(), (byte[]) si.getSignature().getValue());
		assertEquals(bcSi.getDigestAlgOID(), si.getDigestAlgorithm().getalgorithm().getValue());
		assertArrayEquals(sertifika.getEncoded(), ((Certificate) ((Vector) sd.getCertificates().getValue()).elementAt(0)).getEncoded());
		assertArrayEquals(cevap, tsResp.getEncoded());

		// Reddedilen istek: failInfo badAlg (bit 0)
		TimeStampRequest kotu = rg.generate(new ASN1ObjectIdentifier("1.2.3"), ozet);
		byte[] red = cg.generate(kotu, BigInteger.ONE, zaman).getEncoded(ASN1Encoding.DER);
		TimeStampResp redResp = new TimeStampResp("redResp");
		redResp.decode(red);
		assertEquals(BigInteger.valueOf(2), redResp.getStatus().getStatus().getValue());
		assertEquals(PKIFailureInfo.BAD_ALGORITHM, redResp.getStatus().getFailInfo().getFailingReason());
		// Listede olmayan bit (badCertId, 4): kısa BIT STRING okunurken taşmamalı
		redResp.decode(cg.generateFailResponse(2, org.bouncycastle.asn1.cmp.PKIFailureInfo.badCertId, null).getEncoded());
		assertEquals(-1, redResp.getStatus().getFailInfo().getFailingReason());
	}

	@Test
	public void ocspCevabiCozulurVeAyniKodlanir() throws Exception {
		DigestCalculatorProvider dcp = new JcaDigestCalculatorProviderBuilder().build();
		CertificateID iyi = new CertificateID(dcp.get(CertificateID.HASH_SHA1), sertifika, BigInteger.valueOf(5));
		CertificateID iptal = new CertificateID(dcp.get(CertificateID.HASH_SHA1), sertifika, BigInteger.valueOf(6));
		Date iptalZamani = new Date(System.currentTimeMillis() / 1000 * 1000 - 3600000L);
		BasicOCSPRespBuilder bb = new BasicOCSPRespBuilder(new RespID(sertifika.getSubject()));
		bb.addResponse(iyi, CertificateStatus.GOOD);
		bb.addResponse(iptal, new RevokedStatus(iptalZamani, CRLReason.keyCompromise));
		byte[] cevap = new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL,
				bb.build(imzalayici, new X509CertificateHolder[] { sertifika }, new Date())).getEncoded();

		OCSPResponse resp = new OCSPResponse();
		resp.decode(cevap);
		assertEquals(0, resp.getResponseStatus().getIntValue());
		byte[] basicBytes = (byte[]) resp.getResponseBytes().getResponse().getValue();
		BasicOCSPResponse basic = new BasicOCSPResponse("basic");
		basic.decode(basicBytes);
		assertArrayEquals(basicBytes, basic.getEncoded());
		assertArrayEquals(cevap, resp.getEncoded());
		assertEquals(1, basic.getTbsResponseData().getResponderId().getTagNumber());
		assertEquals(1, basic.getCerts().size());
		Vector yanitlar = basic.getTbsResponseData().getReponses();
		SingleResponse s0 = (SingleResponse) yanitlar.elementAt(0), s1 = (SingleResponse) yanitlar.elementAt(1);
		assertEquals(0, s0.getCertStatus().getStatus());
		assertEquals(BigInteger.valueOf(5), s0.getCertId().getSerialNumber().getValue());
		assertEquals(1, s1.getCertStatus().getStatus());
		assertEquals(CRLReason.keyCompromise, s1.getCertStatus().getRevokedInfo().getRevocationReason().getValueAsInt());
		assertEquals(iptalZamani, s1.getCertStatus().getRevokedInfo().getRevocationTime().getValue());
		assertEquals("1.2.840.113549.1.1.11", basic.getSignatureAlgorithm().getalgorithm().getValue());
	}

	@Test
	public void cmsImzasiKurulurEkOzellikEklenirVeBcIleDogrulanir() throws Exception {
		byte[] veri = "veri".getBytes();
		byte[] ozellikler = new DERSet(new ASN1Encodable[] {
				new Attribute(CMSAttributes.contentType, new DERSet(CMSObjectIdentifiers.data)),
				new Attribute(CMSAttributes.messageDigest, new DERSet(new DEROctetString(MessageDigest.getInstance("SHA-256").digest(veri)))) }).getEncoded();
		SignedAttributes satts = new SignedAttributes("satts");
		satts.decode(ozellikler);
		imzalayici.getOutputStream().write(satts.getEncoded());
		Certificate cert = new Certificate("cert");
		cert.decode(sertifika.getEncoded());
		IssuerAndSerialNumber iasn = new IssuerAndSerialNumber("iasn");
		iasn.setissuer(cert.gettbsCertificate().getissuer());
		CertificateSerialNumber seriNo = new CertificateSerialNumber("seriNo");
		seriNo.setValue(cert.gettbsCertificate().getserialNumber());
		iasn.setserialNumber(seriNo);
		iasn.commitElementUpdate();
		SignerIdentifier sid = new SignerIdentifier("sid");
		sid.setIssuerAndSerialNumber(iasn);
		com.pelnovia.x509.AlgorithmIdentifier ozetAlg = new com.pelnovia.x509.AlgorithmIdentifier("ozetAlg");
		ozetAlg.setalgorithm(new ObjectID("o", "2.16.840.1.101.3.4.2.1"));
		ozetAlg.commitElementUpdate();
		com.pelnovia.x509.AlgorithmIdentifier imzaAlg = new com.pelnovia.x509.AlgorithmIdentifier("imzaAlg");
		imzaAlg.setalgorithm(new ObjectID("o", "1.2.840.113549.1.1.11"));
		imzaAlg.commitElementUpdate();
		SignerInfo si = new SignerInfo("si");
		si.setCMSVersion(new com.pelnovia.asn1.ASN1Integer("v", "1"));
		si.setSignerIdentifier(sid);
		si.setDigestAlgorithm(ozetAlg);
		si.setSignedAttributes(satts);
		si.setSignatureAlgorithm(imzaAlg);
		si.setSignature(new OctetString("imza", imzalayici.getSignature()));
		si.commitElementUpdate();
		EncapsulatedContentInfo eci = new EncapsulatedContentInfo("eci");
		eci.setEncapsulatedContentType(new ObjectID("data", "1.2.840.113549.1.7.1"));
		eci.setEncapsulatedContent(new OctetString("veri", veri));
		eci.commitElementUpdate();
		DigestAlgorithmIdentifiers dais = new DigestAlgorithmIdentifiers("dais");
		dais.addElement(ozetAlg);
		X509CertificateSet sertler = new X509CertificateSet("sertler");
		sertler.addElement(cert);
		SignerInfos sis = new SignerInfos("sis");
		sis.addElement(si);
		SignedData sd = new SignedData("sd");
		sd.setCMSVersion(new com.pelnovia.asn1.ASN1Integer("v", "1"));
		sd.setDigestAlgorithms(dais);
		sd.setEncapContentInfo(eci);
		sd.setCertificates(sertler);
		sd.setSignerInfos(sis);
		sd.commitElementUpdate();
		ContentInfo ci = new ContentInfo("ci");
		ci.setcontentType(new ObjectID("signedData", "1.2.840.113549.1.7.2"));
		ci.setcontent(new Any("icerik", sd));
		ci.commitElementUpdate();

		// Cozulen imzacıya commit olmadan imzasız özellik eklenir; [0] etiketli SignedData yeniden sarılır
		ContentInfo ci2 = new ContentInfo("ci2");
		ci2.decode(ci.getEncoded());
		SignedData sd2 = signedData(ci2);
		com.pelnovia.x509.Attribute zd = new com.pelnovia.x509.Attribute("zd");
		AttributeType tur = new AttributeType("tur");
		tur.setValue("1.2.840.113549.1.9.16.2.14");
		SetOf degerler = new SetOf("degerler", new ContentInfo());
		degerler.addElement(ci2);
		zd.settype(tur);
		zd.setvalues(degerler);
		zd.commitElementUpdate();
		UnsignedAttributes uatts = new UnsignedAttributes("uatts");
		uatts.addElement(zd);
		((SignerInfo) ((Vector) sd2.getSignerInfos().getValue()).elementAt(0)).setUnsignedAttributes(uatts);
		ContentInfo ci3 = new ContentInfo("ci3");
		ci3.setcontentType(ci2.getcontentType());
		ci3.setcontent(new Any("icerik", sd2));
		ci3.commitElementUpdate();

		CMSSignedData bc = new CMSSignedData(ci3.getEncoded());
		SignerInformation bcSi = bc.getSignerInfos().getSigners().iterator().next();
		assertTrue(bcSi.verify(new JcaSimpleSignerInfoVerifierBuilder().build(sertifika)));
		assertEquals(1, bcSi.getUnsignedAttributes().size());
		assertArrayEquals(veri, (byte[]) bc.getSignedContent().getContent());
		assertTrue(bc.getCRLs().getMatches(null).isEmpty());
	}
}
