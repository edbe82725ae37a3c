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
import java.io.PrintStream;

public class OtherHash extends Asn1Choice {
    public static final byte _SHA1HASH = 1;
    public static final byte _OTHERHASH = 2;

    public OtherHash() {
        super();
    }

    public OtherHash(byte choiceID_, Asn1Type element_) {
        setElement(choiceID_, element_);
    }

    @Override
    public String getElemName() {
        switch(choiceID) {
        case _SHA1HASH:
            return elementNames[2];
        case _OTHERHASH:
            return elementNames[3];
        default:
            return elementNames[1];

        }
    }

    public void set_sha1Hash(Asn1OctetString _sha1Hash) {
        this.setElement(_SHA1HASH, _sha1Hash);
    }

    public void set_otherHash(OtherHashAlgAndValue _otherHash) {
        this.setElement(_OTHERHASH, _otherHash);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int noLength) throws Asn1Exception,
    IOException {
        Asn1Tag _tag = new Asn1Tag();
        int _choiceLen;
        int _mark;

        _b.mark(8);
        _choiceLen = _b.decodeTagAndLength(_tag);
        _mark = _b.getByteCount();

        if (_tag.equals((short) 0, (short) 0, 4)) {
            _b.reset();
            Asn1OctetString _element = new Asn1OctetString();

            _element.decode(_b, true, _choiceLen);
            this.setElement(_SHA1HASH, _element);

        } else if (_tag.equals((short) 0, (short) 32, 16)) {
            _b.reset();
            OtherHashAlgAndValue _element = new OtherHashAlgAndValue();

            _element.decode(_b, true, _choiceLen);
            this.setElement(_OTHERHASH, _element);

        } else {
            throw new Asn1InvalidChoiceOptionException(_b, _tag);

        }
        int _bytesDecoded = _b.getByteCount() - _mark;

        // -9999 stands for an indefinite length
        if (_choiceLen != -9999 && _bytesDecoded != _choiceLen) {
            throw new Asn1InvalidLengthException();
        }

    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception {
        int _aal = 0, _al;

        switch(choiceID) {
        case _SHA1HASH:
            _al = ((Asn1OctetString) getElement()).encode(_b, true);
            _aal += _al;
            break;
        case _OTHERHASH:
            _al = ((OtherHashAlgAndValue) getElement()).encode(_b, true);
            _aal += _al;
            break;
        default:
            throw new Asn1InvalidChoiceOptionException();

        }

        return(_aal);
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + elementNames[0]);

        if (element != null) {
            element.print(_out, getElemName(), _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

    private static final long serialVersionUID = 55L;

    private static final String[] elementNames;

    static {
        String[] parts = new String[4];
        int index = 0;
        int state = -1;
        String text = "";
        decoding:
        while (true) {
            int stateCopy = state;
            char[] chars = text.toCharArray();
            int size = chars.length;
            int pos = 0;
            char[] data = chars;

            boolean decodeFirst = size == 1;

            while (decodeFirst || size > pos) {
                int currentIndex = pos++;
                char encoded = data[currentIndex];

                int mask;
                switch (currentIndex % 5) {
                case 0:
                    mask = 24;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 91;
                    break;
                case 3:
                    mask = 127;
                    break;
                default:
                    mask = 108;
                }
                data[currentIndex] = (char) (encoded ^ mask);
                decodeFirst = false;
            }
            String token = new String(data).intern();

            switch (stateCopy) {
            case 0:
                parts[index] = token;
                index = 2;
                text = "";
                state = 1;
                break;
            case 1:
                parts[index] = token;
                index = 3;
                text = "";
                state = 2;
                break;
            case 2:
                parts[index] = token;
                elementNames = parts;
                setKey(CryptoKeys.key);
                break decoding;

            default:
                parts[index] = token;
                index = 1;
                text = "";
                state = 0;
            }
        }
    }
}
