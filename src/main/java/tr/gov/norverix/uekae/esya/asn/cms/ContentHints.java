package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ContentHints extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public Asn1UTF8String contentDescription;
    public Asn1ObjectIdentifier contentType;

    public ContentHints () {
        init();
    }

    public ContentHints (Asn1UTF8String contentDescription_, Asn1ObjectIdentifier contentType_) {
        contentDescription = contentDescription_;
        contentType = contentType_;
    }

    public ContentHints (Asn1ObjectIdentifier contentType_) {
        contentType = contentType_;
    }

    public ContentHints (String contentDescription_, int[] contentType_) {
        contentDescription = new Asn1UTF8String(contentDescription_);
        contentType = new Asn1ObjectIdentifier(contentType_);
    }

    public ContentHints (int[] contentType_) {
        contentType = new Asn1ObjectIdentifier(contentType_);
    }

    public void init () {
        contentDescription = null;
        contentType = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _decodeBuf, boolean explicit, int implicitLen)
            throws Asn1Exception, IOException {
        int seqDecodeLen;

        if(explicit) {
            seqDecodeLen = matchTag(_decodeBuf, Asn1Tag.SEQUENCE);
        }
        else {
            seqDecodeLen = implicitLen;
        }

        init();

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(_decodeBuf, seqDecodeLen);

        IntHolder lenHolder = new IntHolder();

        if(context.matchElemTag((short)0, (short)0, 12, lenHolder, false)) {
            contentDescription = new Asn1UTF8String();
            contentDescription.decode(_decodeBuf, true, lenHolder.value);
            if(contentDescription.getLength() < 1)
                throw new Asn1ConsVioException(
                        stringTable[1], contentDescription.getLength());
        }

        if(context.matchElemTag((short)0, (short)0, 6, lenHolder, false)) {
            contentType = new Asn1ObjectIdentifier();
            contentType.decode(_decodeBuf, true, lenHolder.value);
        } else
            throw new Asn1MissingRequiredException(_decodeBuf,
                    stringTable[0]);

        if(!context.expired()) {
            Asn1Tag nextTag = _decodeBuf.peekTag();

            if(nextTag.equals((short)0, (short)0, 12)) {
                throw new Asn1SeqOrderException();
            }

            if(nextTag.equals((short)0, (short)0, 6)) {
                throw new Asn1SeqOrderException();
            }
        }
        if(explicit && seqDecodeLen == -9999)
            matchTag(_decodeBuf, Asn1Tag.EOC);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _encodeBuf, boolean explicit) throws Asn1Exception {
        int bytesEncoded = 0;
        int seqEncodeLen;

        if(contentType != null) {
            bytesEncoded += contentType.encode(_encodeBuf, true);
        }
        else
            throw new Asn1MissingRequiredException(
                    stringTable[2]);

        if(contentDescription != null) {
            if(contentDescription.getLength() >= 1)
                bytesEncoded += contentDescription.encode(_encodeBuf, true);
            else
                throw new Asn1ConsVioException(
                        stringTable[3], contentDescription.getLength());
        }

        seqEncodeLen = bytesEncoded;

        if(explicit) {
            bytesEncoded += _encodeBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, seqEncodeLen);
        }

        return bytesEncoded;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level); _out.println(_varName + stringTable[5]);
            if (contentDescription != null)
                contentDescription.print(_out, stringTable[6], _level + 1);
        }
        catch(Asn1ConsVioException ex) {
            throw ex;
        }
        try {
            if (contentType != null)
                contentType.print(_out, stringTable[4], _level + 1);
        }
        catch(Asn1ConsVioException ex) {
            throw ex;
        }
        indent(_out, _level); _out.println("");
    }

    private static final String stringTable[];
    static {
        String[] encoded = { "", "", "", "", "", "", "" };
        String[] table = new String[7];

        for (int index = 0; index < table.length; index++) {
            char[] cArr = encoded[index].toCharArray();
            int pos = 0;

            // each char is XORed with a five-byte repeating mask
            if (cArr.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 5;
                        break;
                    case 1:
                        mask = 42;
                        break;
                    case 2:
                        mask = 98;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    default:
                        mask = 28;
                        break;
                }
                cArr[pos] = (char) (cArr[pos] ^ mask);
                pos++;
            } while (pos < cArr.length);

            table[index] = new String(cArr).intern();
        }

        stringTable = table;
        setKey(CryptoKeys.KEY);
    }
}
