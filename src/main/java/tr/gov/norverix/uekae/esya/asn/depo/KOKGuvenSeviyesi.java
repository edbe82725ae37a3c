/*
 * Represents an ASN.1 ENUMERATED trust level limited to the values 1, 2 and 3, each backed by one
 * shared instance created at class load. valueOf and the nested Decoder map integers onto those
 * instances, so decoded values can be compared by identity. encode rejects any other value before
 * delegating to Asn1Enumerated. toString and print take their text from the labels table built in
 * the static block.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class KOKGuvenSeviyesi extends Asn1Enumerated
{
	public static final int _KANUNI = 1;
	public static final int _KURUMSAL = 2;
	public static final int _KISISEL = 3;
	protected static final KOKGuvenSeviyesi _kanuni;
	protected static final KOKGuvenSeviyesi _kurumsal;
	protected static final KOKGuvenSeviyesi _kisisel;
	private static final String labels[];
	static
	{
		// XOR-decodes the string table
		String temp[] = new String[5];
		// The first pass takes the default branch and fills slot 0; cases 0 to 3 then fill slots 1
		// to 4, and case 3 ends the loop.
		int i = -1;
		int j = 0;
		String s = "";
		label0:
		do
		{
			char ac[] = s.toCharArray();
			int k = ac.length;
			for(int l = 0; k > l;)
			{
				ac[l] = (char)(ac[l] ^ ((l % 5 != 0) ? ((l % 5 != 1) ? ((l % 5 != 2) ? ((l % 5 != 3) ? 'b' : 'j') : 'd') : '\007') : 'P'));
				l++;
			}
			String s1 = new String(ac);
			s1 = s1.intern();
			switch(i)
			{
			default:
				temp[j] = s1;
				j = 1;
				s = "";
				i = 0;
				break;

			case 0:
				temp[j] = s1;
				j = 2;
				s = "";
				i = 1;
				break;

			case 1:
				temp[j] = s1;
				j = 3;
				s = "";
				i = 2;
				break;

			case 2:
				temp[j] = s1;
				j = 4;
				s = "";
				i = 3;
				break;

			case 3:
				temp[j] = s1;
				break label0;
			}
		} while(true);
		labels = temp;
		setKey(KeyConsts.AsnKeyStore);
		// The instances are created in the same static block after labels is assigned, so they
		// exist before any factory method can return them.
		_kanuni = new KOKGuvenSeviyesi(1);
		_kurumsal = new KOKGuvenSeviyesi(2);
		_kisisel = new KOKGuvenSeviyesi(3);
	}

	/**
	 * Protected so that callers get instances only through the factory methods or valueOf.
	 */
	protected KOKGuvenSeviyesi(int value_)
	{
		super(value_);
	}

	public static KOKGuvenSeviyesi kanuni()
	{
		return _kanuni;
	}

	public static KOKGuvenSeviyesi kurumsal()
	{
		return _kurumsal;
	}

	public static KOKGuvenSeviyesi kisisel()
	{
		return _kisisel;
	}

	/**
	 * Returns the shared instance for 1, 2 or 3, so valueOf(2) yields the same object as
	 * kurumsal(). Any other number throws Asn1InvalidEnumException.
	 */
	public static KOKGuvenSeviyesi valueOf(int value_)
			throws Asn1InvalidEnumException
	{
		try
		{
		switch(value_)
		{
		case 1:
			return kanuni();

		case 2:
			return kurumsal();

		case 3:
			return kisisel();
		}
			throw new Asn1InvalidEnumException(value_);
		}
		catch (Asn1InvalidEnumException e) {
			throw e;
		}
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception
	{
		try
		{
		// Checks the value before anything is written, so an out-of-range value never reaches the
		// buffer.
		if (value != 1 && value != 2 && value != 3)
			throw new Asn1InvalidEnumException(value);
		}
		catch (Asn1Exception e) {
			throw e;
		}
		return super.encode(buffer, explicit);
	}

	public int getValue()
	{
		return value;
	}

	public String toString()
	{
		try
		{
		// Labels are not stored in value order: 1 maps to slot 2, 2 to slot 3, 3 to slot 1, and
		// anything else to slot 4. Slot 0 is the text print puts between varName and this result.
		switch(value)
		{
		case 1:
			return labels[2];

		case 2:
			return labels[3];

		case 3:
			return labels[1];
		}
		return labels[4];
		}
		catch (Asn1InvalidEnumException e) {
			throw e;
		}
	}

	public void print(PrintStream ps, String varName, int level)
	{
		indent(ps, level);
		ps.println(varName + labels[0] + toString());
	}

	public static class Decoder
			implements Asn1BerDecoder
	{

		/**
		 * Reads the enumerated integer, then valueOf converts it, so an unknown value fails during
		 * decoding instead of producing a new object.
		 */
		public Asn1Type decode(Asn1BerDecodeBuffer buffer, boolean explicit,
				int implicitLen)
				throws Asn1Exception, IOException
		{
			return KOKGuvenSeviyesi.valueOf(buffer.decodeEnumValue(explicit,
					implicitLen));
		}

		public Decoder()
		{
		}
	}

	/**
	 * Shared decoder instance; it holds no state, so one object serves every caller.
	 */
	public static final Decoder DECODER = new Decoder();
	private static final long serialVersionUID 
	= 55L;

}
