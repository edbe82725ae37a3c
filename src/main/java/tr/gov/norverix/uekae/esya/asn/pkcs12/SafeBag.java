package tr.gov.norverix.uekae.esya.asn.pkcs12;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.PrintStream;

public class SafeBag extends Asn1Type {

	private static final long serialVersionUID = 55L;


	public SafeBag() {
		init();
	}

		
	public com.objsys.asn1j.runtime.Asn1ObjectIdentifier bagId;
	public com.objsys.asn1j.runtime.Asn1OpenType bagValue;
	public _SetOfPKCS12Attribute bagAttributes;

	public SafeBag (com.objsys.asn1j.runtime.Asn1ObjectIdentifier bagId_,com.objsys.asn1j.runtime.Asn1OpenType bagValue_,_SetOfPKCS12Attribute bagAttributes_) {
		this.bagId = bagId_;
		this.bagValue = bagValue_;
		this.bagAttributes = bagAttributes_;
	}

	public SafeBag (com.objsys.asn1j.runtime.Asn1ObjectIdentifier bagId_,com.objsys.asn1j.runtime.Asn1OpenType bagValue_) {
		this.bagId = bagId_;
		this.bagValue = bagValue_;
	}

	public SafeBag (int[] bagId_,com.objsys.asn1j.runtime.Asn1OpenType bagValue_,_SetOfPKCS12Attribute bagAttributes_) {
		this.bagId = new com.objsys.asn1j.runtime.Asn1ObjectIdentifier(bagId_);
		this.bagValue = bagValue_;
		this.bagAttributes = bagAttributes_;
	}

	public SafeBag (int[] bagId_,com.objsys.asn1j.runtime.Asn1OpenType bagValue_) {
		this.bagId = new com.objsys.asn1j.runtime.Asn1ObjectIdentifier(bagId_);
		this.bagValue = bagValue_;
	}


	public void init() {
		this.bagId = null;
		this.bagValue = null;
		this.bagAttributes = null;
	}


	@Override
	public void decode(Asn1BerDecodeBuffer _reader, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
		Asn1BerDecodeContext _context;
		Asn1Tag _saveTag;
		int _len;
		com.objsys.asn1j.runtime.IntHolder _lenHolder = new com.objsys.asn1j.runtime.IntHolder();

		_len = explicit ? matchTag(_reader, Asn1Tag.SEQUENCE) : implicitLength;

		init();

		_context = new Asn1BerDecodeContext(_reader, _len);
		if (_context.matchElemTag((short)0, (short)0, 6, _lenHolder, false)) {

this.bagId = new com.objsys.asn1j.runtime.Asn1ObjectIdentifier();
this.bagId.decode(_reader,true, _lenHolder.value);
		}
		else
			throw new Asn1MissingRequiredException(_reader, SafeBag_strings[2]);
		if (_context.matchElemTag((short)128, (short)32, 0, _lenHolder, true)) {

this.bagValue = new com.objsys.asn1j.runtime.Asn1OpenType();
this.bagValue.decode(_reader,true, 0);
	if ( _lenHolder.value == -9999 )
	{
	matchTag(_reader, Asn1Tag.EOC);
	}
		}
		else
			throw new Asn1MissingRequiredException(_reader);
		if (_context.matchElemTag((short)0, (short)32, 17, _lenHolder, false)) {

this.bagAttributes = new _SetOfPKCS12Attribute();
this.bagAttributes.decode(_reader,true, _lenHolder.value);
		}
		if (!_context.expired()) {
			_saveTag = _reader.peekTag();
			if ( _saveTag.equals((short)0, (short)0, 6) ||
				_saveTag.equals((short)0, (short)32, 17) )
				throw new Asn1SeqOrderException();
		}
		if (explicit && _len == -9999)
			matchTag(_reader, Asn1Tag.EOC);
	}


	@Override
	public int encode(Asn1BerEncodeBuffer _reader, boolean explicit) throws Asn1Exception {
		int _ws_total = 0;

		if (this.bagAttributes != null) {
			_ws_total += this.bagAttributes.encode(_reader, true);
		}

		if (this.bagValue != null) {
			int _ws_len;
			_ws_len = this.bagValue.encode(_reader, true);
			_ws_total += _ws_len + _reader.encodeTagAndLength((short)128, (short)32, 0, _ws_len);
		}
		else
			throw new Asn1MissingRequiredException(SafeBag_strings[0]);

		if (this.bagId != null) {
			_ws_total += this.bagId.encode(_reader, true);
		}
		else
			throw new Asn1MissingRequiredException(SafeBag_strings[1]);

		if (explicit)
			_ws_total += _reader.encodeTagAndLength(Asn1Tag.SEQUENCE, _ws_total);

		return _ws_total;
	}


	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + SafeBag_strings[3]);

		if (this.bagId != null)
			this.bagId.print(_out, SafeBag_strings[5], _level + 1);

		if (this.bagValue != null)
			this.bagValue.print(_out, SafeBag_strings[4], _level + 1);

		if (this.bagAttributes != null)
			this.bagAttributes.print(_out, SafeBag_strings[6], _level + 1);

		indent(_out, _level);
		_out.println("");
	}

	
		
	private static final String SafeBag_strings[];
	// decodes the XOR-obfuscated string table
	static
	{
	String strs[]=new String[7];
	char chrs[]="".toCharArray();

	int charPosition=-1;
	int stringPosition=0;
	decoding:
	while(true)
	{
	int shiftLeft=-1;char c;
	StringBuilder sb=new StringBuilder();
	while((chrs.length)>++shiftLeft)
	{
	c=chrs[shiftLeft];
	switch(shiftLeft%5)
	{
	case 0: c^=10;break;case 1: c^=81;break;case 2: c^=71;break;
	case 3: c^=100;break;default: c^=1;
	}
	sb.append(c);
	}
	String s=sb.toString().intern();switch(charPosition)
	{case 0:strs[stringPosition]=s;stringPosition=2;charPosition=1;
		chrs="".toCharArray();break;case 1:
		strs[stringPosition]=s;stringPosition=3;charPosition=2;
		chrs="".toCharArray();break;case 2:
		strs[stringPosition]=s;stringPosition=4;charPosition=3;
		chrs="".toCharArray();break;case 3:
		strs[stringPosition]=s;stringPosition=5;charPosition=4;
		chrs="".toCharArray();break;case 4:
		strs[stringPosition]=s;stringPosition=6;charPosition=5;
		chrs="".toCharArray();break;case 5:
		strs[stringPosition]=s;break decoding;
		default:strs[stringPosition]=s;stringPosition=1;charPosition=0;
		chrs="".toCharArray();break;
	}
	}
	SafeBag_strings=strs;setKey(KeyConstants.AsnKeyStore);
	}

}
