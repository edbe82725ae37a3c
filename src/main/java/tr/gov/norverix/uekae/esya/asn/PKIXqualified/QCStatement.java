/*
 * Models a SEQUENCE with a required OBJECT IDENTIFIER, statementId, followed by an optional
 * open-type value, statementInfo. decode resets both fields, reads the identifier, and reads the
 * open type only if content remains. encode writes the fields in reverse order before the SEQUENCE
 * header. The public static stopEarly flag is shared with QCStatements and
 * NameRegistrationAuthorities, whose loops read it as well. Message and print-label text comes
 * from errorMessages, filled in by the static block.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class QCStatement extends Asn1Type {
	private static final long serialVersionUID = 55L;
	public Asn1ObjectIdentifier statementId;
	public Asn1OpenType statementInfo;
	/**
	 * This is mutable public state. When it is true, decode and encode here throw
	 * Asn1MissingRequiredException right after handling the identifier, and the sequence classes
	 * in this package stop after one element.
	 */
	public static boolean stopEarly = false;

	public QCStatement() {

		init();
	}

	public QCStatement(Asn1ObjectIdentifier statementId_,
			Asn1OpenType statementInfo_) {
		statementId = statementId_;
		statementInfo = statementInfo_;
	}

	/**
	 * statementInfo stays null, so encode writes only the identifier.
	 */
	public QCStatement(Asn1ObjectIdentifier statementId_) {
		statementId = statementId_;
	}

	public QCStatement(int[] statementId_, Asn1OpenType statementInfo_) {
		statementId = new Asn1ObjectIdentifier(statementId_);
		statementInfo = statementInfo_;
	}

	public QCStatement(int[] statementId_) {
		statementId = new Asn1ObjectIdentifier(statementId_);
	}

	/**
	 * decode calls this before reading, so a statementInfo left over from an earlier use is
	 * cleared when the new input has none.
	 */
	public void init() {
		statementId = null;
		statementInfo = null;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean expl_, int tlen_)
			throws Asn1Exception, IOException {
		try {
			if (expl_)
				tlen_ = matchTag(buffer, Asn1Tag.SEQUENCE);
		} catch (Asn1Exception e) {
			throw e;
		}
		init();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, tlen_);
		IntHolder holder = new IntHolder();
		try {
			try {
				// The arguments are universal class (0), primitive form (0) and tag number 6, the
				// OBJECT IDENTIFIER tag. On a match, holder receives the element's content length,
				// which is passed to the identifier's decode.
				if (context.matchElemTag((short) 0, (short) 0, 6, holder, false)) {
					tlen_ = holder.value;
					statementId = new Asn1ObjectIdentifier();
					statementId.decode(buffer, true, tlen_);
					if (stopEarly)
						throw new Asn1MissingRequiredException(buffer,
								errorMessages[1]);
					// The optional open type is read only while bytes remain in the SEQUENCE; it
					// takes whatever complete element comes next.
					if (!context.expired()) {
						statementInfo = new Asn1OpenType();
						statementInfo.decode(buffer, true, 0);
					}
				} else
					throw new Asn1MissingRequiredException(buffer,
							errorMessages[1]);
			} catch (Asn1Exception e) {
				throw e;
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		// If bytes remain and the next tag is another OBJECT IDENTIFIER, Asn1SeqOrderException is
		// thrown. Any other trailing element is left unread.
		if (!context.expired()) {
			Asn1Tag tag = buffer.peekTag();
			try {
				if (tag.equals((short) 0, (short) 0, 6))
					throw new Asn1SeqOrderException();
			} catch (Asn1Exception e) {
				throw e;
			}
		}
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean expl_)
			throws Asn1Exception {
		int elemLen = 0;
		// statementInfo is written before statementId so that, in a buffer filled back to front,
		// the identifier ends up first. A null identifier throws errorMessages[0] after the info
		// bytes are already in the buffer.
		if (statementInfo != null) {
			int len = statementInfo.encode(buffer, true);
			elemLen += len;
		}
		try {
			if (statementId != null) {
				int len = statementId.encode(buffer, true);
				elemLen += len;
				if (stopEarly)
					throw new Asn1MissingRequiredException(errorMessages[0]);
				if (expl_)
					elemLen += buffer.encodeTagAndLength(
							Asn1Tag.SEQUENCE, elemLen);
			} else
				throw new Asn1MissingRequiredException(errorMessages[0]);
			return elemLen;
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	public void print(PrintStream _out, String _varName, int _level) {
		try {
			indent(_out, _level);
			// Prints a header line, then the identifier with label slot 4 and the info with label
			// slot 3, both one level deeper, and finally an indented blank line.
			_out.println(_varName + errorMessages[2]);
			if (statementId != null)
				statementId.print(_out, errorMessages[4], _level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}
		try {
			if (statementInfo != null)
				statementInfo.print(_out, errorMessages[3], _level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}
		indent(_out, _level);
		_out.println("");
	}

	private static final String[] errorMessages;
	// decodes the obfuscated message strings, then registers the key
	static {
		String[] strings = new String[5];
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
							key = 'l';
							break;
						case 1:
							key = '\016';
							break;
						case 2:
							key = '2';
							break;
						case 3:
							key = 'Y';
							break;
						default:
							key = '\r';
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
					// The first pass fills slot 0, and steps 0 to 3 fill slots 1 to 4 in turn.
					// Step 3 publishes the array and calls setKey.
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
						target = strings;
						index = 3;
						encoded = "";
						step = 2;
						continue decoding;
					case 2:
						target[index] = decoded;
						target = strings;
						index = 4;
						encoded = "";
						step = 3;
						continue decoding;
					case 3:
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
