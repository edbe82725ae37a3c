package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

public class ExtensionAttributes extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public ExtensionAttribute[] elements;

	/* Messages for size constraint errors. */
	private static final String[] errorMessages;
	static {
		
		String data[] = new String[2];
		{
			int ix = -1;
			data[++ix] = (new String("MZ\u001a."));/* 0 */
			data[++ix] = (new String("\u00d5\u00a6\u00af3\u00bf\u00d9\u00cd\u00a5\u00f6\u0081\u00c2"));
			;
		}
		errorMessages = data;
		setKey(KeyHolder.AsnKeyStore);
	}

	public ExtensionAttributes () {
		elements = null;
	}

	public ExtensionAttributes (int numRecords) {
		elements = new ExtensionAttribute[numRecords];
	}

	public ExtensionAttributes (ExtensionAttribute[] elements_) {
		elements = elements_;
	}

	public boolean equals(Object obj) {

		/* Check if both refer to the same object. */
		if (this == obj)
			return true;

		/* Check if other object is of this type. */
		if (!(obj instanceof ExtensionAttributes))
			return false;

		ExtensionAttribute[] tmp = ((ExtensionAttributes)obj).elements;

		/* Test if the sizes are equal. */
		if ((elements == null) && (tmp != null))
			return false;
		if ((elements != null) && (tmp == null))
			return false;
		if ((elements == null) && (tmp == null))
			return true;
		if (elements.length != tmp.length)
			return false;

		/* Now check if all the elements of the arrays are equal. */
		for(int i = 0; i < elements.length; i++) {
			if (elements[i] == null) {
				if (tmp[i] == null)
					continue;
				else
					return false;
			}
			else if (tmp[i] == null) {
				return false;
			}
			else if ((elements[i] == null) && (tmp[i] == null))
				continue;
			else if (!elements[i].equals(tmp[i]))
				return false;
		}
		return true;
	}

	public int hashCode() {
		int _hashCode = 1;

		if(elements != null) {
			for(int i = 0; i < elements.length; i++) {
				if(elements[i] != null)
					_hashCode = 31*_hashCode + elements[i].hashCode();
			}
		}

		return _hashCode;
	}


	public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int _expectedLen)
		throws Asn1Exception, java.io.IOException {
		int _len = 0;

		/* match the outer tag if explicit */
		if (_explicit) {
			_len = matchTag(_buf, Asn1Tag.SET);
		}
		else {
			_len = _expectedLen;
		}

		/* Decode each field, save values in object. */

		java.util.List _listElements= new java.util.LinkedList();
		Asn1BerDecodeContext _context =
			new Asn1BerDecodeContext(_buf, _len);
		int _seqOrSetElemCount = 0;

		while (!_context.expired()) {
			ExtensionAttribute _elem = new ExtensionAttribute();
			_elem.decode(_buf, true, _seqOrSetElemCount);
			_listElements.add(_elem);
		}

		elements = new ExtensionAttribute[_listElements.size()];
		_listElements.toArray(elements);

		if (!((elements.length >= 1) && (elements.length <= 256))) throw new Asn1ConsVioException
			 (errorMessages[0],elements.length);

		return;
	}


	public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception {
		int _codeLen = 0;

		{
			if (!((elements.length >= 1) && (elements.length <= 256))) throw new Asn1ConsVioException
				 (errorMessages[1],elements.length);
		}

		Asn1BerEncodeBuffer _origBuf = _buf;
		_buf = new Asn1DerEncodeBuffer();
		Asn1OctetString[] _arrayOfEncObjs =
			new Asn1OctetString[elements.length];

		/* Encode each field.  Encoded DER value must be placed in a
			temporary buffer so that the value can be sorted.*/

		for(int _i = elements.length - 1; _i >= 0; _i--) {
			_codeLen += elements[_i].encode(_buf, true);
			_arrayOfEncObjs[_i] =
				new Asn1OctetString(_buf.getMsgCopy());
			_buf.reset();
		}

		_buf = _origBuf;


		/* Now, sort field values (see DER encoding rules) */
		java.util.Arrays.sort(_arrayOfEncObjs);

		/* Write field values in above sorted order. */

		for(int _i = elements.length - 1; _i >= 0; _i--) {
			_arrayOfEncObjs[_i].encode(_buf, false);
		}


		if (_explicit) _codeLen += _buf.encodeTagAndLength(Asn1Tag.SET, _codeLen);
		return _codeLen;
	}

	public void print(java.io.PrintStream _out, String _varName, int _level) {
		if(elements != null) {
			for(int i = 0; i < elements.length; i++) {
				String s = _varName + "" + i + "";
				elements[i].print(_out, s, _level);
			}
		}
	}

}
