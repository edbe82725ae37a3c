package com.pelnovia.asn1;

import java.nio.charset.StandardCharsets;

/**
 * ASN.1 TeletexString (universal tag 20).
 */
public class TeletexString extends ASN1String {
	
	public TeletexString() {
		super("", 20, StandardCharsets.ISO_8859_1);
	}
}
