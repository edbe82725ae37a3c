package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;

public class SPUserNotice extends Asn1Type
{
    private static final long serialVersionUID = 55L;

    public SPUserNotice()
    {
        init();
    }
    
    public SPUserNotice(NoticeReference noticeRef_, DisplayText explicitText_)
    {
        noticeRef = noticeRef_;
        explicitText = explicitText_;
    }
    
    public NoticeReference noticeRef;
    public DisplayText explicitText;
    
    public void init ()
    {
        noticeRef = null;
        explicitText = null;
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

        if ( _context.matchElemTag((short) 0, (short) 32, 16, _lenHolder, false) )
        {
            noticeRef = new NoticeReference();
            try
            {
                noticeRef.decode(_decodeBuf, true, _lenHolder.value);
            }
            catch (Asn1Exception ex)
            {
                throw ex;
            }
        }
        else
            noticeRef = null;

        try
        {
            if ( _context.expired() == false )
            {
                _tag = _decodeBuf.peekTag();
                // explicitText is one of UTF8String, VisibleString or BMPString
                if ( (_tag.equals((short) 0, (short) 0, 12)) || (_tag.equals((short) 0, (short) 0, 26)) || 
                   (_tag.equals((short) 0, (short) 0, 30)) )
                {
                    explicitText = new DisplayText();
                    explicitText.decode(_decodeBuf, true, _lenHolder.value);
                }
                else
                    explicitText = null;
            }
            else
                explicitText = null;
        }
        catch (Asn1Exception ex)
        {
            throw ex;
        }

        if ( _context.expired() == false )
        {
            _tag = _decodeBuf.peekTag();
            // a noticeRef after explicitText means the elements are out of order
            try
            {
                if ( _tag.equals((short) 0, (short) 32, 16) )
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

        if (explicitText != null)
            _elemLen += explicitText.encode(_encodeBuf, true);
        if (noticeRef != null)
            _elemLen += noticeRef.encode(_encodeBuf, true);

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
            indent(_out, _level);_out.println(_varName + fieldLabels[1]);
            if (noticeRef != null) {
                noticeRef.print(_out, fieldLabels[0], _level+1);
            }
        }
        catch (Asn1SeqOrderException ex)
        {
            throw ex;
        }
        try
        {
            if (explicitText != null) {
                explicitText.print(_out, fieldLabels[2], _level+1);
            }
        }
        catch (Asn1SeqOrderException ex)
        {
            throw ex;
        }
        indent(_out, _level);_out.println("");
    }

    private static final String[] fieldLabels;
    static {
        // the labels are stored XOR-masked and unmasked once when the class loads
        int[] mask = { 4, 23, 86, 63, 60 };
        String[] theStrings = { "", "", "" };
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
