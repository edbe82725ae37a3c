package com.pelnovia.asn1;

/**
 * Thrown when an encoding does not match the object decoding it.
 */
public class DecodeException extends Exception {
	
	public DecodeException() {
		super();
	}
}
