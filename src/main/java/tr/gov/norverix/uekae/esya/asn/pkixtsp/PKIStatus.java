/*
 * Represents a PKI status as an ASN.1 INTEGER, with named constants for the six codes 0 to 5 and a
 * one-line print form. Encoding and decoding come from Asn1Integer.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class PKIStatus extends Asn1Integer {

	private static final long serialVersionUID = 55L;

	public PKIStatus() { }

	/**
	 * Any long is accepted: nothing here checks the value against the named constants.
	 */
	public PKIStatus(long value_) {
		super(value_);
	}

	public static final int granted = 0;
	public static final int grantedWithMods = 1;
	public static final int rejection = 2;
	public static final int waiting = 3;
	public static final int revocationWarning = 4;
	public static final int revocationNotification = 5;

	public void print(PrintStream _out, String _varName, int _level){
		indent(_out, _level);
		// Prints the variable name, the fixed prefix and the numeric value on one indented line.
		_out.println(_varName + printPrefix + toString());
	}

	// Strings are stored XOR-masked and unmasked when the class is loaded.
	private static String decodeString(String encoded) {
		// Same masking scheme as the other types, but with this class's own five masks applied by
		// index modulo 5.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 32;
					break;
				case 1:
					mask = 121;
					break;
				case 2:
					mask = 95;
					break;
				case 3:
					mask = 121;
					break;
				default:
					mask = 37;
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
} // end of PKIStatus
