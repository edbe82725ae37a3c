package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Class for <code>DirectoryString</code> CHOICE.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class DirectoryString extends Asn1Choice {

    private static final long serialVersionUID = 55L;


    /**
     * Choice Constants
     */
    public static final byte _UTF8STRING = 1;
    public static final byte _PRINTABLESTRING = 2;
    public static final byte _TELETEXSTRING = 3;
    public static final byte _UNIVERSALSTRING = 4;
    public static final byte _BMPSTRING = 5;

    public DirectoryString() {
    }

    public DirectoryString(byte choiceId_, Asn1Type element_) {
        setElement(choiceId_, element_);
    }

    @Override
    public String getElemName() {
        try {
            switch (choiceID) {
                case 1:
                    return choiceMessages[16];
                case 2:
                    return choiceMessages[11];
                case 3:
                    return choiceMessages[12];
                case 4:
                    return choiceMessages[13];
                case 5:
                    return choiceMessages[15];
            }

            return choiceMessages[14];
        }
        catch (Asn1ConsVioException e)
        {
            throw e;
        }
    }


    public void set_utf8String(Asn1UTF8String value_) {
        setElement(_UTF8STRING, value_);
    }

    public void set_printableString(Asn1PrintableString value_) {
        setElement(_PRINTABLESTRING, value_);
    }

    public void set_teletexString(Asn1T61String value_) {
        setElement(_TELETEXSTRING, value_);
    }

    public void set_universalString(Asn1UniversalString value_) {
        setElement(_UNIVERSALSTRING, value_);
    }

    public void set_bmpString(Asn1BMPString value_) {
        setElement(_BMPSTRING, value_);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int tagLen)
            throws Asn1Exception, IOException {

        Asn1Tag tag = new Asn1Tag();
        int len = tagLen;
        int start = 0, tlByteCount;

        buffer.mark(8);
        len = buffer.decodeTagAndLength(tag);
        tlByteCount = buffer.getByteCount();

        if (tag.equals((short) 0, (short) 0, 12)) {
            buffer.reset();
            Asn1UTF8String v_utf8string = new Asn1UTF8String();

            try {
                v_utf8string.decode(buffer, true, len);
                if (v_utf8string.getLength() < 1) {
                    throw new Asn1ConsVioException(choiceMessages[10], v_utf8string.getLength());
                }
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
            catch (Asn1Exception e) {
                throw e;
            }
            try {
                setElement(_UTF8STRING, v_utf8string);
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
        }
        else if (tag.equals((short) 0, (short) 0, 19)) {
            buffer.reset();
            Asn1PrintableString v_printablestring = new Asn1PrintableString();

            try {
                v_printablestring.decode(buffer, true, len);
                if (v_printablestring.getLength() < 1) {
                    throw new Asn1ConsVioException(choiceMessages[9], v_printablestring.getLength());
                }
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
            catch (Asn1Exception e) {
                throw e;
            }
            try {
                setElement(_PRINTABLESTRING, v_printablestring);
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
        }
        else if (tag.equals((short) 0, (short) 0, 20)) {
            buffer.reset();
            Asn1T61String v_teletexstring = new Asn1T61String();

            try {
                v_teletexstring.decode(buffer, true, len);
                if (v_teletexstring.getLength() < 1) {
                    throw new Asn1ConsVioException(choiceMessages[7], v_teletexstring.getLength());
                }
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
            catch (Asn1Exception e) {
                throw e;
            }
            try {
                setElement(_TELETEXSTRING, v_teletexstring);
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
        }
        else if (tag.equals((short) 0, (short) 0, 28)) {
            buffer.reset();
            Asn1UniversalString v_universalstring = new Asn1UniversalString();

            try {
                v_universalstring.decode(buffer, true, len);
                if (v_universalstring.getLength() < 1) {
                    throw new Asn1ConsVioException(choiceMessages[6], v_universalstring.getLength());
                }
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
            catch (Asn1Exception e) {
                throw e;
            }
            try {
                setElement(_UNIVERSALSTRING, v_universalstring);
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
        }
        else if (tag.equals((short) 0, (short) 0, 30)) {
            buffer.reset();
            Asn1BMPString v_bmpstring = new Asn1BMPString();

            try {
                v_bmpstring.decode(buffer, true, len);
                if (v_bmpstring.getLength() < 1) {
                    throw new Asn1ConsVioException(choiceMessages[8], v_bmpstring.getLength());
                }
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
            catch (Asn1Exception e) {
                throw e;
            }
            try {
                setElement(_BMPSTRING, v_bmpstring);
            }
            catch (Asn1ConsVioException e)
            {
                throw e;
            }
        }
        else {
            throw new Asn1InvalidChoiceOptionException(buffer, tag);
        }
        start = buffer.getByteCount() - tlByteCount;
        try {
            // -9999 marks an indefinite length
            if ((len != -9999) && (len != start))
                throw new Asn1InvalidLengthException();
        }
        catch (Asn1Exception e) {
            throw e;
        }

    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {
        int len = 0;

        switch (choiceID) {
            case 1: {
                Asn1UTF8String v_element = (Asn1UTF8String) getElement();

                try {
                    if (v_element.getLength() < 1) {
                        throw new Asn1ConsVioException(choiceMessages[5], v_element.getLength());
                    }
                }
                catch (Asn1ConsVioException e)
                {
                    throw e;
                }
                catch (Asn1Exception e) {
                    throw e;
                }
                len += v_element.encode(buffer, true);
            }

            break;

            case 2: {
                Asn1PrintableString v_element = (Asn1PrintableString) getElement();

                try {
                    if (v_element.getLength() < 1) {
                        throw new Asn1ConsVioException(choiceMessages[3], v_element.getLength());
                    }
                }
                catch (Asn1ConsVioException e)
                {
                    throw e;
                }
                catch (Asn1Exception e) {
                    throw e;
                }
                len += v_element.encode(buffer, true);
            }

            break;

            case 3: {
                Asn1T61String v_element = (Asn1T61String) getElement();

                try {
                    if (v_element.getLength() < 1) {
                        throw new Asn1ConsVioException(choiceMessages[1], v_element.getLength());
                    }
                }
                catch (Asn1ConsVioException e)
                {
                    throw e;
                }
                catch (Asn1Exception e) {
                    throw e;
                }
                len += v_element.encode(buffer, true);
            }

            break;

            case 4: {
                Asn1UniversalString v_element = (Asn1UniversalString) getElement();

                try {
                    if (v_element.getLength() < 1) {
                        throw new Asn1ConsVioException(choiceMessages[2], v_element.getLength());
                    }
                }
                catch (Asn1ConsVioException e)
                {
                    throw e;
                }
                catch (Asn1Exception e) {
                    throw e;
                }
                len += v_element.encode(buffer, true);
            }

            break;

            case 5: {
                Asn1BMPString v_element = (Asn1BMPString) getElement();

                try {
                    if (v_element.getLength() < 1) {
                        throw new Asn1ConsVioException(choiceMessages[4], v_element.getLength());
                    }
                }
                catch (Asn1ConsVioException e)
                {
                    throw e;
                }
                catch (Asn1Exception e) {
                    throw e;
                }
                len += v_element.encode(buffer, true);
            }

            break;

            default:
                throw new Asn1InvalidChoiceOptionException();
        }

        return len;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            _out.println(_varName + choiceMessages[0]);
            if (element != null) {
                element.print(_out, getElemName(), _level + 1);
            }
        }
        catch (Asn1ConsVioException e)
        {
            throw e;
        }
        indent(_out, _level);
        _out.println("");
    }

    private static final String[] choiceMessages;

    static {
        String[] messages = new String[17];
        messages[0] = decodeMessage("");
        messages[1] = decodeMessage("");
        messages[2] = decodeMessage("");
        messages[3] = decodeMessage("");
        messages[4] = decodeMessage("");
        messages[5] = decodeMessage("");
        messages[6] = decodeMessage("");
        messages[7] = decodeMessage("");
        messages[8] = decodeMessage("");
        messages[9] = decodeMessage("");
        messages[10] = decodeMessage("");
        messages[11] = decodeMessage("");
        messages[12] = decodeMessage("");
        messages[13] = decodeMessage("");
        messages[14] = decodeMessage("");
        messages[15] = decodeMessage("");
        messages[16] = decodeMessage("");
        choiceMessages = messages;
        setKey(KeyConstants.AsnKeyStore);
    }

    // XORs each character with a repeating five-value key
    private static String decodeMessage(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
