package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class SignaturePolicyId
    extends Asn1Type
{
    private static final long serialVersionUID = 55L;

    public Asn1ObjectIdentifier sigPolicyId;
    public OtherHashAlgAndValue sigPolicyHash;
    public SignaturePolicyId_sigPolicyQualifiers sigPolicyQualifiers;

    private static final String[] strings;

    // The strings are stored XOR-encoded with a five-value key and decoded once at class load.
    static
    {
        String[] encoded = { "", "", "", "", "", "", "", "" };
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
                    key = 69;
                    break;

                case 1:
                    key = 37;
                    break;

                case 2:
                    key = 53;
                    break;

                case 3:
                    key = 107;
                    break;

                default:
                    key = 47;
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

    public SignaturePolicyId()
    {
        init();
    }

    public SignaturePolicyId(Asn1ObjectIdentifier sigPolicyId_, OtherHashAlgAndValue sigPolicyHash_, SignaturePolicyId_sigPolicyQualifiers sigPolicyQualifiers_)
    {
        sigPolicyId = sigPolicyId_;
        sigPolicyHash = sigPolicyHash_;
        sigPolicyQualifiers = sigPolicyQualifiers_;
    }

    public SignaturePolicyId(Asn1ObjectIdentifier sigPolicyId_, OtherHashAlgAndValue sigPolicyHash_)
    {
        sigPolicyId = sigPolicyId_;
        sigPolicyHash = sigPolicyHash_;
    }

    public SignaturePolicyId(int[] sigPolicyId_, OtherHashAlgAndValue sigPolicyHash_, SignaturePolicyId_sigPolicyQualifiers sigPolicyQualifiers_)
    {
        sigPolicyId = new Asn1ObjectIdentifier(sigPolicyId_);
        sigPolicyHash = sigPolicyHash_;
        sigPolicyQualifiers = sigPolicyQualifiers_;
    }

    public SignaturePolicyId(int[] sigPolicyId_, OtherHashAlgAndValue sigPolicyHash_)
    {
        sigPolicyId = new Asn1ObjectIdentifier(sigPolicyId_);
        sigPolicyHash = sigPolicyHash_;
    }

    public void init()
    {
        sigPolicyId = null;
        sigPolicyHash = null;
        sigPolicyQualifiers = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        int flowFlag = CMSVersion.flowFlag;
        int length = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder elemLength = new IntHolder();

        if(!context.matchElemTag((short) 0, (short) 0, 6, elemLength, false))
            throw new Asn1MissingRequiredException(buffer, strings[7]);
        sigPolicyId = new Asn1ObjectIdentifier();
        sigPolicyId.decode(buffer, true, elemLength.value);
        if(flowFlag != 0)
            throw new Asn1MissingRequiredException(buffer, strings[7]);

        if(!context.matchElemTag((short) 0, (short) 32, 16, elemLength, false))
            throw new Asn1MissingRequiredException(buffer, strings[6]);
        sigPolicyHash = new OtherHashAlgAndValue();
        sigPolicyHash.decode(buffer, true, elemLength.value);
        if(flowFlag != 0)
            throw new Asn1MissingRequiredException(buffer, strings[6]);

        if(context.matchElemTag((short) 0, (short) 32, 16, elemLength, false))
        {
            sigPolicyQualifiers = new SignaturePolicyId_sigPolicyQualifiers();
            sigPolicyQualifiers.decode(buffer, true, elemLength.value);
        }
        if(!context.expired())
        {
            // A known element tag left over means the elements came out of order.
            Asn1Tag tag = buffer.peekTag();
            if(tag.equals((short) 0, (short) 0, 6) || tag.equals((short) 0, (short) 32, 16))
                throw new Asn1SeqOrderException();
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception
    {
        int flowFlag = CMSVersion.flowFlag;
        int length = 0;
        if(sigPolicyQualifiers != null)
            length += sigPolicyQualifiers.encode(buffer, true);

        if(sigPolicyHash == null)
            throw new Asn1MissingRequiredException(strings[4]);
        length += sigPolicyHash.encode(buffer, true);
        if(flowFlag != 0)
            throw new Asn1MissingRequiredException(strings[4]);

        if(sigPolicyId == null)
            throw new Asn1MissingRequiredException(strings[5]);
        length += sigPolicyId.encode(buffer, true);
        if(flowFlag != 0)
            throw new Asn1MissingRequiredException(strings[5]);

        if(explicit)
            length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        return length;
    }

    @Override
    public void print(PrintStream out, String varName, int level)
    {
        indent(out, level);
        out.println(varName + strings[1]);
        if(sigPolicyId != null)
            sigPolicyId.print(out, strings[3], level + 1);
        if(sigPolicyHash != null)
            sigPolicyHash.print(out, strings[0], level + 1);
        if(sigPolicyQualifiers != null)
            sigPolicyQualifiers.print(out, strings[2], level + 1);
        indent(out, level);
        out.println("");
    }


}
