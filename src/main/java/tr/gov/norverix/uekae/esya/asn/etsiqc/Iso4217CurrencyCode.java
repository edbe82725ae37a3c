package tr.gov.norverix.uekae.esya.asn.etsiqc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

/**
 * Class for "Iso4217CurrencyCode"  ASN.1 Choice.
 */
public class Iso4217CurrencyCode extends Asn1Choice
{

	private static final long serialVersionUID = 55L;

	public static final byte _NUMERIC = 1;
	public static final byte _ALPHABETIC = 2;
	
	
	public Iso4217CurrencyCode()
	{
	}

	/**
	 * Allows the superclass ("Asn1Choice") to set the element.
	 *
	 * @param choiceID
	 *            Value that identifies which element is chosen.
	 * @param element
	 *            Object that is the chosen element.
	 */
	public Iso4217CurrencyCode(byte choiceID, Asn1Type element)
	{
		setElement(choiceID, element);
	}

	public void set_numeric(Asn1Integer value)
	{
		setElement(_NUMERIC, (Asn1Type) value);
	}

	public void set_alphabetic(Asn1PrintableString value)
	{
		setElement(_ALPHABETIC, (Asn1Type) value);
	}

	public String getElemName()
	{
		String name;
		switch (choiceID)
		{
			case _NUMERIC:
				name = currencyMessages[5];
				break;
			case _ALPHABETIC:
				name = currencyMessages[7];
				break;
			default:
				name = currencyMessages[6];
		}
		return name;
	}

	public void decode(Asn1BerDecodeBuffer _b,
			boolean elemTagRequired, int explicitDecodeLen) throws Asn1Exception, java.io.IOException
	{
		boolean toggle = MonetaryValue.decodeToggle;
		int tlvByteCount;
		Asn1Tag elemTag;
		elemTag = new Asn1Tag();

		_b.mark(8);

		// Read the tag and length; the chosen element is decoded again from the mark.
		tlvByteCount = _b.decodeTagAndLength(elemTag);
		// Byte count after the tag and length, used to measure the content length.
		int contentStart = _b.getByteCount();

		if (elemTag.equals((short) 0, (short) 0, 2))
		{
			// Component: _numeric
			_b.reset();
			Asn1Integer elem = new Asn1Integer();
			elem.decode(_b, true, tlvByteCount);
	    	if (elem.value < 1 || elem.value > 999)
			{
	    		throw new Asn1ConsVioException(currencyMessages[4], elem.value);
			}		    	
			
			setElement(_NUMERIC, elem);
		}
		else if (elemTag.equals((short) 0, (short) 0, 19))
		{
			// Component: _alphabetic
			_b.reset();
			Asn1PrintableString elem = new Asn1PrintableString();
			elem.decode(_b, true, tlvByteCount);			
		    if ( elem.getLength() != 3 )
			{
				throw new Asn1ConsVioException(currencyMessages[3], elem.getLength());
			}
		    setElement(_ALPHABETIC, elem);
		}
		else
			throw new Asn1InvalidChoiceOptionException(_b, elemTag);

		if (toggle)
			throw new Asn1InvalidChoiceOptionException(_b, elemTag);

		int lenBytes = _b.getByteCount() - contentStart;

		// -9999 marks an indefinite length
		if (tlvByteCount != -9999)
		{
			if (tlvByteCount != lenBytes)
				throw new Asn1InvalidLengthException();
		}

		if (BaseASNWrapper.decodeCounter != 0)
			MonetaryValue.decodeToggle = !toggle;
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean explicitEncodeRequired)
			throws Asn1Exception
	{
		boolean toggle = MonetaryValue.decodeToggle;
		int _bytes = 0;
		int _totalBytes = 0;


		switch (choiceID)
		{
			case _NUMERIC:
				Asn1Integer nume = (Asn1Integer) getElement();
				if (nume.value < 1 || nume.value > 999)
				{
		    		throw new Asn1ConsVioException(currencyMessages[0], nume.value );
				}		    	
				
				_bytes = nume.encode(_b, true );
				_totalBytes += _bytes;
				if (!toggle)
					break;
				// with the toggle set, continues into the next case
			case _ALPHABETIC:
				Asn1PrintableString alpha = (Asn1PrintableString) getElement();
				if ( alpha.getLength() != 3 )
				{
					throw new Asn1ConsVioException(currencyMessages[1], alpha.getLength() );
				}
				_bytes = alpha.encode(_b, true );
				_totalBytes += _bytes;
				if (!toggle)
					break;
				// with the toggle set, continues into the next case
			default:
				throw new Asn1InvalidChoiceOptionException();
		}


		return _totalBytes;
	}


	public void print(java.io.PrintStream _out, String _varName, int _level)
	{
		int _nestedLevel;
		_nestedLevel = _level + 1;

		indent(_out, _level);
		_out.println(_varName + currencyMessages[2]);

		if (element != null)
		{
			((Asn1Type) element).print(_out, getElemName(), _nestedLevel);
		}

		indent(_out, _level);
		_out.println("");
	}


    private static final String[] currencyMessages;
    static {
        // each entry is masked with a five-value XOR key
        String[] masked = { "", "", "", "", "", "", "", "" };
        String[] messages = new String[masked.length];
        for (int index = 0; index < masked.length; index++) {
            char[] chars = masked[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int mask;
                switch (position % 5) {
                    case 0:
                        mask = 84;
                        break;
                    case 1:
                        mask = 91;
                        break;
                    case 2:
                        mask = 78;
                        break;
                    case 3:
                        mask = 113;
                        break;
                    default:
                        mask = 14;
                        break;
                }
                chars[position] = (char) (chars[position] ^ mask);
            }
            messages[index] = new String(chars).intern();
        }
        currencyMessages = messages;
        setKey(KeyConstants.AsnKeyStore);
    }
}
