package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class CRLRequestType extends Asn1Choice
{
    
    private static final long serialVersionUID = 55L;

    public static final byte _CRLNO = 1;

    public static final byte _CRLHASH = 2;

    public static final byte _ISSUEDNOTBEFORE = 3;

    public static final byte _ISSUEDNOTAFTER = 4;

    private static final String[] choiceLabels;
    
    static
    {
        choiceLabels = new String[6];
        
        char[] temp = "".toCharArray();
        int count = -1;
        int offset = 0;
        // each label is stored XOR-masked with a repeating five-value key
        decoding:
        while (true)
        {
            for (int j = 0; j < temp.length; j++)
            {
                int mask;
                switch (j % 5)
                {
                    case 0:
                        mask = 34;
                        break;
                    case 1:
                        mask = 106;
                        break;
                    case 2:
                        mask = 57;
                        break;
                    case 3:
                        mask = 43;
                        break;
                    default:
                        mask = 8;
                        break;
                }
                temp[j] = (char) (temp[j] ^ mask);
            }
            String temp2 = new String(temp).intern();
            switch (count)
            {
                case 0:
                    choiceLabels[offset] = temp2;
                    temp = "".toCharArray();
                    offset = 2;
                    count++;
                    break;
                case 1:
                    choiceLabels[offset] = temp2;
                    temp = "".toCharArray();
                    offset = 3;
                    count++;
                    break;
                case 2:
                    choiceLabels[offset] = temp2;
                    temp = "".toCharArray();
                    offset = 4;
                    count++;
                    break;
                case 3:
                    choiceLabels[offset] = temp2;
                    temp = "".toCharArray();
                    offset = 5;
                    count++;
                    break;
                case 4:
                    choiceLabels[offset] = temp2;
                    setKey(StringDecryptionKeys.decryptionKey);
                    break decoding;
                default:
                    choiceLabels[offset] = temp2;
                    temp = "".toCharArray();
                    offset = 1;
                    count++;
                    break;
            }
        }
    }

    public CRLRequestType()
    {
    }
    
    public CRLRequestType(byte id_, Asn1Type value_)
    {
        setElement(id_, value_);
    }
    
    @Override
    public String getElemName()
    {
        try {
            switch (choiceID) {
                case _CRLNO:
                    return choiceLabels[0];
                case _CRLHASH:
                    return choiceLabels[4];
                case _ISSUEDNOTBEFORE:
                    return choiceLabels[2];
                case _ISSUEDNOTAFTER:
                    return choiceLabels[3];
                default:
            }
        } catch (Asn1InvalidChoiceOptionException _e_) {
            throw _e_;
        }
        return choiceLabels[1];
    }
    
    public void set_crlNo(Asn1BigInteger value_)
    {
        setElement(1, value_);
    }
    
    public void set_crlHash(CRLHash value_)
    {
        setElement(2, value_);
    }
    
    public void set_issuedNotBefore(Asn1GeneralizedTime value_)
    {
        setElement(3, value_);
    }
    
    public void set_issuedNotAfter(Asn1GeneralizedTime value_)
    {
        setElement(4, value_);
    }
    
    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _len)
        throws Asn1Exception, IOException
    {
        boolean _status_b_ = CRLResponseStatus.flag;
        Asn1Tag _tag_ = new Asn1Tag();
        _b.mark(8);
        int _len_ = _b.decodeTagAndLength(_tag_);
        int _st_ = _b.getByteCount();
        choiceDecoded:
        {
            try {
                if (_tag_.equals((short)128, (short)0, 0))
                {
                    Asn1BigInteger _v_ = new Asn1BigInteger();
                    _v_.decode(_b, false, _len_);
                    setElement(1, _v_);
                    if (!_status_b_) break choiceDecoded;
                }
                if (_tag_.equals((short)128, (short)32, 1))
                {
                    CRLHash _v_ = new CRLHash();
                    _v_.decode(_b, false, _len_);
                    setElement(2, _v_);
                    if (!_status_b_) break choiceDecoded;
                }
                if (_tag_.equals((short)128, (short)0, 2))
                {
                    Asn1GeneralizedTime _v_ = new Asn1GeneralizedTime(true);
                    _v_.decode(_b, false, _len_);
                    setElement(3, _v_);
                    if (!_status_b_) break choiceDecoded;
                }
                if (_tag_.equals((short)128, (short)0, 3))
                {
                    Asn1GeneralizedTime _v_ = new Asn1GeneralizedTime(true);
                    _v_.decode(_b, false, _len_);
                    setElement(4, _v_);
                    if (!_status_b_) break choiceDecoded;
                }
                throw new Asn1InvalidChoiceOptionException(_b, _tag_);
            } catch (Asn1Exception _e_) {
                throw _e_;
            }
        }

        int _bytes_consumed_ = _b.getByteCount() - _st_;
        try
        {
            if ((_len_ != -9999) && (_len_ != _bytes_consumed_))
                throw new Asn1InvalidLengthException();
        } catch (Asn1Exception e) {
            throw e;
        }
    }
    
    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
        throws Asn1Exception
    {
        boolean _status_b_ = CRLResponseStatus.flag;
        int _size_ = 0;
        int _contentLen_;
        try
        {
            switch (choiceID)
            {
            case 1:
                _contentLen_ = ((Asn1BigInteger)getElement()).encode(_b, false);
                _size_ += _contentLen_ + _b.encodeTagAndLength((short)128, (short)0, 0, _contentLen_);
                if (!_status_b_) return _size_;
            case 2:
                _contentLen_ = ((CRLHash)getElement()).encode(_b, false);
                _size_ += _contentLen_ + _b.encodeTagAndLength((short)128, (short)32, 1, _contentLen_);
                if (!_status_b_) return _size_;
            case 3:
                _contentLen_ = ((Asn1GeneralizedTime)getElement()).encode(_b, false);
                _size_ += _contentLen_ + _b.encodeTagAndLength((short)128, (short)0, 2, _contentLen_);
                if (!_status_b_) return _size_;
            case 4:
                _contentLen_ = ((Asn1GeneralizedTime)getElement()).encode(_b, false);
                _size_ += _contentLen_ + _b.encodeTagAndLength((short)128, (short)0, 3, _contentLen_);
                if (!_status_b_) return _size_;
            }
            throw new Asn1InvalidChoiceOptionException();
        } catch (Asn1Exception _e_) {
            throw _e_;
        }
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level)
    {
        try
        {
            indent(_out, _level);
            _out.println(_varName + choiceLabels[5]);
            if (element != null) element.print(_out, getElemName(), _level + 1); 
        } catch (Asn1InvalidChoiceOptionException _e_) {
            throw _e_;
        }
        indent(_out, _level);
        _out.println("");
    }
}
