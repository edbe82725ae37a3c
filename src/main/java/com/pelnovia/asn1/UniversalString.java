package com.pelnovia.asn1;

import java.nio.charset.Charset;

/**
 * ASN.1 UniversalString (universal tag 28).
 */
public class UniversalString extends ASN1String {
	
	public UniversalString() {
		super("", 28, Charset.forName("UTF-32BE"));
	}
}
