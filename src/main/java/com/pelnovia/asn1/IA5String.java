package com.pelnovia.asn1;

import java.nio.charset.StandardCharsets;

/**
 * ASN.1 IA5String (universal tag 22).
 */
public class IA5String extends ASN1String {
	
	public IA5String() {
		super("", 22, StandardCharsets.US_ASCII);
	}
	
	public IA5String(String name) {
		super(name, 22, StandardCharsets.US_ASCII);
	}
}
