package tr.gov.norverix.uekae.esya.asn.x509;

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

public class AnotherName extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public Asn1ObjectIdentifier type_id;

	public Asn1OpenType value;

	public AnotherName() {
		init();
	}

	public AnotherName(Asn1ObjectIdentifier new_type_id, Asn1OpenType new_value) {
		type_id = new_type_id;
		value = new_value;
	}

	public AnotherName(int[] new_type_id, Asn1OpenType new_value) {
		type_id = new Asn1ObjectIdentifier(new_type_id);
		value = new_value;
	}

	public void init() {
		type_id = null;
		value = null;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AnotherName))
			return false;
		AnotherName _AnotherName = (AnotherName) o;
		if (type_id == null) {
			if (_AnotherName.type_id != null)
				return false;
		} else {
			if (!type_id.equals(_AnotherName.type_id))
				return false;
		}
		if (value == null) {
			if (_AnotherName.value != null)
				return false;
		} else {
			if (!value.equals(_AnotherName.value))
				return false;
		}
		return true;
	}

	public int hashCode() {
		int h = 1;
		if (type_id != null)
			h = 31 * h + type_id.hashCode();
		if (value != null)
			h = 31 * h + value.hashCode();
		return h;
	}

	public void decode(Asn1BerDecodeBuffer _b, boolean _expTag,
			int _expTagLen) throws Asn1Exception, IOException {

		// when set, each field is treated as missing after it has been read
		boolean flag = AlgorithmIdentifier.branchFlag;
		int decodedTagLength;
		Asn1Tag tlvTag;

		if (_expTag) {
			decodedTagLength = matchTag(_b, Asn1Tag.SEQUENCE);
		} else {
			decodedTagLength = _expTagLen;
		}

		init();

		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b,
				decodedTagLength);
		IntHolder _lenHolder = new IntHolder();

		if (_context.matchElemTag((short) 0, (short) 0, 6, _lenHolder, false)) {
			type_id = new Asn1ObjectIdentifier();
			type_id.decode(_b, true, _lenHolder.value);
			if (flag) {
				throw new Asn1MissingRequiredException(_b,
						_strTable[3]);
			}
		} else {
			throw new Asn1MissingRequiredException(_b,
					_strTable[3]);
		}

		if (_context.matchElemTag((short) 128,
				(short) 32, 0, _lenHolder, true)) {
			value = new Asn1OpenType();
			value.decode(_b, true, 0);
			if (flag) {
				throw new Asn1MissingRequiredException(_b);
			}
		} else {
			throw new Asn1MissingRequiredException(_b);
		}

		//
		// Reject a type_id element that follows the last field
		//
		if (!_context.expired()) {
			tlvTag = _b.peekTag();
			if (tlvTag.equals((short) 0, (short) 0, 6))
				throw new Asn1SeqOrderException();
		}
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
			throws Asn1Exception {

		// when set, each field is treated as missing after it has been written
		boolean flag = AlgorithmIdentifier.branchFlag;
		int numBytes = 0;
		if (value != null) {
			int len = value.encode(_b, true);
			numBytes += len + _b.encodeTagAndLength((short) 128,
					(short) 32, 0, len);
		} else {
			throw new Asn1MissingRequiredException(
					_strTable[4]);
		}
		if (flag) {
			throw new Asn1MissingRequiredException(
					_strTable[4]);
		}
		if (type_id != null) {
			numBytes += type_id.encode(_b, true);
		} else {
			throw new Asn1MissingRequiredException(
					_strTable[5]);
		}
		if (flag) {
			throw new Asn1MissingRequiredException(
					_strTable[5]);
		}
		if (explicit) {
			numBytes += _b.encodeTagAndLength(Asn1Tag.SEQUENCE,
					numBytes);
		}
		return numBytes;
	}

	public void print(PrintStream _out, String _varName, int _level) {

		indent(_out, _level);
		_out.println(_varName + _strTable[1]);
		if (type_id != null) {
			type_id.print(_out, _strTable[0], _level + 1);
		}
		if (value != null) {
			value.print(_out, _strTable[2], _level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}

	private static final String[] _strTable;

	// XOR-decodes the string table, then registers the runtime key
	static {
		String[] encoded = { "", "", "", "", "", "" };
		int[] mask = { 50, 22, 66, 68, 25 };
		String[] table = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int i = 0;
			if (chars.length > 0) do {
				chars[i] = (char) (chars[i] ^ mask[i % 5]);
				i++;
			} while (i < chars.length);
			table[n] = new String(chars).intern();
		}
		_strTable = table;
		setKey(Asn1LicenseKey.key);
	}
}
