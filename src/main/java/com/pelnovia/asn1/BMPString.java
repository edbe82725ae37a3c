package com.pelnovia.asn1;

import java.nio.charset.StandardCharsets;

/**
 * ASN.1 BMPString (universal tag 30).
 */
public class BMPString extends ASN1String {
	
	public BMPString() {
		super("", 30, StandardCharsets.UTF_16BE);
	}
}
