// Stand-in for a certificate authority's PKI: generates (or loads from <dir>/pki.p12) root, intermediate, signer, TSA, an OCSP certificate for each CA and one revoked certificate.
package pki;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class TestPKI {
	public static final String[] ADLAR = {"root", "int", "signer", "tsa", "ocsp", "revoked", "kokocsp"};
	static final char[] PAROLA = "test".toCharArray();
	final KeyStore ks;

	/** Loads dir/pki.p12, or generates the PKI (CRL and OCSP addresses on the given loopback ports; the TSA certificate names http://127.0.0.1:crlPort/tsa.cer as its subjectAltName URI) and saves it there. */
	public TestPKI(File dir, int crlPort, int ocspPort) throws Exception {
		ks = KeyStore.getInstance("PKCS12");
		File f = new File(dir, "pki.p12");
		if (f.exists()) {
			try (FileInputStream in = new FileInputStream(f)) { ks.load(in, PAROLA); }
			return;
		}
		ks.load(null, null);
		String crl = "http://127.0.0.1:" + crlPort + "/", ocsp = "http://127.0.0.1:" + ocspPort + "/";
		KeyPair rootKp = uret(), intKp = uret();
		X509Certificate root = sertifika("root", rootKp, null, null, null, true, null, null), in = sertifika("int", intKp, root, rootKp, crl + "root.crl", true, ocsp, null);
		KeyPair kp = uret();
		sertifika("signer", kp, in, intKp, crl + "int.crl", false, ocsp, null);
		sertifika("tsa", uret(), in, intKp, crl + "int.crl", false, ocsp, KeyPurposeId.id_kp_timeStamping);
		sertifika("ocsp", uret(), in, intKp, crl + "int.crl", false, null, KeyPurposeId.id_kp_OCSPSigning);
		sertifika("revoked", uret(), in, intKp, crl + "int.crl", false, ocsp, null);
		sertifika("kokocsp", uret(), root, rootKp, crl + "root.crl", false, null, KeyPurposeId.id_kp_OCSPSigning);
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) { ks.store(out, PAROLA); }
	}

	public X509Certificate cert(String ad) throws Exception { return (X509Certificate) ks.getCertificate(ad); }

	public PrivateKey key(String ad) throws Exception { return (PrivateKey) ks.getKey(ad, PAROLA); }

	private static KeyPair uret() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		return g.generateKeyPair();
	}

	private X509Certificate sertifika(String ad, KeyPair kp, X509Certificate ust, KeyPair ustKp, String crl, boolean ca, String ocsp, KeyPurposeId eku) throws Exception {
		X500Name dn = new X500Name("CN=Test " + ad + ",O=Test PKI,C=TR");
		long simdi = System.currentTimeMillis();
		JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(ust == null ? dn : X500Name.getInstance(ust.getSubjectX500Principal().getEncoded()),
				BigInteger.valueOf(simdi * 10 + ks.size()), new Date(simdi - 86400000L), new Date(simdi + 3650L * 86400000L), dn, kp.getPublic());
		b.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
		b.addExtension(Extension.keyUsage, true, new KeyUsage(ca ? KeyUsage.keyCertSign | KeyUsage.cRLSign : KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
		if (crl != null)
			b.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[] {new DistributionPoint(
					new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, crl))), null, null)}));
		if (ocsp != null)
			b.addExtension(Extension.authorityInfoAccess, false, new AuthorityInformationAccess(AccessDescription.id_ad_ocsp, new GeneralName(GeneralName.uniformResourceIdentifier, ocsp)));
		if (eku != null)
			b.addExtension(Extension.extendedKeyUsage, eku == KeyPurposeId.id_kp_timeStamping, new ExtendedKeyUsage(eku));
		if (eku == KeyPurposeId.id_kp_timeStamping) // the TSA's name: its own certificate, served by the CRL server
			b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, crl.replace("int.crl", ad + ".cer"))));
		if (eku == KeyPurposeId.id_kp_OCSPSigning)
			b.addExtension(new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.3.6.1.5.5.7.48.1.5"), false, DERNull.INSTANCE);
		X509CertificateHolder h = b.build(new JcaContentSignerBuilder("SHA256withRSA").build((ustKp == null ? kp : ustKp).getPrivate()));
		X509Certificate c = new JcaX509CertificateConverter().getCertificate(h);
		ks.setKeyEntry(ad, kp.getPrivate(), PAROLA, new java.security.cert.Certificate[] {c});
		return c;
	}
}
