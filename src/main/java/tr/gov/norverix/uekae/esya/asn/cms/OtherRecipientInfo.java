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
import java.io.PrintStream;

public class OtherRecipientInfo extends Asn1Type
{

    public OtherRecipientInfo()
    {
        init();
    }

    public OtherRecipientInfo(Asn1ObjectIdentifier oriType_, Asn1OpenType oriValue_)
    {
        oriType = oriType_;
        oriValue = oriValue_;
    }

    public OtherRecipientInfo(int oriType_[], Asn1OpenType oriValue_)
    {
        oriType = new Asn1ObjectIdentifier(oriType_);
        oriValue = oriValue_;
    }

    public void init()
    {
        oriType = null;
        oriValue = null;
    }

    public void decode(Asn1BerDecodeBuffer _bb, boolean explicit, int expTaglen)
        throws Asn1Exception, IOException
    {
        int _tdif = CMSVersion.controlFlag;
        int len = 0;
        Asn1BerDecodeContext bc = null;
        try
        {
            len = explicit ? matchTag(_bb, Asn1Tag.SEQUENCE) : expTaglen;
        }
        catch(Asn1Exception asn1exception)
        {
            throw asn1exception;
        }
        init();
        bc = new Asn1BerDecodeContext(_bb, len);
        IntHolder IH = new IntHolder();
        if(!bc.matchElemTag((short) 0, (short) 0, 6, IH, false))
            throw new Asn1MissingRequiredException(_bb, strings[2]);
        oriType = new Asn1ObjectIdentifier();
        oriType.decode(_bb, true, IH.value);
        // A set control flag makes the element count as missing
        if(_tdif != 0)
            throw new Asn1MissingRequiredException(_bb, strings[2]);
        if(bc.expired())
            throw new Asn1MissingRequiredException(_bb);
        oriValue = new Asn1OpenType();
        oriValue.decode(_bb, true, 0);
        if(!bc.expired())
        {
            Asn1Tag tempTag = _bb.peekTag();
            if(tempTag.equals((short) 0, (short) 0, 6))
                throw new Asn1SeqOrderException();
        }
        if(explicit && len == -9999)
            matchTag(_bb, Asn1Tag.EOC);
    }

    public int encode(Asn1BerEncodeBuffer _bb, boolean explicit)
        throws Asn1Exception
    {
        int _tdif = CMSVersion.controlFlag;
        int _aal = 0;
        int _sublen = 0;
        if(oriValue == null)
            throw new Asn1MissingRequiredException(strings[1]);
        _sublen = oriValue.encode(_bb, true);
        _aal += _sublen;
        if(_tdif != 0)
            throw new Asn1MissingRequiredException(strings[1]);
        if(oriType == null)
            throw new Asn1MissingRequiredException(strings[0]);
        _sublen = oriType.encode(_bb, true);
        _aal += _sublen;
        if(explicit)
            _aal += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _aal);
        return _aal;
    }

    public void print(PrintStream _out, String _varName, int _level)
    {
        indent(_out, _level);
        _out.println(_varName + strings[3]);
        if(oriType != null)
            oriType.print(_out, strings[5], _level + 1);
        if(oriValue != null)
            oriValue.print(_out, strings[4], _level + 1);
        indent(_out, _level);
        _out.println("");
    }

    public Asn1ObjectIdentifier oriType;
    public Asn1OpenType oriValue;
    private static final long serialVersionUID = 55L;
    private static final String strings[];

    // XOR-decodes the string table, then registers the runtime key
    static 
    {
        String decoded[] = new String[6];
        String encoded[] = { "", "", "", "", "", "" };
        for(int n = 0; n < encoded.length; n++)
        {
            char chars[] = encoded[n].toCharArray();
            int pos = 0;
            if (chars.length > 0) do
            {
                int mask;
                switch(pos % 5)
                {
                case 0:
                    mask = 113;
                    break;

                case 1:
                    mask = 104;
                    break;

                case 2:
                    mask = 88;
                    break;

                case 3:
                    mask = 121;
                    break;

                default:
                    mask = 22;
                    break;
                }
                chars[pos] = (char)(chars[pos] ^ mask);
                pos++;
            } while(pos < chars.length);
            decoded[n] = (new String(chars)).intern();
        }
        strings = decoded;
        setKey(AsnKeyStore.key);
    }
}
