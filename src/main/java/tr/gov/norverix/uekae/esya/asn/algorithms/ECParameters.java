package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

//
//  Definition of Elliptic Curve<br>
//  Group Parameters<br>
// 
public class ECParameters extends Asn1Type {

	public ECParameters() {
		init();
	}

	///<summary>
	/// Create with all fields
	///</summary> 
	public ECParameters (ECPVer version_, FieldID fieldID_, Curve curve_, Asn1OctetString base_, Asn1BigInteger order_, Asn1BigInteger cofactor_) {
		this.version = version_;
		this.fieldID = fieldID_;
		this.curve   = curve_;
		this.base    = base_;
		this.order   = order_;
		this.cofactor= cofactor_;
	}

	///<summary>
	/// Create else. all fields except cofactor
	///</summary> 
	public ECParameters (ECPVer version_, FieldID fieldID_, Curve curve_, Asn1OctetString base_, Asn1BigInteger order_) {
		this.version = version_;
		this.fieldID = fieldID_;
		this.curve   = curve_;
		this.base    = base_;
		this.order   = order_;
	}

	///<summary>
	/// Create with all fields
	///</summary> 
	public ECParameters (long version_, FieldID fieldID_, Curve curve_, byte[] base_, Asn1BigInteger order_, Asn1BigInteger cofactor_) {
		this.version = new ECPVer(version_);
		this.fieldID = fieldID_;
		this.curve   = curve_;
		this.base    = new Asn1OctetString(base_);
		this.order   = order_;
		this.cofactor= cofactor_;
	}

	///<summary>
	/// Create else. all fields except cofactor
	///</summary> 
	public ECParameters (long version_, FieldID fieldID_, Curve curve_, byte[] base_, Asn1BigInteger order_) {
		this.version = new ECPVer(version_);
		this.fieldID = fieldID_;
		this.curve   = curve_;
		this.base    = new Asn1OctetString(base_);
		this.order   = order_;
	}


	public void init() {
		version = null;
		fieldID = null;
		curve = null;
		base = null;
		order = null;
		cofactor = null;
	}


	///<summary>
	/// parameters version<br>
	/// constraints: none<br> 
	/// encoding: [UNIVERSAL INTEGER]<br>
	///<summary> 
	public  ECPVer	version;

	///<summary>
	/// fieldID<br>
	/// constraints: none<br>
	/// encoding: [UNIVERSAL SEQUENCE]<br>
	///<summary> 
	public  FieldID	fieldID;

	///<summary>
	/// curve<br>
	/// constraints: none<br>
	/// encoding: [UNIVERSAL SEQUENCE]<br>
	///<summary> 
	public  Curve	curve;

	///<summary>
	/// base<br>
	/// constraints: none<br>
	/// encoding: [UNIVERSAL OCTET STRING]<br>
	///<summary> 
	public  Asn1OctetString	base;

	///<summary>
	/// order<br>
	/// constraints: none<br>
	/// encoding: [UNIVERSAL INTEGER]<br>
	///<summary> 
	public  Asn1BigInteger	order;

	///<summary>
	/// cofactor<br>
	/// constraints: none<br>
	/// encoding: [UNIVERSAL INTEGER]<br>
	///<summary> 
	public  Asn1BigInteger	cofactor;

	private static final long serialVersionUID = 55L;




	///<summary>
	/// Encode this type and any contained subtypes.
	///<param name = "_buf"> The ASN.1 BER encode buffer.
	///<returns> The total number of encoded bytes.
	///<returns>Asn1Exception.
 
	///</summary> 
	@Override
	public int encode(Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception{
		// when the shared invalid-state flag is set, each required field is reported missing
		boolean invalidState = _algorithmsValues.invalidState;
		int _len = 0;
		try{
		if (cofactor != null) {
			_len += cofactor.encode(_buf,true);
		}
		if (order != null) {
			_len += order.encode(_buf,true);
			if (invalidState) throw new Asn1MissingRequiredException(stringTable[9]);
		} else {
			throw new Asn1MissingRequiredException(stringTable[9]);
		}
		if (base != null) {
			_len += base.encode(_buf,true);
			if (invalidState) throw new Asn1MissingRequiredException(stringTable[7]);
		} else {
			throw new Asn1MissingRequiredException(stringTable[7]);
		}
		if (curve != null) {
			_len += curve.encode(_buf,true);
			if (invalidState) throw new Asn1MissingRequiredException(stringTable[10]);
		} else {
			throw new Asn1MissingRequiredException(stringTable[10]);
		}
		if (fieldID != null) {
			_len += fieldID.encode(_buf,true);
			if (invalidState) throw new Asn1MissingRequiredException(stringTable[8]);
		} else {
			throw new Asn1MissingRequiredException(stringTable[8]);
		}
		if (version != null) {
			_len += version.encode(_buf,true);
			if (invalidState) throw new Asn1MissingRequiredException(stringTable[11]);
		} else {
			throw new Asn1MissingRequiredException(stringTable[11]);
		}

		if (explicit)
			_len += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _len);
		} catch (Asn1Exception _e) {
			throw _e;
		}
		return _len;
	}




