/*
 * Holds the four required parts of a root certificate entry (raw certificate bytes, serial number,
 * issuer name and subject name) and reads and writes them as a BER SEQUENCE of context tags [0] to
 * [3] through the ASN.1 runtime. decode fills the public fields in tag order from a buffer, encode
 * writes them back, and print dumps them with labels. All three take their text from the static
 * errorMessages table built at class load. Both decode and encode only succeed when
 * KokSertifikaTipi.AuthKeys equals 0, and encode needs every field non-null.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class DepoASNSilinecekKokSertifika extends Asn1Type
{

	/**
	 * Content of the root certificate as an octet string, tagged [0] primitive; null until a
	 * constructor, direct assignment or decode sets it.
	 */
	public Asn1OctetString kokSertifikaValue;
	/**
	 * Serial number, tagged [1] primitive.
	 */
	public Asn1BigInteger kokSerialNumber;
	/**
	 * Issuer and subject names are tagged [2] and [3] with the constructed bit (32) set, because a
	 * Name is itself a structure.
	 */
	public Name kokIssuerName;
	public Name kokSubjectName;

	/**
	 * Indexed text for exceptions and print labels: decode uses slots 9 to 12, encode slots 0 to
	 * 3, print slots 4 to 8.
	 */
	private static final String errorMessages[]; 
	static { 
		// XOR-decodes the string table
		String temp[] = new String[13];
		// i picks the switch branch and j the slot to fill. Starting at -1 sends the first pass to
		// default, which fills slot 0. Each case then moves on one slot until case 11 fills slot
		// 12 and leaves the loop.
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
				// Each character is XORed with one of five keys chosen by its position modulo 5,
				// so the key pattern repeats every five characters.
				ac[l] = (char)(ac[l] ^ ((l % 5 != 0) ? ((l % 5 != 1) ? ((l % 5 != 2) ? ((l % 5 != 3) ? '\004' : 'V') : '\027') : 'h') : '*'));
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
				j = 5;
				s = "";
				i = 4;
				break;

			case 4:
				temp[j] = s1;
				j = 6;
				s = "";
				i = 5;
				break;

			case 5:
				temp[j] = s1;
				j = 7;
				s = "";
				i = 6;
				break;

			case 6:
				temp[j] = s1;
				j = 8;
				s = "";
				i = 7;
				break;

			case 7:
				temp[j] = s1;
				j = 9;
				s = "";
				i = 8;
				break;

			case 8:
				temp[j] = s1;
				j = 10;
				s = "";
				i = 9;
				break;

			case 9:
				temp[j] = s1;
				j = 11;
				s = "";
				i = 10;
				break;

			case 10:
				temp[j] = s1;
				j = 12;
				s = "";
				i = 11;
				break;

			case 11:
				temp[j] = s1;
				break label0;
			}
		} while(true);
		errorMessages = temp;
		setKey(KeyConsts.AsnKeyStore);
	}
	/**
	 * Leaves all fields null; decode or direct assignment must fill them before encode is called.
	 */
	public DepoASNSilinecekKokSertifika()
	{
		init();
	}

	public DepoASNSilinecekKokSertifika(Asn1OctetString kokSertifikaValue_, Asn1BigInteger kokSerialNumber_, Name kokIssuerName_, Name kokSubjectName_)
	{
		kokSertifikaValue = kokSertifikaValue_;
		kokSerialNumber = kokSerialNumber_;
		kokIssuerName = kokIssuerName_;
		kokSubjectName = kokSubjectName_;
	}

	/**
	 * Wraps the raw bytes in a new Asn1OctetString; the other three arguments are stored as given.
	 */
	public DepoASNSilinecekKokSertifika(byte kokSertifikaValue_[], Asn1BigInteger kokSerialNumber_, Name kokIssuerName_, Name kokSubjectName_)
	{
		kokSertifikaValue = new Asn1OctetString(kokSertifikaValue_);
		kokSerialNumber = kokSerialNumber_;
		kokIssuerName = kokIssuerName_;
		kokSubjectName = kokSubjectName_;
	}

	/**
	 * Clears every field; decode calls this first so a reused object keeps no values from an
	 * earlier decode.
	 */
	public void init()
	{
		kokSertifikaValue = null;
		kokSerialNumber = null;
		kokIssuerName = null;
		kokSubjectName = null;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
			throws Asn1Exception, IOException
	{
		// Checked after each element is read; when false, decode stops with a missing-required
		// error even though the element was consumed.
		boolean flag = KokSertifikaTipi.AuthKeys == 0;
		try
		{
			int len = 0;
			// With explicit true, the SEQUENCE tag and its length are read here; otherwise the
			// caller has already consumed the tag and passes the content length.
			if (explicit)
			{
				try
				{
					len = matchTag(buffer, Asn1Tag.SEQUENCE);
				}
				catch(Asn1Exception e)
				{
					throw e;
				}
			}
			else
			{
				len = implicitLength;
			}
			init();
			// The context limits element matching to the len bytes of SEQUENCE content.
			Asn1BerDecodeContext ctxt = new Asn1BerDecodeContext(buffer, len);
			IntHolder lenHolder = new IntHolder();

			// With its last argument true, matchElemTag consumes a matching tag and length and
			// leaves the content length in lenHolder; a missing [0] goes to the else branch.
			if (ctxt.matchElemTag((short)0x80, (short)0, 0, lenHolder, true))
			{
				int elemStart = buffer.getByteCount();
				kokSertifikaValue = new Asn1OctetString();
				kokSertifikaValue.decode(buffer, false, lenHolder.value);
				// elemLen is the number of bytes the content decode actually consumed. A mismatch
				// with the declared length raises Asn1InvalidLengthException, unless the declared
				// length is -9999.
				int elemLen = buffer.getByteCount() - elemStart;
				try
				{
					if (elemLen != lenHolder.value && lenHolder.value != -9999)
						throw new Asn1InvalidLengthException();
				}
				catch(Asn1Exception e)
				{
					throw e;
				}
				if (!flag)
					throw new Asn1MissingRequiredException(buffer, errorMessages[11]);
				try
				{
				// Elements are matched strictly in the order [1], [2], [3]; an absent one raises a
				// missing-required error, so none of them is optional.
				if (!ctxt.matchElemTag((short)0x80, (short)0, 1, lenHolder, true))
					throw new Asn1MissingRequiredException(buffer, errorMessages[9]);
				kokSerialNumber = new Asn1BigInteger();
				kokSerialNumber.decode(buffer, false, lenHolder.value);
				if (!flag)
					throw new Asn1MissingRequiredException(buffer, errorMessages[9]);
				}
				catch(Asn1Exception e)
				{
					throw e;
				}
				try
				{
					if (!ctxt.matchElemTag((short)0x80, (short)32, 2, lenHolder, true))
						throw new Asn1MissingRequiredException(buffer, errorMessages[12]);
				}
				catch(Asn1Exception e)
				{
					throw e;
				}
				elemStart = buffer.getByteCount();
				kokIssuerName = new Name();
				kokIssuerName.decode(buffer, false, lenHolder.value);
				elemLen = buffer.getByteCount() - elemStart;
				try
				{
				if (elemLen != lenHolder.value && lenHolder.value != -9999)
					throw new Asn1InvalidLengthException();
				}
				catch (Asn1Exception e) {
					throw e;
				}
				if (!flag)
					throw new Asn1MissingRequiredException(buffer, errorMessages[12]);
				try
				{
					if (!ctxt.matchElemTag((short)0x80, (short)32, 3, lenHolder, true))
						throw new Asn1MissingRequiredException(buffer, errorMessages[10]);
				}
				catch (Asn1Exception e) {
					throw e;
				}
				elemStart = buffer.getByteCount();
				kokSubjectName = new Name();
				kokSubjectName.decode(buffer, false, lenHolder.value);
				elemLen = buffer.getByteCount() - elemStart;
				try
				{
				if (elemLen != lenHolder.value && lenHolder.value != -9999)
					throw new Asn1InvalidLengthException();
				}
				catch(Asn1Exception e)
				{
					throw e;
				}
				if (!flag)
					throw new Asn1MissingRequiredException(buffer, errorMessages[10]);
				

				try
				{
				// Leftover content is checked after the four elements. If the next tag is one of
				// [0] to [3], a field is repeated, so Asn1SeqOrderException is thrown; any other
				// tag returns without reading the rest.
				if (!ctxt.expired())
				{
					Asn1Tag asn1tag = buffer.peekTag();
					try
					{
						try
						{
							if (!asn1tag.equals((short)0x80, (short)0, 0)
									&& !asn1tag.equals((short)0x80, (short)0, 1)
									&& !asn1tag.equals((short)0x80, (short)32, 2))
							{
								if (!asn1tag.equals((short)0x80, (short)32, 3))
									return;
							}
						}
						catch(Asn1Exception e)
						{
							throw e;
						}
						throw new Asn1SeqOrderException();
					}
					catch(Asn1Exception e)
					{
						throw e;
					}
				}
				}
				catch(Asn1Exception e)
				{
					throw e;
				}
			} else
			{
				try
				{
					throw new Asn1MissingRequiredException(buffer, errorMessages[11]);
				}
				catch(Asn1Exception e)
				{
					throw e;
				}
			}
		}
		catch (Asn1Exception e)
		{
			throw e;
		}
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception
	{
		// Same condition as in decode: if it is false, a missing-required error follows each
		// written field.
		boolean flag = KokSertifikaTipi.AuthKeys == 0;
		int totalLen = 0;
		try
		{
		// The encode buffer fills from its end backwards, so fields are written in reverse, [3]
		// first and [0] last, and they come out in [0] to [3] order.
		if (kokSubjectName != null)
		{
			int elemLen = 0;
			int valueLen = 0;
			valueLen = kokSubjectName.encode(buffer, false);
			elemLen += valueLen;
			// Tag and length go in after the content because the length must be known first. A
			// 40-byte name adds 40 plus a one-byte tag and a one-byte length, giving 42.
			elemLen += buffer.encodeTagAndLength((short)0x80, (short)32, 3, valueLen);
			totalLen += elemLen;
			if (!flag)
				throw new Asn1MissingRequiredException(errorMessages[2]);
		}
		else
		{
			try
			{
				// A null field is an error, not an omitted element.
				throw new Asn1MissingRequiredException(errorMessages[2]);
			}
			catch (Asn1Exception e) {
				throw e;
			}
			}
		}
		catch(Asn1Exception e)
		{
			throw e;
		}

		try
		{
		if (kokIssuerName != null)
		{
			int elemLen = 0;
			int valueLen = 0;
			valueLen = kokIssuerName.encode(buffer, false);
			elemLen += valueLen;
			elemLen += buffer.encodeTagAndLength((short)0x80, (short)32, 2, valueLen);
			totalLen += elemLen;
			if (!flag)
				throw new Asn1MissingRequiredException(errorMessages[0]);
		}
		else
		{
			try
			{
				throw new Asn1MissingRequiredException(errorMessages[0]);
			}
			catch(Asn1Exception e)
			{
				throw e;
			}
			}
		}
		catch(Asn1Exception e)
		{
			throw e;
		}

		try
		{
		if (kokSerialNumber != null)
		{
			int elemLen = 0;
			int valueLen = 0;
			valueLen = kokSerialNumber.encode(buffer, false);
			elemLen += valueLen;
			elemLen += buffer.encodeTagAndLength((short)0x80, (short)0, 1, valueLen);
			totalLen += elemLen;
			if (!flag)
				throw new Asn1MissingRequiredException(errorMessages[3]);
		}
		else
		{
			try
			{
				throw new Asn1MissingRequiredException(errorMessages[3]);
			}
			catch(Asn1Exception e)
			{
				throw e;
			}
			}
		}
		catch(Asn1Exception e)
		{
			throw e;
		}

		try
		{
		if (kokSertifikaValue != null)
		{
			int elemLen = 0;
			int valueLen = 0;
			valueLen = kokSertifikaValue.encode(buffer, false);
			elemLen += valueLen;
			elemLen += buffer.encodeTagAndLength((short)0x80, (short)0, 0, valueLen);
			totalLen += elemLen;
			if (!flag)
				throw new Asn1MissingRequiredException(errorMessages[1]);
		}
		else
		{
			try
			{
				throw new Asn1MissingRequiredException(errorMessages[1]);
			}
			catch(Asn1Exception e)
			{
				throw e;
			}
			}
		}
		catch(Asn1Exception e)
		{
			throw e;
		}
		// The SEQUENCE header is written last so it ends up in front of the content. For example,
		// 300 content bytes get a 1-byte tag and a 3-byte long-form length, returning 304.
		if (explicit)
		{
			int explicitLen = 0;
			explicitLen += totalLen;
			explicitLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
			totalLen = explicitLen;
		}
		// The result counts every byte this call added to the buffer.
		return totalLen;
	}

	/**
	 * Prints the varName line, then each non-null field one level deeper, then an indented blank
	 * line; null fields are skipped without output.
	 */
	public void print(PrintStream ps, String varName, int level)
	{
		try
		{
		indent(ps, level);
		ps.println(varName + errorMessages[6]);
		if (kokSertifikaValue != null)
			kokSertifikaValue.print(ps, errorMessages[5], level + 1);
		}
		catch(Asn1InvalidLengthException e)
		{
			throw e;
		}

		try
		{
		if (kokSerialNumber != null)
			kokSerialNumber.print(ps, errorMessages[7], level + 1);
		}
		catch(Asn1InvalidLengthException e)
		{
			throw e;
		}

		try
		{
		if (kokIssuerName != null)
			kokIssuerName.print(ps, errorMessages[8], level + 1);
		}
		catch(Asn1InvalidLengthException e)
		{
			throw e;
		}

		try
		{
		if (kokSubjectName != null)
			kokSubjectName.print(ps, errorMessages[4], level + 1);
		}
		catch(Asn1InvalidLengthException e)
		{
			throw e;
		}
		indent(ps, level);
		ps.println("");
	}

	private static final long serialVersionUID = 55L;
}
