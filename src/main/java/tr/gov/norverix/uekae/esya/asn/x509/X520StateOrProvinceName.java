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
 * ASN.1 Choice class for X520StateOrProvinceName.
 *
 * The alternatives are UTF8String, PrintableString, TeletexString,
 * UniversalString and BMPString, each holding 1 to 128 characters.
 */
public class X520StateOrProvinceName
        extends Asn1Choice {

    public static final byte _UTF8STRING = 1;

    public static final byte _PRINTABLESTRING = 2;

    public static final byte _TELETEXSTRING = 3;

    public static final byte _UNIVERSALSTRING = 4;

    public static final byte _BMPSTRING = 5;
    

    ///////////////////////////////////////
    ////  Constructors
    ///////////////////////////////////////

    public X520StateOrProvinceName() {
        super();
    }

    public X520StateOrProvinceName(byte id, Asn1Type elm) {
        setElement(id, elm);
    }

    ///////////////////////////////////////
    ////  Methods
    ///////////////////////////////////////

    /**
     * Get the name of the ASN.1 element for this Choice type.
     *
     * @return The name of the ASN.1 element for this Choice type.
     */
    @Override
    public String getElemName() {
        switch (choiceID) {

        case _UTF8STRING:
            return messages[4];

        case _PRINTABLESTRING:
            return messages[3];

        case _TELETEXSTRING:
            return messages[6];

        case _UNIVERSALSTRING:
            return messages[2];

        case _BMPSTRING:
            return messages[1];

        }

        return messages[5];
    }

    /**
     * Set _utf8String element.
     *
     * @param value Asn1UTF8String element.
     */
    public void set_utf8String(Asn1UTF8String value) {
        setElement(_UTF8STRING, value);
    }

    /**
     * Set _printableString element.
     *
     * @param value Asn1PrintableString element.
     */
    public void set_printableString(Asn1PrintableString value) {
        setElement(_PRINTABLESTRING, value);
    }

    /**
     * Set _teletexString element.
     *
     * @param value Asn1T61String element.
     */
    public void set_teletexString(Asn1T61String value) {
        setElement(_TELETEXSTRING, value);
    }

    /**
     * Set _universalString element.
     *
     * @param value Asn1UniversalString element.
     */
    public void set_universalString(Asn1UniversalString value) {
        setElement(_UNIVERSALSTRING, value);
    }

    /**
     * Set _bmpString element.
     *
     * @param value Asn1BMPString element.
     */
    public void set_bmpString(Asn1BMPString value) {
        setElement(_BMPSTRING, value);
    }

    /**
     * Decode an ASN.1 Choice type.
     *
     * @param decBuf The Asn1BerDecodeBuffer containing the BER stream to decode.
     * @param bExplicit Unused; tag and length are always decoded.
     * @param implicitLength Unused; the length is read from the stream.
     * @throws Asn1Exception When decode operation failed.
     * @throws IOException When any I/O problem arises.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer decBuf, boolean bExplicit, int implicitLength)
            throws Asn1Exception, IOException {
        boolean _setf = AlgorithmIdentifier.flowFlag;
        int _tmpLen = implicitLength;
        int _bytesDecoded;
        Asn1Tag _tmpTag = new Asn1Tag();
        decBuf.mark(8);
        _tmpLen = decBuf.decodeTagAndLength(_tmpTag);
        _bytesDecoded = decBuf.getByteCount();

        try {
            // while the flag is set, a matched alternative does not end the search
            decodeChoice: {
                if (_tmpTag.equals((short)0x0, (short)0x0, 12)) {
                    decBuf.reset();
                    Asn1UTF8String element = new Asn1UTF8String();
                    element.decode(decBuf, true, _tmpLen);
                    if (element.getLength() < 1 || element.getLength() > 128)
                        throw new Asn1ConsVioException(messages[10], element.getLength());

                    setElement(_UTF8STRING, element);
                    if(!_setf)	break decodeChoice;
                }

                if (_tmpTag.equals((short)0x0, (short)0x0, 19)) {
                    decBuf.reset();
                    Asn1PrintableString element = new Asn1PrintableString();
                    element.decode(decBuf, true, _tmpLen);
                    if (element.getLength() < 1 || element.getLength() > 128)
                        throw new Asn1ConsVioException(messages[11], element.getLength());

                    setElement(_PRINTABLESTRING, element);
                    if(!_setf)	break decodeChoice;
                }

                if (_tmpTag.equals((short)0x0, (short)0x0, 20)) {
                    decBuf.reset();
                    Asn1T61String element = new Asn1T61String();
                    element.decode(decBuf, true, _tmpLen);
                    if (element.getLength() < 1 || element.getLength() > 128)
                        throw new Asn1ConsVioException(messages[8], element.getLength());

                    setElement(_TELETEXSTRING, element);
                    if(!_setf)	break decodeChoice;
                }

                if (_tmpTag.equals((short)0x0, (short)0x0, 28)) {
                    decBuf.reset();
                    Asn1UniversalString element = new Asn1UniversalString();
                    element.decode(decBuf, true, _tmpLen);
                    if (element.getLength() < 1 || element.getLength() > 128)
                        throw new Asn1ConsVioException(messages[7], element.getLength());

                    setElement(_UNIVERSALSTRING, element);
                    if(!_setf)	break decodeChoice;
                }

                if (_tmpTag.equals((short)0x0, (short)0x0, 30)) {
                    decBuf.reset();
                    Asn1BMPString element = new Asn1BMPString();
                    element.decode(decBuf, true, _tmpLen);
                    if (element.getLength() < 1 || element.getLength() > 128)
                        throw new Asn1ConsVioException(messages[9], element.getLength());

                    setElement(_BMPSTRING, element);
                    if(!_setf)	break decodeChoice;
                }

                throw new Asn1InvalidChoiceOptionException(decBuf, _tmpTag);
            }
        }
        catch (Asn1Exception e) {
            throw e;
        }

        _bytesDecoded = decBuf.getByteCount() - _bytesDecoded;
        if (_tmpLen != -9999 && _tmpLen != _bytesDecoded)
            throw new Asn1InvalidLengthException();
    }

    /**
     * Encode an ASN.1 Choice type by BER.
     *
     * @param encBuf The buffer to encode into.
     * @param explicitTagging Unused; the chosen element is always encoded with its own tag.
     * @return Size of the encoded data type.
     * @throws Asn1Exception When encode operation failed.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer encBuf, boolean explicitTagging)
            throws Asn1Exception {
        boolean _setf = AlgorithmIdentifier.flowFlag;
        int _size = 0;
        try {
            // while the flag is set, each case falls through to the next one
            switch(choiceID) {
            case _UTF8STRING:
                Asn1UTF8String utf8String = (Asn1UTF8String) getElement();
                if (utf8String.getLength() < 1 || utf8String.getLength() > 128)
                    throw new Asn1ConsVioException(messages[12], utf8String.getLength());

                _size += utf8String.encode(encBuf, true);
                if(!_setf)	break;
            case _PRINTABLESTRING:
                Asn1PrintableString printableString = (Asn1PrintableString) getElement();
                if (printableString.getLength() < 1 || printableString.getLength() > 128)
                    throw new Asn1ConsVioException(messages[13], printableString.getLength());

                _size += printableString.encode(encBuf, true);
                if(!_setf)	break;
            case _TELETEXSTRING:
                Asn1T61String teletexString = (Asn1T61String) getElement();
                if (teletexString.getLength() < 1 || teletexString.getLength() > 128)
                    throw new Asn1ConsVioException(messages[14], teletexString.getLength());

                _size += teletexString.encode(encBuf, true);
                if(!_setf)	break;
            case _UNIVERSALSTRING:
                Asn1UniversalString universalString = (Asn1UniversalString) getElement();
                if (universalString.getLength() < 1 || universalString.getLength() > 128)
                    throw new Asn1ConsVioException(messages[15], universalString.getLength());

                _size += universalString.encode(encBuf, true);
                if(!_setf)	break;
            case _BMPSTRING:
                Asn1BMPString bMPString = (Asn1BMPString) getElement();
                if (bMPString.getLength() < 1 || bMPString.getLength() > 128)
                    throw new Asn1ConsVioException(messages[16], bMPString.getLength());

                _size += bMPString.encode(encBuf, true);
                if(!_setf)	break;
            default:
                throw new Asn1InvalidChoiceOptionException();
            }
        }
        catch (Asn1Exception e) {
            throw e;
        }
        return _size;
    }

    /**
     * Print the Choice type.
     *
     * @param outStream The stream to use for printing.
     * @param varName The variable name to use.
     * @param indent Value to indent output.
     */
    @Override
    public void print(PrintStream outStream, String varName, int indent) {
        indent(outStream, indent);
        outStream.println(varName + messages[0]);
        if (element != null)
            element.print(outStream, getElemName(), indent + 1);
        indent(outStream, indent);
        outStream.println("");
    }

    private static final long serialVersionUID = 0x37L;

    private static final String[] messages;

    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        String[] _tmp = new String[17];

        for (int n = 0; n < _tmp.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int n1 = 0;
            // each character is XORed with a five-value repeating key
            if (chars.length > 0) do {
                int n2;
                switch (n1 % 5) {
                case 0:
                    n2 = 0x7a;
                    break;
                case 1:
                    n2 = 0x3d;
                    break;
                case 2:
                    n2 = 0x68;
                    break;
                case 3:
                    n2 = 0x3b;
                    break;
                default:
                    n2 = 0x25;
                    break;
                }
                chars[n1] ^= n2;
                n1++;
            } while (n1 < chars.length);
            _tmp[n] = new String(chars).intern();
        }

        messages = _tmp;
        setKey(KeyConstants.AsnKeyStore);
    }
}
