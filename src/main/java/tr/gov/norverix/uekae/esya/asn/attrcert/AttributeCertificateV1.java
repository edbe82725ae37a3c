package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * <pre>
 * AttributeCertificateV1 ::= SEQUENCE {
 *   acInfo AttributeCertificateInfoV1,
 *   signatureAlgorithm AlgorithmIdentifier,
 *   signature BIT STRING }
 *
 *
 * </pre>
 */
public class AttributeCertificateV1 extends Asn1Type {
	private static final long serialVersionUID = 55L;
	public AttributeCertificateInfoV1 acInfo;
	public AlgorithmIdentifier signatureAlgorithm;
	public Asn1BitString signature;
	

	public AttributeCertificateV1() {
		init();
	}

	public AttributeCertificateV1(AttributeCertificateInfoV1 acInfo_, AlgorithmIdentifier signatureAlgorithm_, Asn1BitString signature_) {
		acInfo = acInfo_;
		signatureAlgorithm = signatureAlgorithm_;
		signature = signature_;
	}

	public void init() {
		acInfo = null;
		signatureAlgorithm = null;
		signature = null;
	}

	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, 
		int _implLen) throws Asn1Exception, IOException
	{
		Asn1Tag _t;
		int _totalLen = 0;
		Asn1BerDecodeContext _bc;
		IntHolder _il = new IntHolder();

		_totalLen = _implLen;
		if (_explicit)
			_totalLen = matchTag(_b, Asn1Tag.SEQUENCE);

		this.init();
		_bc = new Asn1BerDecodeContext(_b, _totalLen);
		if (!_bc.matchElemTag((short)0x00,(short)0x20,16, _il, false))
		{
			throw new Asn1MissingRequiredException(_b, names[4]);
		}
		else
		{
			acInfo = new AttributeCertificateInfoV1();
			acInfo.decode(_b, true, _il.value);
			if (!_bc.matchElemTag((short)0x00,(short)0x20,16, _il, false))
			{
				throw new Asn1MissingRequiredException(_b, names[5]);
			}
			else
			{
				signatureAlgorithm = new AlgorithmIdentifier();
				signatureAlgorithm.decode(_b, true, _il.value);
				if (!_bc.matchElemTag((short)0x00,(short)0x00,3, _il, false))
				{
					throw new Asn1MissingRequiredException(_b, names[6]);
				}
				else
				{
					signature = new Asn1BitString();
					signature.decode(_b, true, _il.value);
				}
			}
		}

		if (_bc.expired())
			return;

		_t = _b.peekTag();
		if (_t.equals((short)0x00,(short)0x20,16) || _t.equals((short)0x00,(short)0x00,3))
		{
			throw new Asn1SeqOrderException();
		}
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) 
		throws Asn1Exception
	{
		int _enclen = 0;
		int _totlen = 0;

		if (signature == null)
			throw new Asn1MissingRequiredException(names[9]);
		_enclen = signature.encode(_b, true);
		_totlen += _enclen;
		if (signatureAlgorithm == null)
			throw new Asn1MissingRequiredException(names[7]);
		_enclen = signatureAlgorithm.encode(_b, true);
		_totlen += _enclen;
		if (acInfo == null)
			throw new Asn1MissingRequiredException(names[8]);
		_enclen = acInfo.encode(_b, true);
		_totlen += _enclen;
		if (_explicit)
			_totlen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totlen);

		return _totlen;
	}

	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + names[2]);

		if (acInfo != null)
			acInfo.print(_out, names[3], _level + 1);

		if (signatureAlgorithm != null)
			signatureAlgorithm.print(_out, names[0], _level + 1);

		if (signature != null)
			signature.print(_out, names[1], _level + 1);

		indent(_out, _level);
		_out.println("");
	}

	// Strings are kept scrambled and decoded when the class loads
	private static String unscramble(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 78; break;
			case 1: key = 40; break;
			case 2: key = 127; break;
			case 3: key = 109; break;
			default: key = 5; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String[] names = {
		unscramble(""),
		unscramble(""),
		unscramble(""),
		unscramble(""),
		unscramble(""),
		unscramble(""),
		unscramble(""),
		unscramble(""),
		unscramble(""),
		unscramble("")
	};

	static {
		setKey(RuntimeKey.KEY);
	}
}
