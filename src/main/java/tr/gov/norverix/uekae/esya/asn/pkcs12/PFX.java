package tr.gov.norverix.uekae.esya.asn.pkcs12;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;

/**
 * Definition of the Pfx ASN.1 type.
 */
public class PFX extends Asn1Type {

	private static final long serialVersionUID = 55L;
	public PFX_version version;
	public ContentInfo authSafe;
	public MacData macData;

	/**
	 * Creates a new Pfx.
	 */
	public PFX() {
		init();
	}

	/**
	 * Creates a new Pfx with given values.
	 * 
	 * @param version_
	 *            Value for version
	 * @param authSafe_
	 *            Value for authSafe
	 * @param macData_
	 *            Value for macData
	 */
	public PFX(PFX_version version_, ContentInfo authSafe_, MacData macData_) {
		version = version_;
		authSafe = authSafe_;
		macData = macData_;
	}

	/**
	 * Creates a new Pfx with given values. The field macData is not set.
	 * 
	 * @param version_
	 *            Value for version
	 * @param authSafe_
	 *            Value for authSafe
	 */
	public PFX(PFX_version version_, ContentInfo authSafe_) {
		version = version_;
		authSafe = authSafe_;
	}

	/**
	 * Creates a new Pfx with given values.
	 * 
	 * @param version_
	 *            Value for version
	 * @param authSafe_
	 *            Value for authSafe
	 * @param macData_
	 *            Value for macData
	 */
	public PFX(long version_, ContentInfo authSafe_, MacData macData_) {
		version = new PFX_version(version_);
		authSafe = authSafe_;
		macData = macData_;
	}

	/**
	 * Creates a new Pfx with given values. The field macData is not set.
	 * 
	 * @param version_
	 *            Value for version
	 * @param authSafe_
	 *            Value for authSafe
	 */
	public PFX(long version_, ContentInfo authSafe_) {
		version = new PFX_version(version_);
		authSafe = authSafe_;
	}

	/**
	 * Resets all fields to null.
	 */
	public void init() {
		version = null;
		authSafe = null;
		macData = null;
	}

	/**
	 * Decode this BER encoded Pfx from the buffer.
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

		_matched = _bc.matchElemTag((short) 0, (short) 0, 2, elemLength,
				false);
		if (_matched) {
			version = new PFX_version();
			version.decode(_buf, true, elemLength.value);
		}
		if (!_matched || flag != 0) {
			throw new Asn1MissingRequiredException(_buf, PFX.messages[6]);
		}

		_matched = _bc.matchElemTag((short) 0, (short) 32, 16, elemLength,
				false);
		if (_matched) {
			authSafe = new ContentInfo();
			authSafe.decode(_buf, true, elemLength.value);
		}
		if (!_matched || flag != 0) {
			throw new Asn1MissingRequiredException(_buf, PFX.messages[7]);
		}

		if (_bc.matchElemTag((short) 0, (short) 32, 16, elemLength, false)) {
			macData = new MacData();
			macData.decode(_buf, true, elemLength.value);
		}

		if (!_bc.expired()) {
			Asn1Tag nextTag = _buf.peekTag();
			if (nextTag.equals((short) 0, (short) 0, 2)
					|| nextTag.equals((short) 0, (short) 32, 16)) {
				throw new Asn1SeqOrderException();
			}
		}

		// indefinite length form: consume the end-of-contents marker
		if (explicit && explicitLength == -9999) {
			matchTag(_buf, Asn1Tag.EOC);
		}
	}

	/**
	 * Encode this Pfx to the buffer in BER form.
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

		if (macData != null) {
			_bytesEncoded += macData.encode(_buf, true);
		}
		if (authSafe != null)
			_bytesEncoded += authSafe.encode(_buf, true);
		else
			throw new Asn1MissingRequiredException(
					PFX.messages[0]);
		if (0 != flag)
			throw new Asn1MissingRequiredException(
					PFX.messages[0]);

		if (version != null)
			_bytesEncoded += version.encode(_buf, true);
		else
			throw new Asn1MissingRequiredException(
					PFX.messages[1]);
		if (0 != flag)
			throw new Asn1MissingRequiredException(
					PFX.messages[1]);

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
				key = 109;
				break;
			case 1:
				key = 36;
				break;
			case 2:
				key = 54;
				break;
			case 3:
				key = 94;
				break;
			default:
				key = 20;
				break;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c).intern();
	}

	/**
	 * Print this Pfx to the stream.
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
		_out.println(_varName + PFX.messages[4]);
		if (version != null) {
			version.print(_out, PFX.messages[2], _level + 1);
		}

		if (authSafe != null) {
			authSafe.print(_out, PFX.messages[5], _level + 1);
		}

		if (macData != null) {
			macData.print(_out, PFX.messages[3], _level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}
}
