package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Null;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class SignaturePolicy
    extends Asn1Choice
{
    private static final long serialVersionUID = 55L;


    public static final byte _SIGNATUREPOLICYIMPLIED = 1;
    public static final byte _SIGNATUREPOLICYID = 2;

    private static final String[] strings;

    // The strings are stored XOR-encoded with a five-value key and decoded once at class load.
    static
    {
        String[] encoded = { "", "", "", "" };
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
                    key = 29;
                    break;

                case 1:
                    key = 91;
                    break;

                case 2:
                    key = 81;
                    break;

                case 3:
                    key = 65;
                    break;

                default:
                    key = 115;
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

    public SignaturePolicy()
    {
    }

    public SignaturePolicy(byte choiceId, Asn1Type element)
    {
        setElement(choiceId, element);
    }

    @Override
    public String getElemName()
    {
        switch(choiceID)
        {
        case 1: // '\001'
            return strings[2];

        case 2: // '\002'
            return strings[3];
        }
        return strings[1];
    }

    public void set_signaturePolicyImplied()
    {
        setElement(1, Asn1Null.NULL_VALUE);
    }

    public void set_signaturePolicyId(SignaturePolicyId value)
    {
        setElement(2, value);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        int flowFlag = CMSVersion.flowFlag;
        Asn1Tag tag = new Asn1Tag();
        buffer.mark(8);
        int length = buffer.decodeTagAndLength(tag);
        int startCount = buffer.getByteCount();
        // A non-zero flag makes every alternative end in an invalid choice error.
        decoded:
        {
            if(tag.equals((short) 0, (short) 0, 5))
            {
                buffer.reset();
                Asn1Null nullValue = new Asn1Null();
                nullValue.decode(buffer, true, length);
                setElement(1, nullValue);
                if(flowFlag == 0)
                    break decoded;
            }
            if(tag.equals((short) 0, (short) 32, 16))
            {
                buffer.reset();
                SignaturePolicyId signaturePolicyId = new SignaturePolicyId();
                signaturePolicyId.decode(buffer, true, length);
                setElement(2, signaturePolicyId);
                if(flowFlag == 0)
                    break decoded;
            }
            throw new Asn1InvalidChoiceOptionException(buffer, tag);
        }
        int consumed = buffer.getByteCount() - startCount;
        // -9999 stands for an indefinite length
        if(length != -9999 && length != consumed)
            throw new Asn1InvalidLengthException();
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception
    {
        int flowFlag = CMSVersion.flowFlag;
        int length = 0;
        invalid:
        {
            switch(choiceID)
            {
            case 1: // '\001'
                length += ((Asn1Null)getElement()).encode(buffer, true);
                if(flowFlag == 0)
                    return length;
                break;

            case 2: // '\002'
                break;

            default:
                break invalid;
            }
            length += ((SignaturePolicyId)getElement()).encode(buffer, true);
            if(flowFlag == 0)
                return length;
        }
        throw new Asn1InvalidChoiceOptionException();
    }

    @Override
    public void print(PrintStream out, String varName, int level)
    {
        indent(out, level);
        out.println(varName + strings[0]);
        if(element != null)
            element.print(out, getElemName(), level + 1);
        indent(out, level);
        out.println("");
    }

}
