/*
 * Holds one extension attribute, an integer type code paired with an open-type value, and converts
 * it to and from BER as a SEQUENCE whose type sits under context tag [0] and value under [1].
 * decode resets both fields and reads them in that order, rejecting a missing field, a type
 * outside 0 to 256, or a repeated [0] tag. encode checks the same rules and writes the fields last
 * to first, because each tag and length is written after its content. equals and hashCode compare
 * the two fields, treating null as a value, and print dumps them using the static labels table.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class ExtensionAttribute extends Asn1Type {

	private static final long serialVersionUID = 55L;

	/**
	 * Required; decode and encode both limit its value to 0 through 256.
	 */
	public Asn1Integer extension_attribute_type;
	/**
	 * Required; encoded inside constructed context tag [1].
	 */
	public Asn1OpenType extension_attribute_value;

	/* Labels used by print() and messages for constraint errors. */
	private static final String[] labels;
	static {
		
		// Filled in order so each entry's index matches the labels[] index used by print() and the
		// error paths below.
		String data[] = new String[8];
		{
			int ix = -1;
			data[++ix] = (new String("gOc\u007f"));/* 0 */
			data[++ix] = (new String("Ud_mbi"));/* 1 */
			data[++ix] = (new String("\u00f7\u00a6\u0093}\u009d\u00dc\u00c6q}\u00c5\u00e3"));
			data[++ix] = (new String("\u00b4\u00ca\u00ea&\u00e3\u0093\u00c7\"\u00b4\u00da"));
			data[++ix] = (new String("\u0094\u00f3\u00ea\u008d\u00e9\u0091\u00f8X\u0094\u00f3"));
			data[++ix] = (new String("\u008a\u0092\u00f8\u0093\u00f8\u00a1\u0092\u00fa"));
			data[++ix] = (new String("\u00f9\u0084\u00e8\u0092\u00f9\u008a\u0099\u00f8c\u008e\u0088"));
			data[++ix] = (new String("\u00e4\u0085\u00f4\u008a\u00c8\u00a5\u0083\u00f8\u0099\u008d\u0090c\u0093\u00a2"));
			;
		}
		labels = data;
		setKey(KeyHolder.AsnKeyStore);
	}


	/**
	 * Leaves both fields null, so they must be set before encode or it throws
	 * Asn1MissingRequiredException.
	 */
	public ExtensionAttribute () {
		init();
	}

	/**
	 * Stores the given objects directly without copying them.
	 */
	public ExtensionAttribute (Asn1Integer extension_attribute_type_, Asn1OpenType extension_attribute_value_) {
		extension_attribute_type = extension_attribute_type_;
		extension_attribute_value = extension_attribute_value_;
	}

	public ExtensionAttribute (long extension_attribute_type_, Asn1OpenType extension_attribute_value_) {
		extension_attribute_type = new Asn1Integer(extension_attribute_type_);
		extension_attribute_value = extension_attribute_value_;
	}

	public void init() {
		extension_attribute_type = null;
		extension_attribute_value = null;
	}

	/**
	 * Two instances are equal when each field is either null in both or equal by the field's own
	 * equals.
	 */
	public boolean equals(Object obj) {

		/* Check if both refer to the same object. */
		if (this == obj)
			return true;

		/* Check if other object is of this type. */
		if (!(obj instanceof ExtensionAttribute))
			return false;

		ExtensionAttribute other = (ExtensionAttribute)obj;

		/* Compare all fields and return false if any do not match. */

		if (extension_attribute_type != null) {
		    if (!extension_attribute_type.equals(other.extension_attribute_type))
			 return false;
		}
		else {
		    if (other.extension_attribute_type != null)
			 return false;
		}
		if (extension_attribute_value != null) {
		    if (!extension_attribute_value.equals(other.extension_attribute_value))
			 return false;
		}
		else {
		    if (other.extension_attribute_value != null)
			 return false;
		}
		return true;
	}

	/**
	 * Null fields are skipped rather than mixed in, so only non-null fields affect the hash.
	 */
	public int hashCode() {
		int _hashCode = 1;

		if(extension_attribute_type != null)
			_hashCode = 31*_hashCode + extension_attribute_type.hashCode();
		if(extension_attribute_value != null)
			_hashCode = 31*_hashCode + extension_attribute_value.hashCode();
		return _hashCode;
	}

	public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int _expectedLen)
		throws Asn1Exception, java.io.IOException {
		int _len = 0;

		/* match the outer tag if explicit */
		if (_explicit) {
			// matchTag consumes the SEQUENCE tag and returns its content length; when implicit,
			// the caller supplies that length instead.
			_len = matchTag(_buf, Asn1Tag.SEQUENCE);
		}
		else {
			_len = _expectedLen;
		}

		/* Decode each field, save values in object. */

		/* Reset all fields to null. */
		init();

		/* Now, decode the ASN.1 value. */

		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_buf, _len);
		// Receives each matched element's content length from matchElemTag.
		IntHolder elemLen = new IntHolder();



		// Class 128 with form 0 is a context-specific primitive tag, so this matches [0] holding
		// the type.
		if ((_context.matchElemTag((short)128, (short)0, 0, elemLen, true))) {
			// Saved so the bytes actually consumed can be compared with the declared length; that
			// check is skipped when elemLen holds -9999.
			int _savedPos = _buf.getByteCount();
			extension_attribute_type = new Asn1Integer();
			extension_attribute_type.decode(_buf, false, elemLen.value);
			// Example: a decoded type of 256 passes, while 257 throws Asn1ConsVioException
			// carrying the value.
			if (!((extension_attribute_type.value >= (long)0) && (extension_attribute_type.value <= (long)256))) throw new Asn1ConsVioException
				 (labels[7],extension_attribute_type.value);
			 {
			int _usedLen = _buf.getByteCount() - _savedPos;
			if((_usedLen != elemLen.value) && (elemLen.value != -9999))
			   throw new Asn1InvalidLengthException();
			}
		}
		else {
		   throw new Asn1MissingRequiredException(_buf, labels[6]);
		}

		// Form 32 marks a constructed tag, so [1] wraps the value and the open type decodes the
		// element inside it.
		if ((_context.matchElemTag((short)128, (short)32, 1, elemLen, true))) {
			extension_attribute_value = new Asn1OpenType();
			extension_attribute_value.decode(_buf, true, 0);
		}
		else {
		   throw new Asn1MissingRequiredException(_buf);
		}


		// If content remains and its next tag is [0] again, a type appears after the value, and
		// this is reported as a sequence-order error.
		if(!_context.expired()) {
			Asn1Tag _tmpTag = _buf.peekTag();
			if(_tmpTag.equals((short)128, (short)0, 0))
				throw new Asn1SeqOrderException();
		}

		return;
	}


	/**
	 * Returns the total bytes written; the value goes first because each header must be written
	 * after its content, once that content's length is known.
	 */
	public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception {
		int _codeLen = 0;
		int _len;

		if (extension_attribute_value != null) {
			_codeLen += extension_attribute_value.encode(_buf, true);
			// _codeLen covers only the value here, so for example a 5-byte value gets a [1] header
			// stating length 5.
			_codeLen += _buf.encodeTagAndLength((short)128, (short)32, 1, _codeLen);
		}
		else
		   throw new Asn1MissingRequiredException(labels[5]);

		if(extension_attribute_type != null) {
			// Applies the same 0 to 256 rule as decode, so out-of-range types are never written.
			if(!((extension_attribute_type.value >= (long)0) && (extension_attribute_type.value <= (long)256))) throw new Asn1ConsVioException
				 (labels[3],extension_attribute_type.value);
			_len = extension_attribute_type.encode(_buf, false);
			// _len holds only the integer's bytes, giving the [0] header its length; header and
			// content are both added to the total.
			_codeLen += _len + _buf.encodeTagAndLength((short)128, (short)0, 0, _len);
		}
		else
			throw new Asn1MissingRequiredException(labels[4]);

		// The outer SEQUENCE header takes the combined length of both tagged fields.
		if (_explicit) _codeLen += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _codeLen);
		return _codeLen;
	}


	/**
	 * Prints a named header line, then each non-null field one level deeper, then an indented
	 * blank line.
	 */
	public void print(java.io.PrintStream _out, String _varName, int _level) {

		indent(_out, _level);
		_out.println(_varName + labels[1]);
		if(extension_attribute_type != null)
			extension_attribute_type.print(_out, labels[0], _level + 1);

		if(extension_attribute_value != null)
			extension_attribute_value.print(_out, labels[2], _level + 1);

		indent(_out, _level);
		_out.println("");
	}

}
