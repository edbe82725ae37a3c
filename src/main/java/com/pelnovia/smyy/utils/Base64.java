package com.pelnovia.smyy.utils;

/**
 * Base64 kodlama (JDK).
 */
public class Base64 {

	public String encodeToString(byte[] veri, boolean satirlaraBol) {
		return (satirlaraBol ? java.util.Base64.getMimeEncoder() : java.util.Base64.getEncoder()).encodeToString(veri);
	}
}
