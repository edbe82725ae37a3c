package com.pelnovia.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.pelnovia.x509.Certificate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class P12GeneratorTest {

	@Test
	public void yazilanP12JdkIleAcilir(@TempDir Path dizin) throws Exception {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		KeyPair kp = kpg.generateKeyPair();
		X500Name ad = new X500Name("CN=P12 Deneme");
		byte[] der = new JcaX509v3CertificateBuilder(ad, BigInteger.TEN, new Date(), new Date(System.currentTimeMillis() + 86400000L),
				ad, kp.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())).getEncoded();
		Certificate cert = new Certificate("cert");
		cert.decode(der);
		Path p12 = Files.write(dizin.resolve("deneme.p12"), new P12Generator(cert, kp.getPrivate(), "parola123").getPFX().getEncoded());

		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(p12)) {
			ks.load(in, "parola123".toCharArray());
		}
		String alias = ks.aliases().nextElement();
		assertArrayEquals(kp.getPrivate().getEncoded(), ks.getKey(alias, "parola123".toCharArray()).getEncoded());
		assertArrayEquals(der, ks.getCertificate(alias).getEncoded());
		// the MAC does not verify with another password
		assertThrows(IOException.class, () -> KeyStore.getInstance("PKCS12").load(Files.newInputStream(p12), "yanlis".toCharArray()));
	}

	@Test
	public void mainPkcs12AnahtariTuretir() throws Exception {
		PrintStream eski = System.out;
		ByteArrayOutputStream cikti = new ByteArrayOutputStream();
		System.setOut(new PrintStream(cikti));
		try {
			P12Generator.main(new String[0]);
		} finally {
			System.setOut(eski);
		}
		// the same derivation (RFC 7292 appendix B) done by BouncyCastle on main's input
		byte[] parola = "abcdfg876tgyhsaaaa".getBytes("UTF-8");
		byte[] girdi = new byte[parola.length + 9];
		System.arraycopy(parola, 0, girdi, 0, parola.length);
		System.arraycopy(new byte[] {1, 2, 3, 1, 2, 3, 1, 2, 3}, 0, girdi, parola.length, 9);
		byte[] tuz = new byte[8];
		System.arraycopy(MessageDigest.getInstance("SHA-1").digest(girdi), 0, tuz, 0, 8);
		PKCS12ParametersGenerator gen = new PKCS12ParametersGenerator(new SHA1Digest());
		gen.init(parola, tuz, 2000);
		byte[] anahtar = ((KeyParameter) gen.generateDerivedParameters(192)).getKey();
		assertEquals("OK, " + new BigInteger(1, anahtar), cikti.toString().trim());
	}
}
