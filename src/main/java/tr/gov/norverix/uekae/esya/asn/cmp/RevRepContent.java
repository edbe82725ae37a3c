package tr.gov.norverix.uekae.esya.asn.cmp;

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

public class RevRepContent
	extends Asn1Type
{
	/**
	 * Constructor.  Calls <code>init()</code>.
	 */
	public RevRepContent()
	{
		init();
	}

	public RevRepContent(
		RevRepContent_status _status,
		RevRepContent_revCerts _revCerts,
		RevRepContent_crls _crls)
	{
		this.status = _status;
		this.revCerts = _revCerts;
		this.crls = _crls;
	}


	public RevRepContent(
		RevRepContent_status _status)
	{
		this.status = _status;
	}

	public void init()
	{
		status=null;
		revCerts=null;
		crls=null;
	}

	/**
	 * Decoding function.
	 */
	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _tlvLength)
	  throws Asn1Exception, IOException
	{
		try {
		
			int _seqLen = _explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : _tlvLength;
			init();
			Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, _seqLen);
			IntHolder _l = new IntHolder();
			if (_context.matchElemTag(
						(short) 0,
						(short) 32,
						16,
						_l,
						false))
			{
			
				status=new RevRepContent_status();
				status.decode(_b, true, _l.value);
				if (PKIStatusInfo.abortFlag != 0)
					throw new Asn1MissingRequiredException(_b, labels[5]);
			}
			else
				throw new Asn1MissingRequiredException(_b, labels[5]);

			if (_context.matchElemTag(
						(short) 128,
						(short) 32,
						0,
						_l,
						false))
			{
			
				revCerts=new RevRepContent_revCerts();
				revCerts.decode(_b, true, _l.value);
			}

			if (_context.matchElemTag(
						(short) 128,
						(short) 32,
						1,
						_l,
						false))
			{
			
				crls=new RevRepContent_crls();
				crls.decode(_b, true, _l.value);
			}

			if (!_context.expired())
			{
				Asn1Tag lastTag = _b.peekTag();
				if (lastTag.equals((short) 0, (short) 32, 16) ||
					lastTag.equals((short) 128, (short) 32, 0) ||
					lastTag.equals((short) 128, (short) 32, 1))
					
					throw new Asn1SeqOrderException();
				else
					return;
			}
		}
		catch (Asn1Exception e) { throw e; }
	}

	/**
	 * Encoding function.
	 */
	public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
	  throws Asn1Exception
	{
		int _totalLen = 0;

		if (crls != null)
			 _totalLen += crls.encode(_b, true);

		if (revCerts != null)
			 _totalLen += revCerts.encode(_b, true);

		if (status != null)
			 _totalLen += status.encode(_b, true);
		else
			throw new Asn1MissingRequiredException(labels[4]);

		if (PKIStatusInfo.abortFlag != 0)
			throw new Asn1MissingRequiredException(labels[4]);

		if (_explicit)
		  _totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
		return _totalLen;
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		_out.println(_varName + labels[1]);
		
					if (status != null)
						status.print(_out, labels[3], _level + 1);
		
					if (revCerts != null)
						revCerts.print(_out, labels[2], _level + 1);
		
					if (crls != null)
						crls.print(_out, labels[0], _level + 1);
			  
		indent(_out, _level);
		_out.println("");
	}

	public RevRepContent_status status;
	public RevRepContent_revCerts revCerts;
	public RevRepContent_crls crls;
	private static final long serialVersionUID = 55L;
	private static final String[] labels;
	static 
	{
		String[] _cs = new String[6];
		for(int _ii = 0; _ii < _cs.length; _ii++)
		{
			String _cv = "";
			
			// labels are stored masked: each char is XORed with a key rotating over five values
			char[] _cvc = _cv.toCharArray();
			for(int _i = 0; _i < _cvc.length; _i++)
			{
				switch (_i % 5) {
				case 0:
					_cvc[_i] ^= 7;
					break;
				case 1:
					_cvc[_i] ^= 24;
					break;
				case 2:
					_cvc[_i] ^= 52;
					break;
				case 3:
					_cvc[_i] ^= 116;
					break;
				default:
					_cvc[_i] ^= 46;
					break;
				}
			}
	
			_cs[_ii] = new String(_cvc).intern();
		}
		labels = _cs;
		setKey(AsnKeyStore.key);
	}

}
