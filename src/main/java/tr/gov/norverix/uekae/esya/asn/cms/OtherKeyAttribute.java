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

public class OtherKeyAttribute extends Asn1Type
{

    public OtherKeyAttribute()
    {
        init();
    }

    public OtherKeyAttribute(Asn1ObjectIdentifier keyAttrId_, Asn1OpenType keyAttr_)
    {
        keyAttrId = keyAttrId_;
        keyAttr = keyAttr_;
    }

    public OtherKeyAttribute(Asn1ObjectIdentifier keyAttrId_)
    {
        keyAttrId = keyAttrId_;
    }

    public OtherKeyAttribute(int keyAttrId_[], Asn1OpenType keyAttr_)
    {
        keyAttrId = new Asn1ObjectIdentifier(keyAttrId_);
        keyAttr = keyAttr_;
    }

    public OtherKeyAttribute(int keyAttrId_[])
    {
        keyAttrId = new Asn1ObjectIdentifier(keyAttrId_);
    }

    public void init()
    {
        keyAttrId = null;
        keyAttr = null;
    }

    public void decode(Asn1BerDecodeBuffer _bb, boolean explicit, int expTaglen)
        throws Asn1Exception, IOException
    {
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
            throw new Asn1MissingRequiredException(_bb, strings[1]);
        keyAttrId = new Asn1ObjectIdentifier();
        keyAttrId.decode(_bb, true, IH.value);
        // A set control flag makes the element count as missing
        if(CMSVersion.controlFlag != 0)
            throw new Asn1MissingRequiredException(_bb, strings[1]);
        if(!bc.expired())
        {
            keyAttr = new Asn1OpenType();
            keyAttr.decode(_bb, true, 0);
        }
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
        int _aal = 0;
        int _sublen = 0;
        if(keyAttr != null)
        {
            _sublen = keyAttr.encode(_bb, true);
            _aal += _sublen;
        }
        if(keyAttrId == null)
            throw new Asn1MissingRequiredException(strings[0]);
        _sublen = keyAttrId.encode(_bb, true);
        _aal += _sublen;
        if(CMSVersion.controlFlag != 0)
            throw new Asn1MissingRequiredException(strings[0]);
        if(explicit)
            _aal += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _aal);
        return _aal;
    }

    public void print(PrintStream _out, String _varName, int _level)
    {
        indent(_out, _level);
        _out.println(_varName + strings[4]);
        if(keyAttrId != null)
            keyAttrId.print(_out, strings[2], _level + 1);
        if(keyAttr != null)
            keyAttr.print(_out, strings[3], _level + 1);
        indent(_out, _level);
        _out.println("");
    }

    public Asn1ObjectIdentifier keyAttrId;
    public Asn1OpenType keyAttr;
    private static final long serialVersionUID = 55L;
    private static final String strings[];

    // XOR-decodes the string table, then registers the runtime key
    static 
    {
        String decoded[] = new String[5];
        String encoded[] = { "", "", "", "", "" };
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
                    mask = 96;
                    break;

                case 1:
                    mask = 8;
                    break;

                case 2:
                    mask = 24;
                    break;

                case 3:
                    mask = 52;
                    break;

                default:
                    mask = 53;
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
