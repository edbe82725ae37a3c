package tr.gov.norverix.uekae.esya.asn.etsiqc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

/**
 * Class for "MonetaryValue" ASN.1 Sequence.
 */

public class MonetaryValue extends Asn1Type
{
	private static final long serialVersionUID = 55L;

	public Iso4217CurrencyCode currency;
	public Asn1Integer amount;
	public Asn1Integer exponent;
	public static boolean decodeToggle;

	public MonetaryValue()
	{
		init();
	}

	public MonetaryValue(Iso4217CurrencyCode currency_,
			Asn1Integer amount_, Asn1Integer exponent_)
	{

		currency = currency_;

		amount = amount_;

		exponent = exponent_;
	}

	public MonetaryValue(Iso4217CurrencyCode currency_, long amount_, long exponent_)
	{

		currency = currency_;

		amount = new Asn1Integer(amount_);

		exponent = new Asn1Integer(exponent_);
	}

	public void init()
	{
		currency = null;
		amount = null;
		exponent = null;
	}

	public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int expectedContentLength)
	throws Asn1Exception, java.io.IOException
	{
		boolean toggle = decodeToggle;
		int _l = expectedContentLength;
		IntHolder holder;
        Asn1Tag t;



		if (explicit)

			_l = matchTag(_b, Asn1Tag.SEQUENCE);


		init();

		Asn1BerDecodeContext context = new Asn1BerDecodeContext(_b, _l);

		holder = new IntHolder();

		/* Component: currency */

		if (context.expired())
			throw new Asn1MissingRequiredException(_b, monetaryMessages[6]);

		t = _b.peekTag();
		if (!(t.equals((short)0, (short)0, 2)) && !(t.equals((short)0, (short)0, 19)))
			throw new Asn1MissingRequiredException(_b, monetaryMessages[4]);

		currency = new Iso4217CurrencyCode();
		((Iso4217CurrencyCode)currency).decode(_b, true, holder.value);
		if (toggle)
		{
			BaseASNWrapper.decodeCounter += 1;
			throw new Asn1MissingRequiredException(_b, monetaryMessages[4]);
		}

		/* Component: amount */

		if (context.matchElemTag((short) 0, (short) 0, 2, holder, false))
		{

			amount = new Asn1Integer();

			amount.decode(_b, true, holder.value);



		}
		else
		{

			throw new Asn1MissingRequiredException(_b,
					monetaryMessages[5]);

		}
		/* Component: exponent */


		if (context.matchElemTag((short) 0, (short) 0, 2, holder, false))
		{

			exponent = new Asn1Integer();

			exponent.decode(_b, true, holder.value);



		}
		else
		{

			throw new Asn1MissingRequiredException(_b,
					monetaryMessages[3]);

		}


		/* This NULL test ensures no optional elements out of order */
		if (!context.expired())
		{
			t = _b.peekTag();

			/* Check for unexpected element */
			if (t.equals((short) 0, (short) 0, 2))
				throw new Asn1SeqOrderException(); /* Mandatory element out of order */

		}

	}

	public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
	throws Asn1Exception
	{
		boolean toggle = decodeToggle;
		int _bytes;
		int _totalBytes = 0;

		/* Component: exponent */


		if (exponent == null)
			throw new Asn1MissingRequiredException(monetaryMessages[0]);

		_bytes = exponent.encode(_b, true);
		_totalBytes += _bytes;

		if (toggle)
			throw new Asn1MissingRequiredException(monetaryMessages[0]);

		/* Component: amount */


		if (amount == null)
			throw new Asn1MissingRequiredException(monetaryMessages[1]);

		_bytes = amount.encode(_b, true);
		_totalBytes += _bytes;

		/* Component: currency */

		if (currency == null)
			throw new Asn1MissingRequiredException(monetaryMessages[2]);

		_bytes = ((Iso4217CurrencyCode) currency).encode(_b, true);
		_totalBytes += _bytes;


		if (explicit)

			_totalBytes += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalBytes);

		return _totalBytes;
	}

	public void print(java.io.PrintStream _out, String _varName, int _level)
	{
		int _nestedLevel;

		_nestedLevel = _level + 1;

		indent(_out, _level);
		_out.println(_varName + monetaryMessages[7]);

		if (currency != null)
			((Iso4217CurrencyCode) currency).print(_out, monetaryMessages[8], _nestedLevel);

		if (amount != null)
			amount.print(_out, monetaryMessages[9], _nestedLevel);

		if (exponent != null)
			exponent.print(_out, monetaryMessages[10], _nestedLevel);

		indent(_out, _level);
		_out.println("");
	}


    private static final String[] monetaryMessages;
    static {
        // each entry is masked with a five-value XOR key
        String[] masked = { "", "", "", "", "", "", "", "", "", "", "" };
        String[] messages = new String[masked.length];
        for (int index = 0; index < masked.length; index++) {
            char[] chars = masked[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int mask;
                switch (position % 5) {
                    case 0:
                        mask = 7;
                        break;
                    case 1:
                        mask = 91;
                        break;
                    case 2:
                        mask = 121;
                        break;
                    case 3:
                        mask = 106;
                        break;
                    default:
                        mask = 116;
                        break;
                }
                chars[position] = (char) (chars[position] ^ mask);
            }
            messages[index] = new String(chars).intern();
        }
        monetaryMessages = messages;
        setKey(KeyConstants.AsnKeyStore);
    }
}
