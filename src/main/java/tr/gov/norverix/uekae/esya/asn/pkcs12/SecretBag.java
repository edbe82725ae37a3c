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

public class SecretBag extends Asn1Type {

	private static final long serialVersionUID = 55L;


	public SecretBag() {
		init();
	}

		
	public com.objsys.asn1j.runtime.Asn1ObjectIdentifier secretTypeId;
	public com.objsys.asn1j.runtime.Asn1OpenType secretValue;

	public SecretBag (com.objsys.asn1j.runtime.Asn1ObjectIdentifier secretTypeId_,com.objsys.asn1j.runtime.Asn1OpenType secretValue_) {
		this.secretTypeId = secretTypeId_;
		this.secretValue = secretValue_;
	}

	public SecretBag (int[] secretTypeId_,com.objsys.asn1j.runtime.Asn1OpenType secretValue_) {
		this.secretTypeId = new com.objsys.asn1j.runtime.Asn1ObjectIdentifier(secretTypeId_);
		this.secretValue = secretValue_;
	}


	public void init() {
		this.secretTypeId = null;
		this.secretValue = null;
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

this.secretTypeId = new com.objsys.asn1j.runtime.Asn1ObjectIdentifier();
this.secretTypeId.decode(_reader,true, _lenHolder.value);
		}
		else
			throw new Asn1MissingRequiredException(_reader, SecretBag_strings[2]);
		if (_context.matchElemTag((short)128, (short)32, 0, _lenHolder, true)) {

this.secretValue = new com.objsys.asn1j.runtime.Asn1OpenType();
this.secretValue.decode(_reader,true, 0);
	if ( _lenHolder.value == -9999 )
	{
	matchTag(_reader, Asn1Tag.EOC);
	}
		}
		else
			throw new Asn1MissingRequiredException(_reader);
		if (!_context.expired()) {
			_saveTag = _reader.peekTag();
			if ( _saveTag.equals((short)0, (short)0, 6) )
				throw new Asn1SeqOrderException();
		}
		if (explicit && _len == -9999)
			matchTag(_reader, Asn1Tag.EOC);
	}


	@Override
	public int encode(Asn1BerEncodeBuffer _reader, boolean explicit) throws Asn1Exception {
		int _ws_total = 0;

		if (this.secretValue != null) {
			int _ws_len;
			_ws_len = this.secretValue.encode(_reader, true);
			_ws_total += _ws_len + _reader.encodeTagAndLength((short)128, (short)32, 0, _ws_len);
		}
		else
			throw new Asn1MissingRequiredException(SecretBag_strings[0]);

		if (this.secretTypeId != null) {
			_ws_total += this.secretTypeId.encode(_reader, true);
		}
		else
			throw new Asn1MissingRequiredException(SecretBag_strings[1]);

		if (explicit)
			_ws_total += _reader.encodeTagAndLength(Asn1Tag.SEQUENCE, _ws_total);

		return _ws_total;
	}


	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + SecretBag_strings[3]);

		if (this.secretTypeId != null)
			this.secretTypeId.print(_out, SecretBag_strings[5], _level + 1);

		if (this.secretValue != null)
			this.secretValue.print(_out, SecretBag_strings[4], _level + 1);

		indent(_out, _level);
		_out.println("");
	}

	
		
	private static final String SecretBag_strings[];
	// decodes the XOR-obfuscated string table
	static
	{
	String strs[]=new String[6];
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
	case 0: c^=49;break;case 1: c^=35;break;case 2: c^=108;break;
	case 3: c^=75;break;default: c^=78;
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
		strs[stringPosition]=s;break decoding;
		default:strs[stringPosition]=s;stringPosition=1;charPosition=0;
		chrs="".toCharArray();break;
	}
	}
	SecretBag_strings=strs;setKey(KeyConstants.AsnKeyStore);
	}

}
