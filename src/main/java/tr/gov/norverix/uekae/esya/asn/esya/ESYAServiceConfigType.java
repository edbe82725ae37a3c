package tr.gov.norverix.uekae.esya.asn.esya;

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

/**
 * 
 * <I>ESYAServiceConfigType</I> Java class for ESYAServiceConfigType element from ASN.1
 * 
 * <PRE>
 * ESYAServiceConfigType ::= SEQUENCE
 * { configType ESYAServiceConfigType-configType}
 * </PRE>
 */
public class ESYAServiceConfigType extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public ESYAServiceConfigType_configType configType;

	public ESYAServiceConfigType()
	{
		configType = null;
		init();
	}

	public ESYAServiceConfigType(ESYAServiceConfigType_configType configType_)
	{
		configType = configType_;
	}

	public void init()
	{
		configType = null;
	}

	public void decode(Asn1BerDecodeBuffer _decBuf, boolean _explicit, int _expTag) throws Asn1Exception, IOException
	{
		try
		{
			int _seqLen;
			if (_explicit)
				_seqLen = matchTag(_decBuf, Asn1Tag.SEQUENCE);
			else
				_seqLen = _expTag;
			init();
			Asn1BerDecodeContext _lengthContext = new Asn1BerDecodeContext(_decBuf, _seqLen);
			IntHolder lengthHolder = new IntHolder();
			if (!_lengthContext.matchElemTag((short) 0, (short) 0, 10, lengthHolder, false))
				throw new Asn1MissingRequiredException(_decBuf, decodedStrings[0]);
			configType = ESYAServiceConfigType_configType.valueOf(_decBuf.decodeEnumValue(
					ESYAServiceConfigType_configType.TAG, true, lengthHolder.value));
			if (_esyaValues.forceMissingRequired)
				throw new Asn1MissingRequiredException(_decBuf, decodedStrings[0]);
			if (!_lengthContext.expired())
			{
				Asn1Tag tag = _decBuf.peekTag();
				if (tag.equals((short) 0, (short) 0, 10))
					throw new Asn1SeqOrderException();
			}
		}
		catch (Asn1Exception _e)
		{
			throw _e;
		}
	}

	public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception
	{
		int _seqLen = 0;
		try
		{
			if (configType != null)
				_seqLen += configType.encode(_buf, true);
			else
				throw new Asn1MissingRequiredException(decodedStrings[3]);
			if (_esyaValues.forceMissingRequired)
				throw new Asn1MissingRequiredException(decodedStrings[3]);
			if (_explicit)
				_seqLen += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _seqLen);
			return _seqLen;
		}
		catch (Asn1Exception _e)
		{
			throw _e;
		}
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		_out.println(_varName + decodedStrings[2]);
		if (configType != null)
			configType.print(_out, decodedStrings[1], _level + 1);
		indent(_out, _level);
		_out.println("");
	}

	private static final String[] decodedStrings;

	static
	{
		// XOR-decode the string table, then register the runtime key
		String[] strings = { "", "", "", "" };
		int[] key = { 53, 75, 99, 2, 8 };
		for (int i = 0; i < strings.length; i++)
		{
			char[] c = strings[i].toCharArray();
			for (int j = 0; j < c.length; j++)
				c[j] = (char) (c[j] ^ key[j % key.length]);
			strings[i] = new String(c).intern();
		}
		decodedStrings = strings;
		setKey(KeyConstants.AsnKeyStore);
	}
}
