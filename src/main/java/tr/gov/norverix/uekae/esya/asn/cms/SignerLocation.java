package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.DirectoryString;

public class SignerLocation extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public DirectoryString countryName;
	public DirectoryString localityName;
	public PostalAddress postalAdddress;

	public SignerLocation(){ init(); }

	public SignerLocation(DirectoryString countryName_, DirectoryString localityName_, PostalAddress postalAdddress_)
	{
		this.countryName = countryName_;
		this.localityName = localityName_;
		this.postalAdddress = postalAdddress_;
	}

	public void init()
	{
		this.countryName = null;
		this.localityName = null;
		this.postalAdddress = null;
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
	        if(context.matchElemTag((short)(128), (short)(32), 0, elemLen, true))
	        {
	            int startCount = _b.getByteCount();
	            countryName = new DirectoryString();
	            countryName.decode(_b, true, elemLen.value);
	            int decodedLen = _b.getByteCount() - startCount;
	            if((decodedLen != elemLen.value) && (elemLen.value != -9999))
	                throw new Asn1InvalidLengthException();
	            if(elemLen.value == -9999)
	                matchTag(_b, Asn1Tag.EOC);
	        }

	        if(context.matchElemTag((short)(128), (short)(32), 1, elemLen, true))
	        {
	            int startCount = _b.getByteCount();
	            localityName = new DirectoryString();
	            localityName.decode(_b, true, elemLen.value);
	            int decodedLen = _b.getByteCount() - startCount;
	            if((decodedLen != elemLen.value) && (elemLen.value != -9999))
	                throw new Asn1InvalidLengthException();
	            if(elemLen.value == -9999)
	                matchTag(_b, Asn1Tag.EOC);
	        }

	        if(context.matchElemTag((short)(128), (short)(32), 2, elemLen, true))
	        {
	            int startCount = _b.getByteCount();
	            postalAdddress = new PostalAddress();
	            postalAdddress.decode(_b, true, elemLen.value);
	            int decodedLen = _b.getByteCount() - startCount;
	            if((decodedLen != elemLen.value) && (elemLen.value != -9999))
	                throw new Asn1InvalidLengthException();
	            if(elemLen.value == -9999)
	                matchTag(_b, Asn1Tag.EOC);
	        }
        }
        catch(Asn1Exception ae)
        {
        	throw ae;
        }

	    if(!context.expired())
	    {
	        Asn1Tag tag = _b.peekTag();

	        try
	        {
		        if(tag.equals((short)(128), (short)(32), 0)
		                || tag.equals((short)(128), (short)(32), 1)
		                || tag.equals((short)(128), (short)(32), 2))
		            		throw new Asn1SeqOrderException();
	        }
	        catch(Asn1Exception ae)
	        {
	        	throw ae;
	        }
	    }
	    if(_explicit && len == -9999)
	        matchTag(_b, Asn1Tag.EOC);
	}

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
            throws Asn1Exception
        {
        int len = 0;
        int seqLen = 0;
        int elemLen;
        int tagLen;

        if(postalAdddress != null)
        {
        	elemLen = postalAdddress.encode(_b, true);
        	tagLen = _b.encodeTagAndLength((short)(128), (short)(32), 2, elemLen);
        	len += elemLen + tagLen;
        }

        if(localityName != null)
        {
        	elemLen = localityName.encode(_b, true);
        	tagLen = _b.encodeTagAndLength((short)(128), (short)(32), 1, elemLen);
        	len += elemLen + tagLen;
        }

        if(countryName != null)
        {
        	elemLen = countryName.encode(_b, true);
        	tagLen = _b.encodeTagAndLength((short)(128), (short)(32), 0, elemLen);
            len += elemLen + tagLen;
        }

        if(_explicit)
        {
            seqLen = _b.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
            len += seqLen;
        }

        return len;
        }

    @Override
    public void print(PrintStream _out2, String _varName, int _level)
        {
        indent(_out2, _level);
        _out2.println(_varName + labels[1]);

        try{
        if(countryName != null)
            countryName.print(_out2, labels[3], _level+1);
        }
        catch(Asn1InvalidLengthException ar)
        {
        	throw ar;
        }
        try{
        if(localityName != null)
            localityName.print(_out2, labels[0], _level+1);
        }
        catch(Asn1InvalidLengthException ar)
        {
        	throw ar;
        }
        try{
        if(postalAdddress != null)
            postalAdddress.print(_out2, labels[2], _level+1);
        }
        catch(Asn1InvalidLengthException ar)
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
        String[] encoded = { "", "", "", "" };
        int[] key = { 28, 2, 84, 60, 56 };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
        	char[] chars = encoded[n].toCharArray();
        	for (int j = 0; j < chars.length; j++)
        		chars[j] = (char) (chars[j] ^ key[j % 5]);
        	decoded[n] = new String(chars).intern();
        }
        labels = decoded;
        setKey(SignerRuntimeKey.value);
    }
	}
