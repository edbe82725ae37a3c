package tr.gov.norverix.uekae.esya.asn.crmf;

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

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/*
    PKMACValue ::= SEQUENCE {
        algId         AlgorithmIdentifier,
        value         BIT STRING
    }
 */
public class PKMACValue extends Asn1Type {
	private static final long serialVersionUID = 55L;

	public AlgorithmIdentifier algId;
	public Asn1BitString value;

    public PKMACValue() {
        init();
    }

    public PKMACValue(AlgorithmIdentifier algId, Asn1BitString value) {
        this.algId = algId;
        this.value = value;
    }

    public void init() {
        algId = null;
        value = null;
    }

	// Override methods of base class ---------------------------------------------------------------------------------------------------------

	public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implLen) throws Asn1Exception, java.io.IOException
	{
		boolean flag = CertId.controlFlag;
		int explicitTagLen;
		try {
			explicitTagLen = explicit
					? matchTag(_b, Asn1Tag.SEQUENCE)
					: implLen;
		} catch (Asn1Exception e) {
			throw e;
		}
		int totalLen = explicitTagLen;

		init();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext (_b, totalLen);
		IntHolder lenHolder = new IntHolder();

		try {
			if (!context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
				throw new Asn1MissingRequiredException(_b, pkmacLabels[6]);
			}
			this.algId = new AlgorithmIdentifier();
			this.algId.decode(_b, true, lenHolder.value);
			if (flag) {
				throw new Asn1MissingRequiredException(_b, pkmacLabels[6]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		try {
			if (!context.matchElemTag((short) 0, (short) 0, 3, lenHolder, false)) {
				throw new Asn1MissingRequiredException(_b, pkmacLabels[5]);
			}
			this.value = new Asn1BitString();
			this.value.decode(_b, true, lenHolder.value);
			if (flag) {
				throw new Asn1MissingRequiredException(_b, pkmacLabels[5]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		if (context.expired()) {
			return;
		}
		Asn1Tag tag = _b.peekTag();
		try {
			if (!tag.equals((short) 0, (short) 32, 16) && !tag.equals((short) 0, (short) 0, 3)) {
				return;
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		try {
			throw new Asn1SeqOrderException();
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception
	{
		boolean flag = CertId.controlFlag;
		int totalLen = 0;
		int lastLen = 0;
		try {
			if (value != null) {
				lastLen = value.encode(_b, true);
				totalLen += lastLen;
				if (flag) {
					throw new Asn1MissingRequiredException(pkmacLabels[0]);
				}
			} else {
				throw new Asn1MissingRequiredException(pkmacLabels[0]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		try {
			if (algId != null) {
				lastLen = algId.encode(_b, true);
				totalLen += lastLen;
				if (flag) {
					throw new Asn1MissingRequiredException(pkmacLabels[1]);
				}
			} else {
				throw new Asn1MissingRequiredException(pkmacLabels[1]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		if (explicit) {
			totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
			return totalLen;
		}
		return totalLen;
	}

	public void print(java.io.PrintStream _out, String _varName, int _level)
	{
		try {
			indent(_out,_level);
			_out.println(_varName + pkmacLabels[3]);
			if (algId != null) {
				algId.print(_out, pkmacLabels[4], _level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}
		try {
			if (value != null) {
				value.print(_out, pkmacLabels[2], _level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}
		indent(_out,_level);
		_out.println("");
	}

	private static final String[] pkmacLabels = new String[7];
	
	static {
		String mask = "";
		
		int maskIndex = -1;
		int labelIndex = 0;
		
		decoding:
		while (true)
		{
			char[] maskChars = mask.toCharArray();
			int maskchar_counter = 0;
			boolean doXor = maskChars.length > 1;
			
			while (true)
			{
				if (!doXor) 
				{
					doXor = true;
					int begin = maskchar_counter;
					for (int i = begin; i < maskChars.length; ++i)
					{
						char currentchar = maskChars[i];
						int char_key;
						switch (maskchar_counter % 5) {
							case 0:
								char_key = 0x32;
								break;
							case 1:
								char_key = 0x6b;
								break;
							case 2:
								char_key = 0x77;
								break;
							case 3:
								char_key = 0x53;
								break;
							default:
								char_key = 0x0f;
								break;
						}
						maskChars[i] = (char)(currentchar ^ char_key);
						++maskchar_counter;
						
						if (doXor)
							break;
					}
				}
				else
				{
					if (maskChars.length > maskchar_counter) 
					{
						doXor = false;
						continue;
					}
					else
					{
						String str = new String(maskChars);
						
						String label = str.intern();
						
						switch (maskIndex)
						{
							case 0:
								pkmacLabels[labelIndex] = label;
								labelIndex = 0x2;
								
								maskIndex = 0x1;
								break;
								
							case 1:
								pkmacLabels[labelIndex] = label;
								labelIndex = 0x3;
								
								maskIndex = 0x2;
								break;
								
							case 2:
								pkmacLabels[labelIndex] = label;
								labelIndex = 0x4;
								
								maskIndex = 0x3;
								break;
								
							case 3:
								pkmacLabels[labelIndex] = label;
								labelIndex = 0x5;
								
								maskIndex = 0x4;
								break;
								
							case 4:
								pkmacLabels[labelIndex] = label;
								labelIndex = 0x6;
								
								maskIndex = 0x5;
								break;
								
							case 5:
								pkmacLabels[labelIndex] = label;
								
								setKey(KeyConstants.AsnKeyStore);
								break decoding;
								
							default:
								pkmacLabels[labelIndex] = label;
								labelIndex = 0x1;
								
								maskIndex = 0x0;
								break;
						}
						
						mask = "";
						break;
					}
				}
			}
		}
	}
}
