package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Java class for ESYAServiceConfigType-configType Enumerated element from ASN.1
 * 
 * <PRE>
 * ESYAServiceConfigType-configType ::= ENUMERATED { _UNDEFINED_ (0), esya (1), mobil (2), ekk (3)}
 * </PRE>
 */
public class ESYAServiceConfigType_configType extends Asn1Enumerated
{
	private static final long serialVersionUID = 55L;
	public static final int _UNDEFINED_ = 0;
	public static final int _ESYA = 1;
	public static final int _MOBIL = 2;
	public static final int _EKK = 3;

	private static final String[] decodedStrings;

	static
	{
		// XOR-decode the string table, then register the runtime key
		String[] strings = { "", "", "", "", "", "" };
		int[] key = { 43, 69, 108, 35, 43 };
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

	protected static final ESYAServiceConfigType_configType _undefined_ = new ESYAServiceConfigType_configType(_UNDEFINED_);
	protected static final ESYAServiceConfigType_configType _esya = new ESYAServiceConfigType_configType(_ESYA);
	protected static final ESYAServiceConfigType_configType _mobil = new ESYAServiceConfigType_configType(_MOBIL);
	protected static final ESYAServiceConfigType_configType _ekk = new ESYAServiceConfigType_configType(_EKK);

	public static final Decoder DECODER = new Decoder();
	
	// Constructor
	protected ESYAServiceConfigType_configType(int value_)
	{
		super(value_);
	}

	// Factory methods
	public static ESYAServiceConfigType_configType undefined_()
	{
		return _undefined_;
	}

	public static ESYAServiceConfigType_configType esya()
	{
		return _esya;
	}

	public static ESYAServiceConfigType_configType mobil()
	{
		return _mobil;
	}

	public static ESYAServiceConfigType_configType ekk()
	{
		return _ekk;
	}

	public static ESYAServiceConfigType_configType valueOf(int _value) throws Asn1InvalidEnumException
	{
		try
		{
			switch (_value)
			{
				case _UNDEFINED_:
					return undefined_();
				case _ESYA:
					return esya();
				case _MOBIL:
					return mobil();
				case _EKK:
					return ekk();
			}

			throw new Asn1InvalidEnumException(_value);
		}
		catch (Asn1InvalidEnumException _e)
		{
			throw _e;
		}
	}

	public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception
	{
		try
		{
			if (value == _UNDEFINED_ || value == _ESYA || value == _MOBIL || value == _EKK)
				return super.encode(_buf, _explicit);
			throw new Asn1InvalidEnumException(value);
		}
		catch (Asn1Exception _e)
		{
			throw _e;
		}
	}

	public String toString()
	{
		switch (value)
		{
			case _UNDEFINED_:
				return decodedStrings[2];
			case _ESYA:
				return decodedStrings[4];
			case _MOBIL:
				return decodedStrings[0];
			case _EKK:
				return decodedStrings[1];
		}

		return decodedStrings[3];
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		_out.println(_varName + decodedStrings[5] + toString());
	}
	
	public static class Decoder implements Asn1BerDecoder
	{
		public Asn1Type decode(Asn1BerDecodeBuffer _decBuf, boolean _explicit, int _expTag) throws Asn1Exception,
				IOException
		{
			return ESYAServiceConfigType_configType.valueOf(_decBuf.decodeEnumValue(_explicit, _expTag));
		}
	}

}
