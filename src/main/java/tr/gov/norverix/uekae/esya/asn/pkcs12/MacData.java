package tr.gov.norverix.uekae.esya.asn.pkcs12;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.cms.DigestInfo;

/**
 * Definition of the Macdata ASN.1 type.
 */
public class MacData extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public DigestInfo mac;
	public Asn1OctetString macSalt;
	public Asn1Integer iterations;

	/**
	 * Creates a new MacData.
	 */
	public MacData() {
		init();
	}

	/**
	 * Creates a new MacData with given values.
	 *
	 * @param mac_
	 *            Value for mac
	 * @param macSalt_
	 *            Value for macSalt
	 * @param iterations_
	 *            Value for iterations
	 */
	public MacData(DigestInfo mac_, Asn1OctetString macSalt_,
			Asn1Integer iterations_) {
		mac = mac_;
		macSalt = macSalt_;
		iterations = iterations_;
	}

	/**
	 * Creates a new MacData with given values. The field iterations is set
	 * to 1.
	 *
	 * @param mac_
	 *            Value for mac
	 * @param macSalt_
	 *            Value for macSalt
	 */
	public MacData(DigestInfo mac_, Asn1OctetString macSalt_) {
		mac = mac_;
		macSalt = macSalt_;
		iterations = new Asn1Integer(1L);
	}

	/**
	 * Creates a new MacData with given values.
	 *
	 * @param mac_
	 *            Value for mac
	 * @param macSalt_
	 *            Value for macSalt
	 * @param iterations_
	 *            Value for iterations
	 */
	public MacData(DigestInfo mac_, byte[] macSalt_, long iterations_) {
		mac = mac_;
		macSalt = new Asn1OctetString(macSalt_);
		iterations = new Asn1Integer(iterations_);
	}

	/**
	 * Creates a new MacData with given values. The field iterations is set
	 * to 1.
	 *
	 * @param mac_
	 *            Value for mac
	 * @param macSalt_
	 *            Value for macSalt
	 */
	public MacData(DigestInfo mac_, byte[] macSalt_) {
		mac = mac_;
		macSalt = new Asn1OctetString(macSalt_);
		iterations = new Asn1Integer(1L);
	}

	/**
	 * Resets all fields to their default values.
	 */
	public void init() {
		mac = null;
		macSalt = null;
		iterations = new Asn1Integer(1L);
	}

	/**
	 * Decode this BER encoded MacData from the buffer.
	 *
	 * @param _buf
	 *            Buffer to decode from
	 * @exception Asn1Exception
	 *                A decode exception occurred.
	 * @exception IOException
	 *                A low-level I/O error occurred.
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer _buf, boolean explicit,
			int implicitLength) throws Asn1Exception, IOException {
		int flag = PKCS12Attribute.flag;
		int explicitLength = explicit ? matchTag(_buf, Asn1Tag.SEQUENCE)
				: implicitLength;
		init();
		Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_buf,
				explicitLength);
		IntHolder elemLength = new IntHolder();
		boolean _matched;

		_matched = _bc.matchElemTag((short) 0, (short) 32, 16, elemLength,
				false);
		if (_matched) {
			mac = new DigestInfo();
			mac.decode(_buf, true, elemLength.value);
		}
		if (!_matched || flag != 0) {
			throw new Asn1MissingRequiredException(_buf, MacData.messages[6]);
		}

		_matched = _bc.matchElemTag((short) 0, (short) 0, 4, elemLength,
				false);
		if (_matched) {
			macSalt = new Asn1OctetString();
			macSalt.decode(_buf, true, elemLength.value);
		}
		if (!_matched || flag != 0) {
			throw new Asn1MissingRequiredException(_buf, MacData.messages[7]);
		}

		if (_bc.matchElemTag((short) 0, (short) 0, 2, elemLength, false)) {
			iterations = new Asn1Integer();
			iterations.decode(_buf, true, elemLength.value);
		}

		if (!_bc.expired()) {
			Asn1Tag nextTag = _buf.peekTag();
			if (nextTag.equals((short) 0, (short) 32, 16)
					|| nextTag.equals((short) 0, (short) 0, 4)
					|| nextTag.equals((short) 0, (short) 0, 2)) {
				throw new Asn1SeqOrderException();
			}
		}

		// indefinite length form: consume the end-of-contents marker
		if (explicit && explicitLength == -9999) {
			matchTag(_buf, Asn1Tag.EOC);
		}

		if (BaseASNWrapper.controlFlag != 0) {
			flag++;
			PKCS12Attribute.flag = flag;
		}
	}

	/**
	 * Encode this MacData to the buffer in BER form.
	 *
	 * @param _buf
	 *            Buffer to encode into
	 * @exception Asn1Exception
	 *                An encode exception occurred.
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer _buf, boolean explicit)
			throws Asn1Exception {
		int flag = PKCS12Attribute.flag;
		int _bytesEncoded = 0;

		if (iterations != null) {
			_bytesEncoded += iterations.encode(_buf, true);
		}
		if (macSalt != null)
			_bytesEncoded += macSalt.encode(_buf, true);
		else
			throw new Asn1MissingRequiredException(
					MacData.messages[0]);
		if (0 != flag)
			throw new Asn1MissingRequiredException(
					MacData.messages[0]);

		if (mac != null)
			_bytesEncoded += mac.encode(_buf, true);
		else
			throw new Asn1MissingRequiredException(
					MacData.messages[1]);
		if (0 != flag)
			throw new Asn1MissingRequiredException(
					MacData.messages[1]);

		if (explicit) {
			_bytesEncoded += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE,
					_bytesEncoded);
		}
		return _bytesEncoded;
	}

	// Strings used in exceptions and print output.
	private static final String[] messages = { decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode("") };

	static {
		setKey(LicenseKey.KEY);
	}

	/**
	 * Reverses the XOR scrambling applied to the string constants.
	 */
	private static String decode(String value) {
		char[] c = value.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 42;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 7;
				break;
			case 3:
				key = 122;
				break;
			default:
				key = 69;
				break;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c).intern();
	}

	/**
	 * Print this MacData to the stream.
	 *
	 * @param _out
	 *            Print stream to write to
	 * @param _varName
	 *            The variable name to use
	 * @param _level
	 *            the initial indent level
	 */
	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + MacData.messages[5]);
		if (mac != null) {
			mac.print(_out, MacData.messages[3], _level + 1);
		}
		if (macSalt != null) {
			macSalt.print(_out, MacData.messages[4], _level + 1);
		}
		if (iterations != null) {
			iterations.print(_out, MacData.messages[2], _level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}
}
