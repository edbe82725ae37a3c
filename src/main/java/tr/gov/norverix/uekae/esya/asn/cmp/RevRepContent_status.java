package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class RevRepContent_status
	extends Asn1Type
{

	public RevRepContent_status()
	{
		elements = null;
	}
	
	public RevRepContent_status(
		int n)
	{
		this.elements = new PKIStatusInfo[n];
	}
	
	public RevRepContent_status(
		PKIStatusInfo[] _a)
	{
		this.elements = _a;
	}

	/**
	 * Return length of array.
	 */
	public int getLength()
	{
		return elements.length;
	}

	/**
	 * Decoding function.
	 */
	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _tlvLength)
	  throws Asn1Exception, IOException
	{
		int _abort = PKIStatusInfo.abortFlag;
		try {
			int _seqLen = _explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : _tlvLength;
			
			LinkedList _list = new LinkedList();
			Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, _seqLen);
			int _i = 0;
			while (!_context.expired())
			{
				Object _o = new PKIStatusInfo();
				((PKIStatusInfo)_o).decode(_b, true, _i);
				_list.add(_o);
				if (_abort != 0)
					break;
			}
			elements = new PKIStatusInfo[_list.size()];
			_list.toArray(elements);
			if (elements.length < 1)
				throw new Asn1ConsVioException (labels[1], elements.length);
		}
		catch (Asn1Exception e) { throw e; }
	}

	/**
	 * Encoding function.
	 */
	public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
	  throws Asn1Exception
	{
		int _abort = PKIStatusInfo.abortFlag;
		int _totalLen = 0;
		try {
			if (elements.length < 1)
				throw new Asn1ConsVioException (labels[0], elements.length);
		}
		catch (Asn1Exception e) { throw e; }
	
		for (int _i = elements.length - 1; _i >= 0; _i--)
		{
			_totalLen += elements[_i].encode(_b, true);
			if (_abort != 0)
				break;
		}
		if (_explicit)
		  _totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
		return _totalLen;
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		int _abort = PKIStatusInfo.abortFlag;
		if (elements != null)
		{
			for (int _i = 0; _i < elements.length; ++_i)
			{
				String _s = _varName + "" + _i + "";
				elements[_i].print(_out, _s, _level);
				if (_abort != 0)
					break;
			}
		}
	}

	public PKIStatusInfo[] elements;
	private static final long serialVersionUID = 55L;
	private static final String[] labels;
	static 
	{
		String[] _cs = new String[2];
		for(int _ii = 0; _ii < _cs.length; _ii++)
		{
			String _cv = "";
			
			// labels are stored masked: each char is XORed with a key rotating over five values
			char[] _cvc = _cv.toCharArray();
			for(int _i = 0; _i < _cvc.length; _i++)
			{
				switch (_i % 5) {
				case 0:
					_cvc[_i] ^= 34;
					break;
				case 1:
					_cvc[_i] ^= 101;
					break;
				case 2:
					_cvc[_i] ^= 66;
					break;
				case 3:
					_cvc[_i] ^= 73;
					break;
				default:
					_cvc[_i] ^= 88;
					break;
				}
			}
	
			_cs[_ii] = new String(_cvc).intern();
		}
		labels = _cs;
		setKey(AsnKeyStore.key);
	}

}
