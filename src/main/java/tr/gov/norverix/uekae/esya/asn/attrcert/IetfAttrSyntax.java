package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class IetfAttrSyntax extends Asn1Type {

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
                        mask = 0xa;
                        break;
                    case 1:
                        mask = 0xd;
                        break;
                    case 2:
                        mask = 0x57;
                        break;
                    case 3:
                        mask = 0x33;
                        break;
                    default:
                        mask = 0x69;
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


	public GeneralNames policyAuthority;

	public _SeqOfIetfAttrSyntax_values_element values;

	public IetfAttrSyntax() {
        init();
    }

	public IetfAttrSyntax(
		_SeqOfIetfAttrSyntax_values_element values_) {

		values = values_;
	}

    /**
     * Constructs the object and initializes all data members.
     */
    public IetfAttrSyntax(
        GeneralNames policyAuthority_,
        _SeqOfIetfAttrSyntax_values_element values_) {

        policyAuthority = policyAuthority_;
        values = values_;
    }

    /**
     * (Re)initializes all the data members.
     */
    public void init() {
        policyAuthority = null;
        values = null;
    }

    /**
     * Decodes the object from the specified buffer using BER.
     *
     * @param _buf the buffer from which to decode the object.
     * @param explicit if true, this object is explicitly tagged
     * with the default tag or a tag supplied by a user program.
     * @param expLen the explicit length of this object or -9999
     * if indefinite.  This parameter is ignored if explicit is true.
     * @throws Asn1Exception if an ASN.1 error occurs.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int expLen)
      throws Asn1Exception, IOException {

        Asn1Tag _id;
        if (explicit == true) {
            try {
                expLen = matchTag(_buf, Asn1Tag.SEQUENCE);
            }
            catch (Asn1Exception ae) {
                throw ae;
            }
        }

        init();

        Asn1BerDecodeContext _ctxt = new Asn1BerDecodeContext(_buf, expLen);
        IntHolder _lenHolder = new IntHolder();

    do {

        if (_ctxt.matchElemTag(
            (short)128, (short)0x20, 0, _lenHolder, true)) {

            int _end = _buf.getByteCount() + _lenHolder.value;
            policyAuthority = new GeneralNames();
            policyAuthority.decode(_buf, false, _lenHolder.value);

            try {
                if ((_end != _buf.getByteCount()) && (_lenHolder.value !=
                  -9999)) {
                  throw new Asn1InvalidLengthException();
                }
            }
            catch (Asn1Exception ae) {
                throw ae;
            }
        }

        if (_ctxt.matchElemTag((short)0, (short)0x20, 16, _lenHolder, false)) {
            values = new _SeqOfIetfAttrSyntax_values_element();
            values.decode(_buf, true, _lenHolder.value);

            // a set guard flag leads to the missing-element error below
            if (IssuerSerial.guardFlag == 0) {
                if (_ctxt.expired()) {
                    break;
                }
                _id = _buf.peekTag();
                try {
                    if (!(_id.equals((short)128, (short)0x20, 0) ||
                      _id.equals((short)0, (short)0x20, 16))) {
                        break;
                    }
                    else {
                        throw new Asn1SeqOrderException();
                    }
                }
                catch (Asn1Exception ae) {
                    throw ae;
                }
            }
        }

        try {
            throw new Asn1MissingRequiredException
              (_buf, decodedStrings[0]);
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
    } while(false);

    }

    /**
     * Encodes the object into the specified buffer using BER.
     *
     * @param _buf the buffer into which to encode the object.
     * @param explicit if true, this object is explicitly tagged
     * with the default tag or a tag supplied by a user program.
     * @return The length of this object, in bytes, when encoded.
     * @throws Asn1Exception if an error occurs.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer _buf, boolean explicit)
      throws Asn1Exception {

        int _aLen = 0;

        //Encoding values element
        if (values == null) {
            try {
                throw new
                  Asn1MissingRequiredException(decodedStrings[1]);
            }
            catch (Asn1Exception ae) {
                throw ae;
            }
        }
        _aLen += values.encode(_buf, true);
        if (IssuerSerial.guardFlag != 0) {
            throw new Asn1MissingRequiredException(decodedStrings[1]);
        }

        //Encoding policyAuthority element
        if (policyAuthority != null) {
            int _aLenDat = 0;
            _aLenDat += policyAuthority.encode(_buf, false);
            _aLen += _aLenDat + _buf.encodeTagAndLength((short)128,
              (short)0x20, 0, _aLenDat);
        }

        if (explicit == true) {
            _aLen += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _aLen);
        }

        return _aLen;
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
        indent(_out, _level);
        _out.println(_varName + decodedStrings[3]);
        if (policyAuthority!= null) {
            policyAuthority.print(_out, decodedStrings[2], _level + 1);
        }
        if (values!= null) {
            values.print(_out, decodedStrings[4], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }

}
