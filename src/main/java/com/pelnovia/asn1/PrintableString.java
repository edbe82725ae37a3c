package com.pelnovia.asn1;

import java.nio.charset.StandardCharsets;

/**
 * ASN.1 PrintableString (universal tag 19).
 */
public class PrintableString extends ASN1String {
	
	public PrintableString() {
		super("", 19, StandardCharsets.US_ASCII);
	}
}
