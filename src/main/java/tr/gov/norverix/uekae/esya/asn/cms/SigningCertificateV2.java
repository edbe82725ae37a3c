package tr.gov.norverix.uekae.esya.asn.cms;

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

public class SigningCertificateV2 extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public _SeqOfESSCertIDv2 certs;
	public _SeqOfPolicyInformation policies;

	public SigningCertificateV2(){ init(); }

	public SigningCertificateV2(_SeqOfESSCertIDv2 certs_, _SeqOfPolicyInformation policies_)
	{
		this.certs = certs_;
		this.policies = policies_;
	}

	public SigningCertificateV2(_SeqOfESSCertIDv2 certs_)
	{
		this.certs = certs_;
	}

	public void init()
	{
		this.certs = null;
		this.policies = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _tagLen)
			throws Asn1Exception, IOException
	{
		int len;
		if(_explicit)
		{
			try
			{
				len = matchTag(_b, Asn1Tag.SEQUENCE);
			}
			catch(Asn1Exception ae)
			{
				throw ae;
			}
		}
		else
			len = _tagLen;

		init();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(_b, len);
        IntHolder elemLen = new IntHolder();

        try
        {
	        if(context.matchElemTag((short)(0), (short)(32), 16, elemLen, false))
	        {
	            certs = new _SeqOfESSCertIDv2();
	            certs.decode(_b, true, elemLen.value);
	            if(CMSVersion.controlFlag != 0)
	            	throw new Asn1MissingRequiredException(_b, labels[1]);
	            if(context.matchElemTag((short)(0), (short)(32), 16, elemLen, false))
	            {
	                policies = new _SeqOfPolicyInformation();
	                policies.decode(_b, true, elemLen.value);
	            }
	        }
	        else
	        	throw new Asn1MissingRequiredException(_b, labels[1]);

	        if(!context.expired())
	        {
	            Asn1Tag tag = _b.peekTag();
	            if(tag.equals((short)(0), (short)(32), 16))
	                throw new Asn1SeqOrderException();
	        }

	    if((_explicit) && (len == -9999))
	    		matchTag(_b, Asn1Tag.EOC);
        }
        catch(Asn1Exception ae)
        {
        	throw ae;
        }
	    }

	@Override
	public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
            throws Asn1Exception
        {
        int len = 0;
        int seqLen = 0;

        try
        {
	        if(policies != null)
	        	len += policies.encode(_b, true);

	        if(certs != null)
	        {
	        	len += certs.encode(_b, true);
				if(CMSVersion.controlFlag != 0)
					throw new Asn1MissingRequiredException(labels[0]);
				if(_explicit)
				{
				    seqLen = _b.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
				    len += seqLen;
				}
			}
	        else
	        	throw new Asn1MissingRequiredException(labels[0]);
        }
        catch(Asn1Exception ae)
        {
        	throw ae;
        }

        return len;
        }

    @Override
    public void print(PrintStream _out2, String _varName, int _level)
        {
        indent(_out2, _level);
        _out2.println(_varName + labels[4]);

        try{
	        if(certs != null)
	            certs.print(_out2, labels[3], _level+1);
        }
        catch(Asn1MissingRequiredException ar)
        {
        	throw ar;
        }

        try{
	        if(policies != null)
	            policies.print(_out2, labels[2], _level+1);
        }
        catch(Asn1MissingRequiredException ar)
        {
        	throw ar;
        }

        indent(_out2, _level);
        _out2.println("");
        }

    private static final String[] labels;

    static
    {
        // label strings are stored XOR-encoded with a five-value key
        String[] encoded = { "", "", "", "", "" };
        int[] key = { 116, 10, 40, 32, 120 };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
        	char[] chars = encoded[n].toCharArray();
        	for (int j = 0; j < chars.length; j++)
        		chars[j] = (char) (chars[j] ^ key[j % 5]);
        	decoded[n] = new String(chars).intern();
        }
        labels = decoded;
        setKey(RuntimeKey.value);
    }
}
