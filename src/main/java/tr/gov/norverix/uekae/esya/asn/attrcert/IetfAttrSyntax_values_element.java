package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;

import java.io.IOException;
import java.io.PrintStream;

public class IetfAttrSyntax_values_element extends Asn1Choice {

    private static final String[] decodedStrings;

    // Restores the string table by XOR-ing each character with a five-value key
    static {
        String[] encoded = {"", "", "", "", ""};
        String[] parts = new String[encoded.length];

        for (int partOrder = 0; partOrder < encoded.length; partOrder++) {
            char[] chars = encoded[partOrder].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 0x20;
                        break;
                    case 1:
                        mask = 0x7a;
                        break;
                    case 2:
                        mask = 0x3b;
                        break;
                    case 3:
                        mask = 0x5a;
                        break;
                    default:
                        mask = 0x73;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            parts[partOrder] = new String(chars).intern();
        }
        decodedStrings = parts;
        setKey(CipherKeys.AsnKeyStore);
    }
    private static final long serialVersionUID = 55L;


    public static final byte _OCTETS = (byte)0x1;
    public static final byte _OID = (byte)0x2;
    public static final byte _STRING = (byte)0x3;

    public IetfAttrSyntax_values_element() {}

    public IetfAttrSyntax_values_element(byte choiceId_, Asn1Type element_) {
        setElement(choiceId_, element_);
    }

    /**
     * Returns the name of the currently selected element.
     *
     * @return the element name.
     */
    @Override
    public String getElemName() {
        try {
            switch (choiceID) {
              case _OCTETS: return decodedStrings[0];
              case _OID: return decodedStrings[2];
              case _STRING: return decodedStrings[1];
              default:
                break;
            }
        }
        catch (Asn1InvalidChoiceOptionException ce) {
            throw ce;
        }
        return decodedStrings[3];
    }

    /**
     * Sets the choice to the specified element value.
     *
     * @param _e a element.
     */
    public void set_octets(Asn1OctetString _e) {
        setElement((byte)0x1, _e);
    }

    /**
     * Sets the choice to the specified element value.
     *
     * @param _e a element.
     */
    public void set_oid(Asn1ObjectIdentifier _e) {
        setElement((byte)0x2, _e);
    }

    /**
     * Sets the choice to the specified element value.
     *
     * @param _e a element.
     */
    public void set_string(Asn1UTF8String _e) {
        setElement((byte)0x3, _e);
    }

    /**
     * Decodes the choice from the specified buffer using BER.
     *
     * @param buffer the buffer from which to decode the object.
     * @param explicit if true, this choice is explicitly tagged
     * with the default tag or a tag supplied by a user program.
     * @param expLen the explicit length of this object or -9999
     * if indefinite.  This parameter is ignored if explicit is true.
     * @throws Asn1Exception if an ASN.1 error occurs.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit,
      int expLen)
      throws Asn1Exception, IOException {

        Asn1Tag _id = new Asn1Tag();
        int _len;
        int _aLen;

        buffer.mark(8);
        _len = buffer.decodeTagAndLength(_id);
        _aLen = buffer.getByteCount();

    do {

        if (_id.equals((short)0, (short)0, 4)) {
            buffer.reset();
            Asn1OctetString _e = new Asn1OctetString();
            _e.decode(buffer, true, _len);
            setElement((byte)0x1, _e);
            if (IssuerSerial.guardFlag == 0) {
                break;
            }
        }

        if (_id.equals((short)0, (short)0, 6)) {
            buffer.reset();
            Asn1ObjectIdentifier _e = new Asn1ObjectIdentifier();
            _e.decode(buffer, true, _len);
            setElement((byte)0x2, _e);
            if (IssuerSerial.guardFlag == 0) {
                break;
            }
        }

        if (_id.equals((short)0, (short)0, 12)) {
            buffer.reset();
            Asn1UTF8String _e = new Asn1UTF8String();
            _e.decode(buffer, true, _len);
            setElement((byte)0x3, _e);
            if (IssuerSerial.guardFlag == 0) {
                break;
            }
        }

        throw new Asn1InvalidChoiceOptionException(buffer, _id);
    } while(false);

        if ((_len != -9999) && (_len != buffer.getByteCount() - _aLen)) {
            throw new Asn1InvalidLengthException();
        }
    }

    /**
     * Encodes the choice into the specified buffer using BER.
     *
     * @param buffer the buffer into which to encode the object.
     * @param explicit if true, this choice is explicitly tagged
     * with the default tag or a tag supplied by a user program.
     * @return The length of this object in bytes when encoded.
     * @throws Asn1Exception if an error occurs.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
      throws Asn1Exception {
        int _aLenCh = 0;

        // a set guard flag makes each case fall through to the next one
        try {
            switch (choiceID) {
              case _OCTETS:
                _aLenCh += ((Asn1OctetString)getElement()).encode(buffer, true);
                if (IssuerSerial.guardFlag == 0) {
                    break;
                }
              case _OID:
                _aLenCh +=
                  ((Asn1ObjectIdentifier)getElement()).encode(buffer, true);
                if (IssuerSerial.guardFlag == 0) {
                    break;
                }
              case _STRING:
                _aLenCh += ((Asn1UTF8String)getElement()).encode(buffer, true);
                if (IssuerSerial.guardFlag == 0) {
                    break;
                }
              default:
                throw new Asn1InvalidChoiceOptionException();
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }

        return _aLenCh;
    }

    /**
     * Prints this instance.  Useful for debugging.
     *
     * @param _out output stream for printing.
     * @param _varName if non-null, the name of the variable for this instance.
     * @param _level the indentation level at which to print.
     */
    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            _out.println(_varName + decodedStrings[4]);
            if (element != null) {
                element.print(_out, getElemName(), _level + 1);
            }
        }
        catch (Asn1InvalidChoiceOptionException ce) {
            throw ce;
        }
        indent(_out, _level);
        _out.println("");

    }

}
