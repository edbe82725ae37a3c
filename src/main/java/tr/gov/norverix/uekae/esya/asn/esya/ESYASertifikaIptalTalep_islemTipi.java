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
 * 
 * <I>ESYASertifikaIptalTalep_islemTipi</I> Java class for ESYASertifikaIptalTalepIslemTipi element from ASN.1
 * 
 * <PRE>
 * ESYASertifikaIptalTalepIslemTipi  ::= ENUMERATED { askiyaAl (0), askidanİndir (1), iptal (2)}
 * </PRE>
 */
public class ESYASertifikaIptalTalep_islemTipi extends Asn1Enumerated
{
	private static final long serialVersionUID = 55L;
	
	public static final int _ASKIYAAL = 0;
	public static final int _ASKIDANINDIR = 1;
	public static final int _IPTAL = 2;

	private static final String[] decodedStrings;

	static
	{
		// XOR-decode the string table, then register the runtime key
		String[] strings = { "", "", "", "", "" };
		int[] key = { 98, 29, 91, 109, 68 };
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

	protected static final ESYASertifikaIptalTalep_islemTipi _askiyaAl = new ESYASertifikaIptalTalep_islemTipi(_ASKIYAAL);
	protected static final ESYASertifikaIptalTalep_islemTipi _askidanIndir = new ESYASertifikaIptalTalep_islemTipi(_ASKIDANINDIR);
	protected static final ESYASertifikaIptalTalep_islemTipi _iptal = new ESYASertifikaIptalTalep_islemTipi(_IPTAL);

	public static final Decoder DECODER = new Decoder();
	
	// Constructor
	protected ESYASertifikaIptalTalep_islemTipi(int value_)
	{
		super(value_);
	}

	// Factory methods
	public static ESYASertifikaIptalTalep_islemTipi askiyaAl()
	{
		return _askiyaAl;
	}

	public static ESYASertifikaIptalTalep_islemTipi askidanIndir()
	{
		return _askidanIndir;
	}

	public static ESYASertifikaIptalTalep_islemTipi iptal()
	{
		return _iptal;
	}

	public static ESYASertifikaIptalTalep_islemTipi valueOf(int _value) throws Asn1InvalidEnumException
	{
		try
		{
			switch (_value)
			{
				case _ASKIYAAL:
					return askiyaAl();
				case _ASKIDANINDIR:
					return askidanIndir();
				case _IPTAL:
					return iptal();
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
			if (value == _ASKIYAAL || value == _ASKIDANINDIR || value == _IPTAL)
				return super.encode(_buf, _explicit);
			throw new Asn1InvalidEnumException(value);
		}
		catch (Asn1Exception _e)
		{
			throw _e;
		}
	}

	public int getValue()
	{
		return value;
	}

	public String toString()
	{
		switch (value)
		{
			case _ASKIYAAL:
				return decodedStrings[3];
			case _ASKIDANINDIR:
				return decodedStrings[4];
			case _IPTAL:
				return decodedStrings[2];
		}

		return decodedStrings[1];
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		_out.println(_varName + decodedStrings[0] + toString());
	}
	
	public static class Decoder implements Asn1BerDecoder
	{
		public Asn1Type decode(Asn1BerDecodeBuffer _decBuf, boolean _explicit, int _expTag) throws Asn1Exception,
				IOException
		{
			return ESYASertifikaIptalTalep_islemTipi.valueOf(_decBuf.decodeEnumValue(_explicit, _expTag));
		}
	}
}
