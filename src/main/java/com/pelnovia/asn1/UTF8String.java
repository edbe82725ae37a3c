package com.pelnovia.asn1;

import java.nio.charset.StandardCharsets;

/**
 * ASN.1 UTF8String (universal tag 12).
 */
public class UTF8String extends ASN1String {
	
	public UTF8String() {
		super("", 12, StandardCharsets.UTF_8);
	}
}