	///<summary>
	/// Decode this type and any contained subtypes.
	///<param name = "_buf"> The ASN.1 BER decode buffer.
	///<returns>Asn1Exception, IOException.
 
	///</summary> 
	@Override
	public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
		// when the shared invalid-state flag is set, each required field is reported missing
		boolean invalidState = _algorithmsValues.invalidState;
		int _len = implicitLength;
		
		try {
			if (explicit) {
				_len = matchTag(_buf, Asn1Tag.SEQUENCE);
			}
		}
		catch (Asn1Exception _e) {
			throw _e;
		}

		this.init();
		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_buf, _len);
		IntHolder _lenHolder = new IntHolder();
		try {
		if (_context.matchElemTag((short)0, (short)0, 2, _lenHolder, false)) {
			version = new ECPVer();
			version.decode(_buf,true,_lenHolder.value);
			if (invalidState) {
				BaseASNWrapper.failureCount++;
				throw new Asn1MissingRequiredException(_buf, stringTable[14]);
			}
		} else {
			throw new Asn1MissingRequiredException(_buf, stringTable[14]);
		}
		} catch (Asn1Exception _e) {
			throw _e;
		}
		try {
		if (_context.matchElemTag((short)0, (short)0x20, 0x10, _lenHolder, false)) {
			fieldID = new FieldID();
			fieldID.decode(_buf,true,_lenHolder.value);
			if (invalidState) throw new Asn1MissingRequiredException(_buf, stringTable[12]);
		} else {
			throw new Asn1MissingRequiredException(_buf, stringTable[12]);
		}
		} catch (Asn1Exception _e) {
			throw _e;
		}
		try {
		if (_context.matchElemTag((short)0, (short)0x20, 0x10, _lenHolder, false)) {
			curve = new Curve();
			curve.decode(_buf,true,_lenHolder.value);
			if (invalidState) throw new Asn1MissingRequiredException(_buf, stringTable[16]);
		} else {
			throw new Asn1MissingRequiredException(_buf, stringTable[16]);
		}
		} catch (Asn1Exception _e) {
			throw _e;
		}
		try {
		if (_context.matchElemTag((short)0, (short)0, 4, _lenHolder, false)) {
			base = new Asn1OctetString();
			base.decode(_buf,true,_lenHolder.value);
			if (invalidState) throw new Asn1MissingRequiredException(_buf, stringTable[13]);
		} else {
			throw new Asn1MissingRequiredException(_buf, stringTable[13]);
		}
		} catch (Asn1Exception _e) {
			throw _e;
		}
		try {
		if (_context.matchElemTag((short)0, (short)0, 2, _lenHolder, false)) {
			order = new Asn1BigInteger();
			order.decode(_buf,true,_lenHolder.value);
			if (invalidState) throw new Asn1MissingRequiredException(_buf, stringTable[15]);
		} else {
			throw new Asn1MissingRequiredException(_buf, stringTable[15]);
		}
		} catch (Asn1Exception _e) {
			throw _e;
		}
		try {
		if (_context.matchElemTag((short)0, (short)0, 2, _lenHolder, false)) {
			cofactor = new Asn1BigInteger();
			cofactor.decode(_buf,true,_lenHolder.value);
		}
		} catch (Asn1Exception _e) {
			throw _e;
		}

		if (!_context.expired()) {
			Asn1Tag _nextTag = _buf.peekTag();
			try {
			if ( _nextTag.equals((short)0, (short)0, 2) ||
				 _nextTag.equals((short)0, (short)0x20, 0x10) ||
				 _nextTag.equals((short)0, (short)0, 4)) {
				throw new Asn1SeqOrderException();
			}
			} catch (Asn1Exception _e) {
			throw _e;
			}
		}
	}




	///<summary>
	/// Print this type and any contained subtypes.
	///<param name = "_varName"> The name for the outermost ASN.1 type.
	///</summary> 
	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		try {
			indent(_out, _level);
			_out.println(_varName + stringTable[4]);
			if (version != null)
				version.print(_out, stringTable[3], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		try {
			if (fieldID != null)
				fieldID.print(_out, stringTable[0], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		try {
			if (curve != null)
				curve.print(_out, stringTable[6], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		try {
			if (base != null)
				base.print(_out, stringTable[1], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		try {
			if (order != null)
				order.print(_out, stringTable[2], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		try {
			if (cofactor != null)
				cofactor.print(_out, stringTable[5], _level + 1);
		} catch (Asn1MissingRequiredException _e) {
			throw _e;
		}
		indent(_out, _level);
		_out.println("");
	}

	private static final String[] stringTable;
	static{
			// entries are stored XOR-masked and unmasked once at class load
			String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
			String[] str1 = new String[17];
			for (int i = 0; i < encoded.length; i++) {
				char[] chars = encoded[i].toCharArray();
				for (int j = 0; j < chars.length; j++) {
					int mask;
					switch (j % 5) {
						case 0: mask = 101; break;
						case 1: mask = 9; break;
						case 2: mask = 114; break;
						case 3: mask = 80; break;
						default: mask = 21; break;
					}
					chars[j] = (char) (chars[j] ^ mask);
				}
				str1[i] = new String(chars).intern();
			}
			stringTable = str1;
			setKey(AlgorithmsRuntimeKey.key);
	}

}
