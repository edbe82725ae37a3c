package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;

public class SigPolicyQualifierInfo extends Asn1Type
{
    private static final long serialVersionUID = 55L;

    public SigPolicyQualifierInfo()
    {
        init();
    }
    
    public SigPolicyQualifierInfo(Asn1ObjectIdentifier sigPolicyQualifierId_, Asn1OpenType qualifier_)
    {
        sigPolicyQualifierId = sigPolicyQualifierId_;
        qualifier = qualifier_;
    }
    
    public SigPolicyQualifierInfo (Asn1ObjectIdentifier _sigPolicyQualifierId)
    {
        sigPolicyQualifierId  =  _sigPolicyQualifierId;
    }

    public SigPolicyQualifierInfo (int[] _sigPolicyQualifierId, Asn1OpenType _qualifier)
    {
        sigPolicyQualifierId  =  new Asn1ObjectIdentifier (_sigPolicyQualifierId);
        qualifier  =  _qualifier;
    }

    public SigPolicyQualifierInfo (int[] _sigPolicyQualifierId)
    {
        sigPolicyQualifierId  =  new Asn1ObjectIdentifier (_sigPolicyQualifierId);
    }

    public Asn1ObjectIdentifier sigPolicyQualifierId;
    public Asn1OpenType qualifier;
    
    public void init ()
    {
        sigPolicyQualifierId = null;
        qualifier = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _decodeBuf, boolean explicit, int expTag) throws Asn1Exception, IOException
    {
        int expLen;
        
        if (explicit)
        {
            try
            {
                expLen = matchTag (_decodeBuf, Asn1Tag.SEQUENCE);
            }
            catch (Asn1Exception ex)
            {
                throw ex;
            }
        }
        else
            expLen = expTag;
        init ();

        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_decodeBuf, expLen);
        IntHolder _lenHolder = new IntHolder();
        Asn1Tag _tag;

        if ( _context.matchElemTag((short) 0, (short) 0, 6, _lenHolder, false) )
        {
            sigPolicyQualifierId = new Asn1ObjectIdentifier();
            try
            {
                sigPolicyQualifierId.decode(_decodeBuf, true, _lenHolder.value);
            }
            catch (Asn1Exception ex)
            {
                throw ex;
            }
        }
        else
        {
            try
            {
                throw new Asn1MissingRequiredException(_decodeBuf, fieldLabels[1]);
            }
            catch (Asn1Exception e)
            {
                throw e;
            }
        }

        try
        {
            if ( _context.expired() == false )
            {
                qualifier = new Asn1OpenType();
                qualifier.decode(_decodeBuf, true, 0);
            }
            else
                qualifier = null;
        }
        catch (Asn1Exception ex)
        {
            throw ex;
        }

        if ( _context.expired() == false )
        {
            _tag = _decodeBuf.peekTag();
            // an object identifier after the qualifier means the elements are out of order
            try
            {
                if ( _tag.equals((short) 0, (short) 0, 6) )
                    throw new Asn1SeqOrderException();
            }
            catch (Asn1Exception ex)
            {
                throw ex;
            }
        }

    }

    @Override
    public int encode(Asn1BerEncodeBuffer _encodeBuf, boolean explicit) throws Asn1Exception
    {
        int _elemLen = 0;

        if (qualifier != null)
            _elemLen += qualifier.encode(_encodeBuf, true);
        if (sigPolicyQualifierId != null)
        {
            _elemLen += sigPolicyQualifierId.encode(_encodeBuf, true);
        }
        else
        {
            try
            {
                throw new Asn1MissingRequiredException(fieldLabels[0]);
            }
            catch (Asn1Exception ex)
            {
                throw ex;
            }
        }

        if (explicit)
        {
            _elemLen += _encodeBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _elemLen);
        }
        return  _elemLen;
    }

    @Override
    public void print(java.io.PrintStream _out, String _varName, int _level)
    {
        try
        {
            indent(_out, _level);_out.println(_varName + fieldLabels[3]);
            if (sigPolicyQualifierId != null) {
                sigPolicyQualifierId.print(_out, fieldLabels[4], _level+1);
            }
        }
        catch (Asn1MissingRequiredException ex)
        {
            throw ex;
        }
        try
        {
            if (qualifier != null) {
                qualifier.print(_out, fieldLabels[2], _level+1);
            }
        }
        catch (Asn1MissingRequiredException ex)
        {
            throw ex;
        }
        indent(_out, _level);_out.println("");
    }

    private static final String[] fieldLabels;
    static {
        // the labels are stored XOR-masked and unmasked once when the class loads
        int[] mask = { 58, 56, 30, 94, 22 };
        String[] theStrings = { "", "", "", "", "" };
        for (int n = 0; n < theStrings.length; n++)
        {
            char[] chars = theStrings[n].toCharArray();
            for (int j = 0; j < chars.length; j++)
            {
                chars[j] = (char) (chars[j] ^ mask[j % mask.length]);
            }
            theStrings[n] = new String(chars).intern();
        }
        fieldLabels = theStrings;
        setKey(TypeKeyHolder.KEY);
    }
}
