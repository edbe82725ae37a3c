package com.pelnovia.smyy.utils;

import java.security.PublicKey;
import java.security.Signature;

/**
 * PKCS#1 (RSA) imza algoritmaları ve imza doğrulama.
 */
public class ImzaFabrikasi {

	// özet OID, imza algoritması OID, JCA adı
	private static final String[][] ALGORITMALAR = {
		{"1.3.14.3.2.26", "1.2.840.113549.1.1.5", "SHA1withRSA"}, {"2.16.840.1.101.3.4.2.4", "1.2.840.113549.1.1.14", "SHA224withRSA"},
		{"2.16.840.1.101.3.4.2.1", "1.2.840.113549.1.1.11", "SHA256withRSA"}, {"2.16.840.1.101.3.4.2.2", "1.2.840.113549.1.1.12", "SHA384withRSA"},
		{"2.16.840.1.101.3.4.2.3", "1.2.840.113549.1.1.13", "SHA512withRSA"}};

	private static String[] bul(String oid, int sutun) {
		for (int i = 0; i < ALGORITMALAR.length; i++)
			if (ALGORITMALAR[i][sutun].equals(oid))
				return ALGORITMALAR[i];
		return null;
	}

	public static boolean algoritmaDesteklenmeKontrolu(String imzaAlgoritmasiOID) {
		return bul(imzaAlgoritmasiOID, 1) != null;
	}

	public static String mapHashOIDToSignatureAlgorithmOID(String hashOID) {
		String[] alg = bul(hashOID, 0);
		return alg == null ? null : alg[1];
	}

	public static boolean verifyPKCS1SignatureWithAlgorithmCheck(byte[] imza, PublicKey acikAnahtar, byte[] veri, String imzaAlgoritmasiOID) throws Exception {
		String[] alg = bul(imzaAlgoritmasiOID, 1);
		if (alg == null)
			return false;
		Signature sig = Signature.getInstance(alg[2]);
		sig.initVerify(acikAnahtar);
		sig.update(veri);
		return sig.verify(imza);
	}
}
