/*
 * Wraps an ASN.1 INTEGER limited to two named values, picture (0) and handwritten_signature (1).
 * Both decode and encode reject any other value with Asn1ConsVioException. print writes the value
 * on one indented line, using errorMessages[0] as the separator. The static block fills three
 * message slots and then calls setKey with KeyConstants.AsnKeyStore.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.IOException;
import java.io.PrintStream;

public class PredefinedBiometricType extends Asn1Integer {
	private static final long serialVersionUID = 55L;
	/**
	 * These two constants are the only values that pass the checks in decode and encode.
	 */
	public static final int picture = 0;
	public static final int handwritten_signature = 1;

	public PredefinedBiometricType() {
		super();

	}

	public PredefinedBiometricType(long value_) {
		super(value_);

	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean expl_, int tlen_)
			throws Asn1Exception, IOException {
		try {
			super.decode(buffer, expl_, tlen_);
			// The nested tests let 0 and 1 through. Any other value, such as 2 or -1, is read
			// completely and then rejected with errorMessages[1].
			if (value != 0L) {
				if (value != 1L)
					throw new Asn1ConsVioException(errorMessages[1], value);
			}
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean expl_)
			throws Asn1Exception {
		try {
			// The same range test runs before anything is written, using errorMessages[2], so an
			// out-of-range value leaves the buffer unchanged.
			if (value != 0L) {
				if (value != 1L)
					throw new Asn1ConsVioException(errorMessages[2], value);
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		return super.encode(buffer, expl_);
	}

	public void print(PrintStream _outStream, String _fieldName, int _level) {
		indent(_outStream, _level);
		// The output is the field name, the separator from slot 0 and the value from toString, all
		// on one line at the given indent.
		_outStream.println(_fieldName + errorMessages[0] + "" + toString());
	}

	private static final String[] errorMessages;
	// decodes the obfuscated message strings, then registers the key
	static {
		String[] strings = new String[3];
		String[] target = strings;
		int index = 0;
		String encoded = "";
		int step = -1;
		decoding: for (;;) {
			int currentStep = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			int mode;
			if (length == 1)
				mode = 0;
			else
				mode = 1;
			for (;;) {
				if (mode == 0) {
					int slot = pos;
					for (;;) {
						int current = chars[slot];
						char key;
						switch (pos % 5) {
						case 0:
							key = 'h';
							break;
						case 1:
							key = '@';
							break;
						case 2:
							key = 'J';
							break;
						case 3:
							key = '\005';
							break;
						default:
							key = '\\';
							break;
						}
						chars[slot] = (char) (current ^ key);
						pos++;
						if (limit != 0)
							break;
						slot = limit;
					}
					mode = 1;
					continue;
				}
				if (limit <= pos) {
					String decoded = new String(chars).intern();
					// The slots fill in a fixed order: the first pass writes slot 0, step 0 writes
					// slot 1, and step 1 writes slot 2, publishes the array and calls setKey.
					switch (currentStep) {
					case 0:
						target[index] = decoded;
						target = strings;
						index = 2;
						encoded = "";
						step = 1;
						continue decoding;
					case 1:
						target[index] = decoded;
						errorMessages = strings;
						setKey(KeyConstants.AsnKeyStore);
						break decoding;
					default:
						target[index] = decoded;
						target = strings;
						index = 1;
						encoded = "";
						step = 0;
						continue decoding;
					}
				}
				mode = 0;
			}
		}
	}
}
