package tr.gov.norverix.uekae.esya.asn.cms;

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

public class SignaturePolicyId_sigPolicyQualifiers
	extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public SigPolicyQualifierInfo elements[];

	private static final String[] strings;

	// The strings are stored XOR-encoded with a five-value key and decoded once at class load.
	static
	{
		String[] encoded = { "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
		{
			char[] chars = encoded[n].toCharArray();
			int length = chars.length;
			int j = 0;
			if (length > 0) do
			{
				int key;
				switch (j % 5)
				{
				case 0:
					key = 66;
					break;

				case 1:
					key = 49;
					break;

				case 2:
					key = 60;
					break;

				case 3:
					key = 34;
					break;

				default:
					key = 31;
					break;
				}
				chars[j] = (char) (chars[j] ^ key);
				j++;
			}
			while (j < length);
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
		setKey(CryptoKeys.KEY);
	}

	public SignaturePolicyId_sigPolicyQualifiers()
	{
		elements = null;
	}

	public SignaturePolicyId_sigPolicyQualifiers(int numRecords)
	{
		elements = new SigPolicyQualifierInfo[numRecords];
	}

	public SignaturePolicyId_sigPolicyQualifiers(SigPolicyQualifierInfo[] elements_)
	{
		elements = elements_;
	}

	@Override
	public int getLength()
	{
		return elements.length;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
		throws Asn1Exception, IOException
	{
		int flowFlag = CMSVersion.flowFlag;
		int length = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
		LinkedList list = new LinkedList();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
		while(!context.expired())
		{
			SigPolicyQualifierInfo info = new SigPolicyQualifierInfo();
			info.decode(buffer, true, 0);
			list.add(info);
			if(flowFlag != 0)
				break;
		}
		elements = new SigPolicyQualifierInfo[list.size()];
		list.toArray(elements);
		if(elements.length < 1)
			throw new Asn1ConsVioException(strings[0], elements.length);
	}

	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception
	{
		int flowFlag = CMSVersion.flowFlag;
		int length = 0;
		if(elements.length < 1)
			throw new Asn1ConsVioException(strings[1], elements.length);
		int index = elements.length - 1;
		while(index >= 0)
		{
			length += elements[index].encode(buffer, true);
			index--;
			if(flowFlag != 0)
				break;
		}
		if(explicit)
			length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
		return length;
	}

	@Override
	public void print(PrintStream out, String varName, int level)
	{
		int flowFlag = CMSVersion.flowFlag;
		if(elements != null)
		{
			int index = 0;
			do
			{
				if(index >= elements.length)
					return;
				String name = varName + "" + index + "";
				elements[index].print(out, name, level);
				index++;
			}
			while(flowFlag == 0);
		}
	}

}
