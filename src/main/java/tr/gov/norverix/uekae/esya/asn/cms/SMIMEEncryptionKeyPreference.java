package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;

public class SMIMEEncryptionKeyPreference extends Asn1Choice
{
    private static final long serialVersionUID = 55L;

    public static final byte _ISSUERANDSERIALNUMBER       = 1;
    public static final byte _RECEIPENTKEYID              = 2;
    public static final byte _SUBJECTALTKEYIDENTIFIER       = 3;

    public SMIMEEncryptionKeyPreference()
    {
    }
    
    public SMIMEEncryptionKeyPreference(byte choiceId_, Asn1Type element_)
    {
        setElement(choiceId_, element_);
    }
    
    @Override
    public String getElemName()
    {
        try
        {
            switch (choiceID)
            {
                case 1:
                    return choiceLabels[3];
                case 2:
                    return choiceLabels[2];
                case 3:
                    return choiceLabels[1];
                default:
                    return choiceLabels[4];
            }
        }
        catch (Asn1InvalidChoiceOptionException ex)
        {
            throw ex;
        }
    }
    
    public void set_issuerAndSerialNumber(IssuerAndSerialNumber val)
    {
        setElement(_ISSUERANDSERIALNUMBER, val);
    }

    public void set_receipentKeyId(RecipientKeyIdentifier val)
    {
        setElement(_RECEIPENTKEYID, val);
    }

    public void set_subjectAltKeyIdentifier(Asn1OctetString val)
    {
        setElement(_SUBJECTALTKEYIDENTIFIER, val);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _decodeBuf, boolean explicit, int expTag) throws Asn1Exception, IOException
    {
        int expLen;
        
        Asn1Tag _tag = new Asn1Tag();
        _decodeBuf.mark(8);
        expLen = _decodeBuf.decodeTagAndLength(_tag);
        int startLen = _decodeBuf.getByteCount();
    	
        if ( _tag.equals((short) 128, (short) 32, 0) )
        {
            IssuerAndSerialNumber _issuerAndSerialNumber =  new IssuerAndSerialNumber();
            try
            {
                _issuerAndSerialNumber.decode(_decodeBuf, false, expLen);
                setElement(_ISSUERANDSERIALNUMBER, _issuerAndSerialNumber);
                // -9999 marks an indefinite length
                if ( expLen == -9999 )
    			    matchTag(_decodeBuf, Asn1Tag.EOC);
            }
            catch (Asn1Exception ex)
            {
    			throw ex;
            }
        }
        else if ( _tag.equals((short) 128, (short) 32, 1) )
        {
            RecipientKeyIdentifier _receipentKeyId =  new RecipientKeyIdentifier();
            try
            {
                _receipentKeyId.decode(_decodeBuf, false, expLen);
                setElement(_RECEIPENTKEYID, _receipentKeyId);
                if ( expLen == -9999 )
    			    matchTag(_decodeBuf, Asn1Tag.EOC);
            }
            catch (Asn1Exception ex)
            {
    			throw ex;
            }
        }
        else if ( _tag.equals((short) 128, (short) 0, 2) )
        {
            Asn1OctetString _subjectAltKeyIdentifier =  new Asn1OctetString();
            try
            {
                _subjectAltKeyIdentifier.decode(_decodeBuf, false, expLen);
                setElement(_SUBJECTALTKEYIDENTIFIER, _subjectAltKeyIdentifier);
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
                throw new Asn1InvalidChoiceOptionException( _decodeBuf, _tag );
            }
            catch (Asn1Exception e)
            {
                throw e;
            }
        }

        int elemLen = _decodeBuf.getByteCount() - startLen;
        
        try
        {
            if ( (expLen != -9999) && (expLen != elemLen) )
                throw new Asn1InvalidLengthException();
        }
        catch (Asn1Exception ex)
        {
            throw ex;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _encodeBuf, boolean explicit) throws Asn1Exception
    {
        int _elemLen = 0;

        try
        {
            switch (choiceID)
            {
                case _ISSUERANDSERIALNUMBER:
                {
                    IssuerAndSerialNumber opentype = (IssuerAndSerialNumber)getElement();            
                    _elemLen += opentype.encode(_encodeBuf, false);
                    _elemLen += _encodeBuf.encodeTagAndLength((short) 128, (short) 32, 0, _elemLen);
                    break;
                }
                case _RECEIPENTKEYID:
                {
                    RecipientKeyIdentifier opentype = (RecipientKeyIdentifier)getElement();            
                    _elemLen += opentype.encode(_encodeBuf, false);
                    _elemLen += _encodeBuf.encodeTagAndLength((short) 128, (short) 32, 1, _elemLen);
                    break;
                }
                case _SUBJECTALTKEYIDENTIFIER:
                {
                    Asn1OctetString opentype = (Asn1OctetString)getElement();            
                    _elemLen += opentype.encode(_encodeBuf, false);
                    _elemLen += _encodeBuf.encodeTagAndLength((short) 128, (short) 0, 2, _elemLen);
                    break;
                }
                default:
                {
                    throw new Asn1InvalidChoiceOptionException();
                }
            }

            return _elemLen;
    	}
        catch (Asn1Exception ex)
        {
    	    throw ex;
        }
    }

    @Override
    public void print(java.io.PrintStream _out, String _varName, int _level)
    {
        try
        {
            indent(_out, _level);
            _out.println(_varName + choiceLabels[0]);
            if (element != null) {
                element.print(_out, getElemName(), _level+1);
            }
        }
        catch (Asn1InvalidChoiceOptionException ex)
        {
            throw ex;
        }
        indent(_out, _level);
        _out.println("");
    }

    private static final String[] choiceLabels;
    static {
        // the labels are stored XOR-masked and unmasked once when the class loads
        int[] mask = { 61, 125, 5, 53, 102 };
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
        choiceLabels = theStrings;
        setKey(ChoiceKeyHolder.KEY);
    }
}
