/*
 * Wraps an ASN.1 PrintableString whose value must be exactly one character long. The check runs on
 * both decode and encode, and a wrong length raises Asn1ConsVioException. The message text comes
 * from errorMessages, which the static block fills in when the class loads, before it calls setKey
 * with KeyConstants.AsnKeyStore.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

public class Gender extends Asn1PrintableString {
	private static final long serialVersionUID = 55L;

	public Gender() {
		super();

	}

	public Gender(String value_) {
		super(value_);

	}

	/**
	 * The superclass first reads the whole BER value; only then is the length checked. So "MF"
	 * (length 2) is fully consumed from the buffer and then rejected with errorMessages[1]. The
	 * catch only rethrows the exception unchanged.
	 */
	public void decode(Asn1BerDecodeBuffer buffer, boolean expl_, int tlen_)
			throws Asn1Exception, IOException {
		try {
			super.decode(buffer, expl_, tlen_);
			if (getLength() != 1)
				throw new Asn1ConsVioException(errorMessages[1], getLength());
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	/**
	 * The length check runs before super.encode, so a value of the wrong length leaves the buffer
	 * untouched and reports errorMessages[0], the encoding-side message.
	 */
	public int encode(Asn1BerEncodeBuffer buffer, boolean expl_)
			throws Asn1Exception {
		try {
			if (getLength() != 1)
				throw new Asn1ConsVioException(errorMessages[0], getLength());
		} catch (Asn1Exception e) {
			throw e;
		}
		return super.encode(buffer, expl_);
	}

	/**
	 * Slot 0 holds the message for encoding and slot 1 the message for decoding; both are assigned
	 * in the static block before it calls setKey.
	 */
	private static final String[] errorMessages;
	// decodes the obfuscated message strings, then registers the key
	static {
		String[] strings = new String[2];
		String[] target = strings;
		int index = 0;
		String encoded = "";
		int step = -1;
		// Each pass XORs the characters of encoded with a five-character key chosen by pos % 5 and
		// stores the result at index. The step then chooses the next slot: the first pass fills
		// slot 0, and step 0 fills slot 1, publishes the array and calls setKey.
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
							key = '2';
							break;
						case 1:
							key = 'y';
							break;
						case 2:
							key = '\f';
							break;
						case 3:
							key = 'b';
							break;
						default:
							key = '\024';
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
					switch (currentStep) {
					case 0:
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
