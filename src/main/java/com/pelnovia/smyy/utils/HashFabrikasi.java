package com.pelnovia.smyy.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Özet (hash) işlemleri; algoritma OID ile verilir.
 */
public class HashFabrikasi {

	private static final String[][] ALGORITMALAR = {
		{"1.3.14.3.2.26", "SHA-1"}, {"2.16.840.1.101.3.4.2.4", "SHA-224"}, {"2.16.840.1.101.3.4.2.1", "SHA-256"},
		{"2.16.840.1.101.3.4.2.2", "SHA-384"}, {"2.16.840.1.101.3.4.2.3", "SHA-512"}, {"1.0.10118.3.0.55", "WHIRLPOOL"}};

	static String algoritmaAdi(String oid) {
		for (int i = 0; i < ALGORITMALAR.length; i++)
			if (ALGORITMALAR[i][0].equals(oid))
				return ALGORITMALAR[i][1];
		return null;
	}

	public static boolean algoritmaDesteklenmeKontrolu(String oid) {
		return algoritmaAdi(oid) != null;
	}

	public static byte[] hashAl(byte[] veri, String oid) throws NoSuchAlgorithmException {
		String ad = algoritmaAdi(oid);
		if (ad == null)
			throw new NoSuchAlgorithmException(oid);
		MessageDigest md = ad.equals("WHIRLPOOL") ? MessageDigest.getInstance(ad, new BouncyCastleProvider()) : MessageDigest.getInstance(ad);
		return md.digest(veri);
	}
}
