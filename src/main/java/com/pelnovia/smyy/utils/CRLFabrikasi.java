package com.pelnovia.smyy.utils;

import com.pelnovia.x509.CRLDistributionPoints;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.CertificateList;
import com.pelnovia.x509.DistributionPoint;
import com.pelnovia.x509.Extension;
import com.pelnovia.x509.GeneralName;
import com.pelnovia.x509.RevokedCertificate;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.Date;
import java.util.Vector;

/**
 * CRL indirme ve kontrolleri (JDK).
 */
public class CRLFabrikasi {

	private static X509CRL x509CRLAl(CertificateList crl) throws Exception {
		return (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(crl.getEncoded()));
	}

	/**
	 * Sertifikanın CRL dağıtım noktalarındaki ilk indirilebilen CRL'i döner; bulunamazsa null.
	 */
	public static CertificateList downloadCRL(Certificate sertifika) {
		try {
			Extension crldpExt = sertifika.gettbsCertificate().getextensions().getExtensionByOID("2.5.29.31");
			if (crldpExt == null)
				return null;
			CRLDistributionPoints crldps = new CRLDistributionPoints();
			crldps.decodeExtVal((byte[]) crldpExt.getextnValue().getValue());
			Vector dpVec = crldps.getDistributionPoints();
			for (int i = 0; i < dpVec.size(); i++) {
				Vector gnVec = ((DistributionPoint) dpVec.elementAt(i)).getDistributionPointName().getFullName();
				for (int k = 0; k < gnVec.size(); k++) {
					String adres = ((GeneralName) gnVec.elementAt(k)).getURI();
					if (adres == null || adres.length() == 0)
						continue;
					try (InputStream is = new URL(adres).openStream()) {
						CertificateList crl = new CertificateList("crl");
						crl.decode(is.readAllBytes());
						return crl;
					} catch (Exception e) {
						// sıradaki adres denenir
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * thisUpdate geçmişte ve nextUpdate (varsa) gelecekte ise true.
	 */
	public static boolean isCRLUptoDate(CertificateList crl) {
		try {
			X509CRL x = x509CRLAl(crl);
			Date simdi = new Date();
			return !x.getThisUpdate().after(simdi) && (x.getNextUpdate() == null || x.getNextUpdate().after(simdi));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Sertifika CRL'de listelenmişse iptal kaydını, değilse null döner.
	 */
	public static RevokedCertificate isCertificateInCRL(Certificate sertifika, CertificateList crl) {
		if (crl.gettbsCertList().getrevokedCertificates() == null || crl.gettbsCertList().getrevokedCertificates().getValue() == null)
			return null;
		BigInteger seriNo = (BigInteger) sertifika.gettbsCertificate().getserialNumber().getValue();
		Vector revVec = (Vector) crl.gettbsCertList().getrevokedCertificates().getValue();
		for (int i = 0; i < revVec.size(); i++) {
			RevokedCertificate rev = (RevokedCertificate) revVec.elementAt(i);
			if (seriNo.equals(rev.getUserCertificate().getValue()))
				return rev;
		}
		return null;
	}

	/**
	 * CRL imzası verilen sertifikanın açık anahtarı ile doğrulanırsa true.
	 */
	public static boolean verifyCRL(CertificateList crl, Certificate yayinci) {
		try {
			x509CRLAl(crl).verify(SertifikaFabrikasi.x509Al(yayinci).getPublicKey());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
