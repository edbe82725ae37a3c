package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class PhysicalDeliveryCountryName extends Asn1Choice {
	private static final long serialVersionUID = 55L;

	// CHOICE options.
    public static final byte _X121_DCC_CODE = 1;
    public static final byte _ISO_3166_ALPHA2_CODE = 2;

    // Constructor
    public PhysicalDeliveryCountryName ()
    {
    }

    public PhysicalDeliveryCountryName (byte choiceId_, Asn1Type element_)
    {
        setElement (choiceId_, element_);
    }
    public String getElemName ()
    {
        switch (choiceID)
        {
            case _X121_DCC_CODE:
            
                return messages[6];
            case _ISO_3166_ALPHA2_CODE:
            
                return messages[4];
            default:
                return messages[5];
        }
    }

    public void set_x121_dcc_code (Asn1NumericString value)
    {
        setElement (_X121_DCC_CODE, value);
    }

    public void set_iso_3166_alpha2_code (Asn1PrintableString value)
    {
        setElement (_ISO_3166_ALPHA2_CODE, value);
    }

    public void decode (
        Asn1BerDecodeBuffer decodeBuffer,
        boolean explicit,
        int implicitLength)
        throws Asn1Exception, IOException
    {
        Asn1Tag tag = new Asn1Tag();
        int tlvByteCount;
        int length;
        int encodingLength;

        // Mark buffer.
        decodeBuffer.mark (8);

        // Decode type and length.
        length = decodeBuffer.decodeTagAndLength (tag);
        tlvByteCount = decodeBuffer.getByteCount ();
        // Universal primitive tag 18: NumericString
        if (tag.equals ((short) 0, (short) 0, 18)) {
            decodeBuffer.reset ();

            Asn1NumericString element = new Asn1NumericString ();

            element.decode (decodeBuffer, true, length);

            if(element.getLength() != 3)
                throw new Asn1ConsVioException(messages[2], element.getLength());

            setElement (_X121_DCC_CODE, element);
        }
        // Universal primitive tag 19: PrintableString
        else if (tag.equals ((short) 0, (short) 0, 19)) {
            decodeBuffer.reset ();

            Asn1PrintableString element = new Asn1PrintableString ();

            element.decode (decodeBuffer, true, length);

            if(element.getLength() != 2)
                throw new Asn1ConsVioException(messages[3], element.getLength());

            setElement (_ISO_3166_ALPHA2_CODE, element);
        }
        else {
            throw new Asn1InvalidChoiceOptionException (decodeBuffer, tag);
        }

        encodingLength = decodeBuffer.getByteCount () - tlvByteCount;
        // -9999 marks an indefinite length
        if (length != -9999 &&
            length != encodingLength)
        {
            throw new Asn1InvalidLengthException ();
        }
    }

    public int encode (
        Asn1BerEncodeBuffer encodeBuffer,
        boolean explicit)
        throws Asn1Exception
    {
        int elemLength;
        int totalCount = 0;

        switch (choiceID) {
            case _X121_DCC_CODE:

                Asn1NumericString elemToEncode_0 = (Asn1NumericString)getElement();

                if(elemToEncode_0.getLength() != 3)
                    throw new Asn1ConsVioException(messages[1], elemToEncode_0.getLength());

                elemLength = elemToEncode_0.encode (encodeBuffer, true);
                totalCount += elemLength;
                break;

            case _ISO_3166_ALPHA2_CODE:

                Asn1PrintableString elemToEncode_1 = (Asn1PrintableString)getElement();

                if(elemToEncode_1.getLength() != 2)
                    throw new Asn1ConsVioException(messages[0], elemToEncode_1.getLength());

                elemLength = elemToEncode_1.encode (encodeBuffer, true);
                totalCount += elemLength;
                break;

            default:
                throw new Asn1InvalidChoiceOptionException ();
        }

        return totalCount;
    }

    public void print (PrintStream _out, String _varName, int _level)
    {
        indent (_out, _level);
        _out.println (_varName + messages[7]);

        if (element != null) {
            element.print (_out, getElemName (), _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

    private static final String[] messages;
    // Strings are stored XOR-masked and unmasked when the class loads.
    static {
        String[] temp = new String[] {
            "", "", "", "", "", "", "", ""
        };

        for (int j = 0; j < temp.length; j++)
        {
            char ac[] = temp[j].toCharArray();
            for (int k = 0; k < ac.length; k++)
            {
                int mask;
                switch (k % 5) {
                    case 0:
                        mask = 77;
                        break;
                    case 1:
                        mask = 32;
                        break;
                    case 2:
                        mask = 16;
                        break;
                    case 3:
                        mask = 19;
                        break;
                    default:
                        mask = 115;
                        break;
                }
                ac[k] = (char) (ac[k] ^ mask);
            }
            temp[j] = new String(ac).intern();
        }

        messages = temp;
        setKey(Decryptor.KEY);
    }
}
