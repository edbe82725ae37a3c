/*
 * Models a SEQUENCE OF GeneralName that must hold at least one entry. decode gathers the children
 * in a LinkedList, copies them into elements and then enforces the minimum. encode writes the
 * elements from last to first and adds the SEQUENCE tag and length after the contents, so the
 * encode buffer is filled back to front. All three methods read QCStatement.stopEarly once on
 * entry and stop after the first element when it is true.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class NameRegistrationAuthorities extends Asn1Type {
	private static final long serialVersionUID = 55L;
	/**
	 * The no-argument constructor leaves this null, and getLength and encode dereference it
	 * without a check, so a value must be set before either is called.
	 */
	public GeneralName[] elements;

	public NameRegistrationAuthorities() {
		elements = null;
	}

	/**
	 * The slots start out null and must each be filled before encode, which calls encode on every
	 * element it visits.
	 */
	public NameRegistrationAuthorities(int capacity) {
		elements = new GeneralName[capacity];
	}

	public NameRegistrationAuthorities(GeneralName[] elements_) {
		elements = elements_;
	}

	public int getLength() {
		return elements.length;
	}

	/**
	 * When expl_ is true, the SEQUENCE tag is matched here and its length replaces tlen_. When it
	 * is false, the caller has already consumed the tag and tlen_ is the content length.
	 */
	public void decode(Asn1BerDecodeBuffer buffer, boolean expl_, int tlen_)
			throws Asn1Exception, IOException {
		boolean flag = QCStatement.stopEarly;
		try {
			if (expl_)
				tlen_ = matchTag(buffer, Asn1Tag.SEQUENCE);
		} catch (Asn1Exception e) {
			throw e;
		}
		LinkedList<GeneralName> list = new LinkedList<GeneralName>();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, tlen_);
		// The context bounds the loop to the content length, so the loop ends once those bytes are
		// used up.
		while (!context.expired()) {
			GeneralName child = new GeneralName();
			// Each child reads its own tag and length, which is why expl_ is true and the length
			// passed is 0.
			child.decode(buffer, true, 0);
			list.add(child);
			if (flag)
				break;
		}
		try {
			elements = new GeneralName[list.size()];
			list.toArray(elements);
			// The minimum is checked only after elements has been set, so an empty SEQUENCE leaves
			// a zero-length array in place and then throws with errorMessages[0].
			if (elements.length < 1)
				throw new Asn1ConsVioException(errorMessages[0],
						elements.length);
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	/**
	 * The size check comes first and uses errorMessages[1]. With two names encoding to 5 and 7
	 * bytes, elemLen is 12 before the optional SEQUENCE header, and the header's own length is
	 * added to the returned total.
	 */
	public int encode(Asn1BerEncodeBuffer buffer, boolean expl_)
			throws Asn1Exception {
		boolean flag = QCStatement.stopEarly;
		try {
			if (elements.length < 1)
				throw new Asn1ConsVioException(errorMessages[1],
						elements.length);
		} catch (Asn1Exception e) {
			throw e;
		}
		int elemLen = 0;
		int i = elements.length - 1;
		while (i >= 0) {
			int len = elements[i].encode(buffer, true);
			elemLen += len;
			i--;
			if (flag)
				break;
		}
		if (expl_)
			elemLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, elemLen);
		return elemLen;
	}

	public void print(PrintStream _outStream, String _fieldName, int _level) {
		boolean flag = QCStatement.stopEarly;
		if (elements != null) {
			int i = 0;
			while (i < elements.length) {
				// Element names are the field name followed directly by the index, with no
				// brackets, printed at the caller's level.
				String elemName = _fieldName + "" + i + "";
				elements[i].print(_outStream, elemName, _level);
				i++;
				if (flag)
					break;
			}
		}
	}

	/**
	 * Slot 0 is the decode-side size message and slot 1 the encode-side one.
	 */
	private static final String[] errorMessages;
	// decodes the obfuscated message strings, then registers the key
	static {
		String[] strings = new String[2];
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
							key = '\003';
							break;
						case 1:
							key = '\023';
							break;
						case 2:
							key = 'N';
							break;
						case 3:
							key = '>';
							break;
						default:
							key = 'i';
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
