package com.pelnovia.smyy.utils;

import com.pelnovia.x509.Certificate;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Sertifika doğrulama (JDK).
 */
public class SertifikaFabrikasi {

	static X509Certificate x509Al(Certificate sertifika) throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(sertifika.getEncoded()));
	}

	/**
	 * Sertifika, verilen üst sertifika tarafından imzalanmış ve yayıncı adı üst sertifikanın adı ise true döner.
	 */
	public static boolean verifyCertificate(Certificate sertifika, Certificate ustSertifika) {
		try {
			X509Certificate cert = x509Al(sertifika);
			X509Certificate ust = x509Al(ustSertifika);
			if (!cert.getIssuerX500Principal().equals(ust.getSubjectX500Principal()))
				return false;
			cert.verify(ust.getPublicKey());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
