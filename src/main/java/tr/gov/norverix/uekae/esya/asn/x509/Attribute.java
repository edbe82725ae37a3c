package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class Attribute extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public Asn1ObjectIdentifier type;

	public _SetOfAttributeValue values;

	public Attribute() {
		init();
	}

	public Attribute(Asn1ObjectIdentifier new_type,
			_SetOfAttributeValue new_values) {
		type = new_type;
		values = new_values;
	}

	public Attribute(int[] new_type, _SetOfAttributeValue new_values) {
		type = new Asn1ObjectIdentifier(new_type);
		values = new_values;
	}

	public void init() {
		type = null;
		values = null;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Attribute))
			return false;
		Attribute _Attribute = (Attribute) o;
		if (type == null) {
			if (_Attribute.type != null)
				return false;
		} else {
			if (!type.equals(_Attribute.type))
				return false;
		}
		if (values == null) {
			if (_Attribute.values != null)
				return false;
		} else {
			if (!values.equals(_Attribute.values))
				return false;
		}
		return true;
	}

	public int hashCode() {
		int h = 1;
		if (type != null)
			h = 31 * h + type.hashCode();
		if (values != null)
			h = 31 * h + values.hashCode();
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
			type = new Asn1ObjectIdentifier();
			type.decode(_b, true, _lenHolder.value);
			if (flag) {
				throw new Asn1MissingRequiredException(_b,
						_strTable[3]);
			}
		} else {
			throw new Asn1MissingRequiredException(_b,
					_strTable[3]);
		}

		if (_context.matchElemTag((short) 0, (short) 32, 17, _lenHolder, false)) {
			values = new _SetOfAttributeValue();
			values.decode(_b, true, _lenHolder.value);
			if (flag) {
				throw new Asn1MissingRequiredException(_b,
						_strTable[4]);
			}
		} else {
			throw new Asn1MissingRequiredException(_b,
					_strTable[4]);
		}

		//
		// Reject a type or values element that follows the last field
		//
		if (!_context.expired()) {
			tlvTag = _b.peekTag();
			if (tlvTag.equals((short) 0, (short) 0, 6)
					|| tlvTag.equals((short) 0, (short) 32, 17))
				throw new Asn1SeqOrderException();
		}
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
			throws Asn1Exception {

		// when set, each field is treated as missing after it has been written
		boolean flag = AlgorithmIdentifier.branchFlag;
		int numBytes = 0;
		if (values != null) {
			numBytes += values.encode(_b, true);
		} else {
			throw new Asn1MissingRequiredException(
					_strTable[6]);
		}
		if (flag) {
			throw new Asn1MissingRequiredException(
					_strTable[6]);
		}
		if (type != null) {
			numBytes += type.encode(_b, true);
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
		_out.println(_varName + _strTable[2]);
		if (type != null) {
			type.print(_out, _strTable[0], _level + 1);
		}
		if (values != null) {
			values.print(_out, _strTable[1], _level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}

	private static final String[] _strTable;

	// XOR-decodes the string table, then registers the runtime key
	static {
		String[] encoded = { "", "", "", "", "", "", "" };
		int[] mask = { 55, 45, 30, 29, 19 };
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
		setKey(Asn1RuntimeKey.key);
	}
}
