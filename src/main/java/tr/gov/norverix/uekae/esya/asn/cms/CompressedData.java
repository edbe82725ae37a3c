package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class CompressedData extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public CMSVersion version;
    public AlgorithmIdentifier compressionAlgorithm;
    public EncapsulatedContentInfo encapContentInfo;

    public CompressedData () {
        init();
    }

    public CompressedData (CMSVersion version_, AlgorithmIdentifier compressionAlgorithm_, EncapsulatedContentInfo encapContentInfo_) {
        version = version_;
        compressionAlgorithm = compressionAlgorithm_;
        encapContentInfo = encapContentInfo_;
    }

    public CompressedData (long version_, AlgorithmIdentifier compressionAlgorithm_, EncapsulatedContentInfo encapContentInfo_) {
        version = new CMSVersion (version_);
        compressionAlgorithm = compressionAlgorithm_;
        encapContentInfo = encapContentInfo_;
    }

    public void init () {
        version = null;
        compressionAlgorithm = null;
        encapContentInfo = null;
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

        if(context.matchElemTag((short)0, (short)0, 2, lenHolder, false)) {
            version = new CMSVersion();
            version.decode(_decodeBuf, true, lenHolder.value);
        } else
            throw new Asn1MissingRequiredException(_decodeBuf,
                    stringTable[4]);

        if(context.matchElemTag((short)0, (short)32, 16, lenHolder, false)) {
            compressionAlgorithm = new AlgorithmIdentifier();
            compressionAlgorithm.decode(_decodeBuf, true, lenHolder.value);
        } else
            throw new Asn1MissingRequiredException(_decodeBuf,
                    stringTable[6]);

        if(context.matchElemTag((short)0, (short)32, 16, lenHolder, false)) {
            encapContentInfo = new EncapsulatedContentInfo();
            encapContentInfo.decode(_decodeBuf, true, lenHolder.value);
        } else
            throw new Asn1MissingRequiredException(_decodeBuf,
                    stringTable[5]);

        if(!context.expired()) {
            Asn1Tag nextTag = _decodeBuf.peekTag();

            if(nextTag.equals((short)0, (short)0, 2)) {
                throw new Asn1SeqOrderException();
            }

            if(nextTag.equals((short)0, (short)32, 16)) {
                throw new Asn1SeqOrderException();
            }
        }

        if(explicit && seqDecodeLen == -9999) {
            matchTag(_decodeBuf, Asn1Tag.EOC);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _encodeBuf, boolean explicit) throws Asn1Exception {
        int bytesEncoded = 0;
        int seqEncodeLen;

        if(encapContentInfo != null) {
            bytesEncoded += encapContentInfo.encode(_encodeBuf, true);
        }
        else
            throw new Asn1MissingRequiredException(
                    stringTable[9]);

        if(compressionAlgorithm != null) {
            bytesEncoded += compressionAlgorithm.encode(_encodeBuf, true);
        }
        else
            throw new Asn1MissingRequiredException(
                    stringTable[8]);

        if(version != null) {
            bytesEncoded += version.encode(_encodeBuf, true);
        }
        else
            throw new Asn1MissingRequiredException(
                    stringTable[7]);

        seqEncodeLen = bytesEncoded;

        if(explicit) {
            bytesEncoded += _encodeBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, seqEncodeLen);
        }

        return bytesEncoded;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level); _out.println(_varName + stringTable[0]);
            if (version != null)
                version.print(_out, stringTable[2], _level + 1);
        }
        catch(Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (compressionAlgorithm != null)
                compressionAlgorithm.print(_out, stringTable[1], _level + 1);
        }
        catch(Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (encapContentInfo != null)
                encapContentInfo.print(_out, stringTable[3], _level + 1);
        }
        catch(Asn1MissingRequiredException ex) {
            throw ex;
        }
        indent(_out, _level); _out.println("");
    }

    private static final String stringTable[];
    static {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
        String[] table = new String[10];

        for (int index = 0; index < table.length; index++) {
            char[] cArr = encoded[index].toCharArray();
            int pos = 0;

            // each char is XORed with a five-byte repeating mask
            if (cArr.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 8;
                        break;
                    case 2:
                        mask = 97;
                        break;
                    case 3:
                        mask = 86;
                        break;
                    default:
                        mask = 92;
                        break;
                }
                cArr[pos] = (char) (cArr[pos] ^ mask);
                pos++;
            } while (pos < cArr.length);

            table[index] = new String(cArr).intern();
        }

        stringTable = table;
        setKey(CertFormatKeys.AsnKeyStore);
    }
}
