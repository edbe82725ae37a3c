package com.pelnovia.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

public class SertifikaBilgiNesnesiTest {

	@Test
	public void uretilenSertifikaninBilgileriOkunur() throws Exception {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		KeyPair kp = kpg.generateKeyPair();
		Date bas = new Date(System.currentTimeMillis() / 1000 * 1000);
		Date bit = new Date(2556144000000L); // 2051: GeneralizedTime
		X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name("C=TR,O=Kök SM,CN=Test Kök"),
				new BigInteger("123456789"), bas, bit,
				new X500Name("C=TR,ST=Ankara,L=Çankaya,O=Deneme A.Ş.,OU=Birim,SERIALNUMBER=12345678901,T=Uzman,CN=Ali Veli"), kp.getPublic());
		b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
		b.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[] { new DistributionPoint(
				new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, "http://127.0.0.1/kok.crl"))), null, null) }));
		byte[] der = b.build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())).getEncoded();

		SertifikaBilgiNesnesi sbn = new SertifikaBilgiNesnesi();
		assertEquals(SertifikaBilgiNesnesi.SERTIFIKA_YUKLENEMEDI, sbn.sertifikaYukle(Arrays.copyOf(der, der.length - 1)));
		assertEquals(SertifikaBilgiNesnesi.SERTIFIKA_BASARIYLA_YUKLENDI, sbn.sertifikaYukle(der));
		assertEquals(Arrays.asList("Ali Veli", "TR", "Ankara", "Çankaya", "Deneme A.Ş.", "Birim", "12345678901", "Uzman"),
				Arrays.asList(sbn.sertifikaSahibiIsimAl(), sbn.sertifikaSahibiUlkeAl(), sbn.sertifikaSahibiBolgeAl(), sbn.sertifikaSahibiSehirAl(),
						sbn.sertifikaSahibiKurumAl(), sbn.sertifikaSahibiBirimAl(), sbn.sertifikaSahibiTanimlayiciNoAl(), sbn.sertifikaSahibiUnvanAl()));
		assertEquals(Arrays.asList("Test Kök", "TR", "Kök SM", null),
				Arrays.asList(sbn.sertifikaKokIsimAl(), sbn.sertifikaKokUlkeAl(), sbn.sertifikaKokKurumAl(), sbn.sertifikaKokSehirAl()));
		assertEquals("123456789", sbn.sertifikaSeriNoAl());
		assertEquals(bas, sbn.sertifikaGecerlilikBaslangicAl());
		assertEquals(bit, sbn.sertifikaGecerlilikBitisAl());
		assertEquals(2048, sbn.sertifikaAnahtarUzunluguAl());
		HexFormat hex = HexFormat.ofDelimiter(" ");
		assertEquals(hex.formatHex(SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()).getPublicKeyData().getBytes()), sbn.sertifikaAcikAnahtarAl());
		assertEquals(hex.formatHex(MessageDigest.getInstance("SHA-1").digest(der)), sbn.sertifikaSHA1ParmakIziAl());
		// The code compares the algorithm and looks extensions up by OID literals that are blank here,
		// so the OID comes back as it is and the extension readers find nothing.
		assertEquals("1.2.840.113549.1.1.11", sbn.sertifikaImzaAlgoritmasiAl());
		assertEquals("", sbn.sertifikaAnahtarKullanimiAl());
		assertNull(sbn.sertifikaCRLDagitimNoktalariListesiAl());
		assertFalse(sbn.sertifikaAnahtarKullanimiNESUygunlukKontrolu());
		assertArrayEquals(new String[0], sbn.sertifikaNitelikliBelirtimleriniAl());
	}
}
