/*
 * Represents a version field as an ASN.1 INTEGER, naming the value 1 as v1 and printing it on one
 * line.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class TSTInfo_version extends Asn1Integer {

	private static final long serialVersionUID = 55L;

	public TSTInfo_version() { }

	/**
	 * Any long is accepted: v1 is only a named value for callers, and nothing here rejects other
	 * numbers.
	 */
	public TSTInfo_version(long value_) {
		super(value_);
	}

	public static final int v1 = 1;

	/**
	 * Prints the variable name, the fixed prefix and the numeric version on one indented line.
	 */
	public void print(PrintStream _out, String _varName, int _level){
		indent(_out, _level);
		_out.println(_varName + printPrefix + toString());
	}

	// Strings are stored XOR-masked and unmasked when the class is loaded.
	private static String decodeString(String encoded) {
		// Uses the same five-mask XOR loop as the other types, with masks chosen by character
		// index modulo 5.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 44;
					break;
				case 1:
					mask = 18;
					break;
				case 2:
					mask = 41;
					break;
				case 3:
					mask = 33;
					break;
				default:
					mask = 44;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	private final static String printPrefix = decodeString("");

	static {
		setKey(KeyHolder.key);
	}
} // end of TSTInfo_version
