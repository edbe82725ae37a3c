/*
 * Models an ASN.1 CHOICE whose alternative is one of four string types: UTF8String, IA5String,
 * VisibleString or BMPString. decode peeks at the next BER tag to pick the alternative, decodes
 * it, checks that its length is 1 to 200 and stores it through setElement. encode switches on the
 * stored choice ID, applies the same length check and writes the element with its own tag. The
 * static block fills the messages table that supplies names and error texts to getElemName,
 * decode, encode and print.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1VisibleString;

import java.io.IOException;
import java.io.PrintStream;

public class DisplayText extends Asn1Choice {
    public DisplayText() {
    }

    private static final long serialVersionUID = 55L;

    /**
     * Choice IDs stored by setElement; getElemName and encode switch on them, and any other value
     * falls to their default branch.
     */
    public static final byte _UTF8STRING = 1;
    public static final byte _IA5STRING = 2;
    public static final byte _VISIBLESTRING = 3;
    
    public static final byte _BMPSTRING = 4;


    /**
     * The caller must pair choiceID with an element of the matching string class, because encode
     * casts getElement() according to choiceID and would throw ClassCastException on a mismatch.
     */
    public DisplayText(byte choiceID, Asn1Type element) {
        setElement(choiceID, element);
    }

    @Override
    public String getElemName() {
        // Maps each choice ID to its entry in messages, and any unknown ID falls back to
        // messages[5].
        switch (choiceID) {
            case _UTF8STRING:
                return messages[8];
            case _IA5STRING:
                return messages[6];
            case _VISIBLESTRING:
                return messages[7];
            case _BMPSTRING:
                return messages[9]; 
            default:
                return messages[5];
        }
    }

    public void set_utf8String(Asn1UTF8String o) {
        setElement(_UTF8STRING, o);
    }

    public void set_ia5String(Asn1IA5String o) {
        setElement(_IA5STRING, o);
    }

    public void set_visibleString(Asn1VisibleString o) {
        setElement(_VISIBLESTRING, o);
    }
    
    public void set_bmpString(Asn1BMPString o) {
        setElement(_BMPSTRING, o);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _decodeBuf, boolean _berCoder, int _explicitLen) throws Asn1Exception, IOException {
        Asn1Tag _tag = new Asn1Tag();
        int _elemLen = 0;
        int _startCount = 0;

        // Marks the position so the tag read next can be undone; after reset the chosen
        // alternative decodes its own tag and length, since it is called with explicit set to
        // true.
        _decodeBuf.mark(8);

        // _elemLen is the declared content length, and _startCount is the byte count just after
        // the header.
        _elemLen = _decodeBuf.decodeTagAndLength(_tag);
        _startCount = _decodeBuf.getByteCount();

        // Universal tag 12 selects UTF8String, and 22, 26 and 30 below select IA5String,
        // VisibleString and BMPString.
        if (_tag.equals((short) 0, (short) 0, 12)) {
            _decodeBuf.reset();
            Asn1UTF8String o = new Asn1UTF8String();
            o.decode(_decodeBuf, true, _elemLen);
            int n = o.getLength();
            // Size constraint 1..200: an empty string or one of 201 characters raises a constraint
            // violation carrying the bad length, and nothing is stored.
            if (n < 1 || n > 200) {
                throw new Asn1ConsVioException(messages[2], n);
            }
            setElement(_UTF8STRING, o);
        } else if (_tag.equals((short) 0, (short) 0, 22)) {
            _decodeBuf.reset();
            Asn1IA5String o = new Asn1IA5String();
            o.decode(_decodeBuf, true, _elemLen);
            int n = o.getLength();
            if (n < 1 || n > 200) {
                throw new Asn1ConsVioException(messages[4], n);
            }
            setElement(_IA5STRING, o);
        } else if (_tag.equals((short) 0, (short) 0, 26)) {
            _decodeBuf.reset();
            Asn1VisibleString o = new Asn1VisibleString();
            o.decode(_decodeBuf, true, _elemLen);
            int n = o.getLength();
            if (n < 1 || n > 200) {
                throw new Asn1ConsVioException(messages[3], n);
            }
            setElement(_VISIBLESTRING, o);
        } 
        else if (_tag.equals((short) 0, (short) 0, 30)) {
            _decodeBuf.reset();
            Asn1BMPString o = new Asn1BMPString();
            o.decode(_decodeBuf, true, _elemLen);
            int n = o.getLength();
            if (n < 1 || n > 200) {
                throw new Asn1ConsVioException(messages[1], n);
            }
            setElement(_BMPSTRING, o);
        }
        else {
            // A tag matching none of the four alternatives is rejected, and this method leaves the
            // current choice unchanged.
            throw new Asn1InvalidChoiceOptionException(_decodeBuf, _tag);
        }

        // -9999 marks an indefinite length, which is not checked
        int _consumed = _decodeBuf.getByteCount() - _startCount;
        if (_elemLen != -9999 && _elemLen != _consumed)
            throw new Asn1InvalidLengthException();
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _berBuf, boolean _explicitTag) throws Asn1Exception {
        int _totLen = 0;

        // Each branch repeats the decode size check before writing, so a value outside 1..200
        // given through a setter or the constructor fails here; the result is the count returned
        // by the element's encode with its tag included.
        switch (choiceID) {
            case _UTF8STRING:
                Asn1UTF8String value = (Asn1UTF8String) getElement();
                int n = value.getLength();
                if (n < 1 || n > 200) {
                    throw new Asn1ConsVioException(messages[11], n);
                }
                _totLen += ((Asn1UTF8String) getElement()).encode(_berBuf, true);
                break;
            case _IA5STRING:
                Asn1IA5String value1 = (Asn1IA5String) getElement();
                int n1 = value1.getLength();
                if (n1 < 1 || n1 > 200) {
                    throw new Asn1ConsVioException(messages[12], n1);
                }
                _totLen += ((Asn1IA5String) getElement()).encode(_berBuf, true);
                break;
            case _VISIBLESTRING:
                Asn1VisibleString value2 = (Asn1VisibleString) getElement();
                int n2 = value2.getLength();
                if (n2 < 1 || n2 > 200) {
                    throw new Asn1ConsVioException(messages[10], n2);
                }
                _totLen += ((Asn1VisibleString) getElement()).encode(_berBuf, true);
                break;
            case _BMPSTRING:
                Asn1BMPString value3 = (Asn1BMPString) getElement();
                int n3 = value3.getLength();
                if (n3 < 1 || n3 > 200) {
                    throw new Asn1ConsVioException(messages[13], n3);
                }
                _totLen += ((Asn1BMPString) getElement()).encode(_berBuf, true);
                break;
            default:
                // No known alternative is selected, so there is nothing to encode.
                throw new Asn1InvalidChoiceOptionException();
        }

        return _totLen;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        // Prints the variable name at this indent, then the element one level deeper under its
        // alternative name, then a closing blank line at the original indent.
        _out.println(_varName + messages[0]);
        if (element != null)
            element.print(_out, getElemName(), _level + 1);

        indent(_out, _level);
        _out.println("");
    }

    /**
     * Text table indexed by getElemName, decode, encode and print, filled once in the static block
     * below.
     */
    private static final String[] messages;
    static  {
        String[] parts = {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        for (int index = 0; index < parts.length; index++) {
            char[] c = parts[index].toCharArray();
            int i = 0;
            // each character is XOR-ed with a repeating five-value key
            if (c.length > 0) do {
                char ch = c[i];
                int j = i % 5;
                // The key position comes from i % 5; for example i = 7 gives j = 2, so that
                // character is XOR-ed with 21.
                ch = (char) (ch ^ (j == 0 ? 103 : j == 1 ? 105 : j == 2 ? 21 : j == 3 ? 90 : 33));
                c[i] = ch;
                i++;
            } while (i < c.length);
            // intern() returns the canonical instance, so each restored string shares one object
            // with any equal interned string.
            parts[index] = new String(c).intern();
        }
        messages = parts;
        setKey(CipherKeys.key);
    }
}
