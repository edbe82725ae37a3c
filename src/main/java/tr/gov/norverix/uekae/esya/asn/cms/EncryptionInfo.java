/*
 * Models a two-field ASN.1 SEQUENCE, an object identifier followed by an open-type value, and
 * converts it to and from BER using the asn1j runtime. decode may first read the outer SEQUENCE
 * header, clears both fields, requires the identifier and then the value in that order, and
 * rejects an identifier that appears after them. encode writes the fields back to front and adds
 * the SEQUENCE header when asked. print writes an indented dump of whichever fields are set. A
 * static block builds the label table used by exceptions and print.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class EncryptionInfo extends Asn1Type {
	
	private static final long serialVersionUID = 55L;

    /**
     * Labels for exceptions and print output, filled once by the static block.
     */
    private static final String[] elementNames;


	public Asn1ObjectIdentifier encryptionInfoType;
    public Asn1OpenType encryptionInfoValue;


    /**
     * Both fields start null, so encode throws until each has been set.
     */
    public EncryptionInfo() {
        init();
    }

    public EncryptionInfo
    	(Asn1ObjectIdentifier encryptionInfoType_,
    	 Asn1OpenType encryptionInfoValue_
    	) {
        encryptionInfoType = encryptionInfoType_;
        encryptionInfoValue = encryptionInfoValue_;
    }

	public EncryptionInfo
    	(int[] encryptionInfoType_,
    	 Asn1OpenType encryptionInfoValue_
    	) {
        encryptionInfoType = new Asn1ObjectIdentifier(encryptionInfoType_);
        encryptionInfoValue = encryptionInfoValue_;
    }


    public void init() {
        encryptionInfoType = null;
        encryptionInfoValue = null;
    }

    /**
     * With _explicit false the caller has already consumed the outer tag, and implicitTagLen
     * supplies the content length.
     */
    public void decode(Asn1BerDecodeBuffer _b, boolean  _explicit, int implicitTagLen)
        throws Asn1Exception, IOException
    {
        int len;

        if (_explicit) {
            len = matchTag(_b, Asn1Tag.SEQUENCE);
        } else
            len = implicitTagLen;
        // Clearing first means a decode that fails midway never leaves fields from an earlier
        // decode on this object.
        init();

        // The context counts the bytes left of len, so expired() reports when the sequence content
        // is used up.
        Asn1BerDecodeContext _aval = new Asn1BerDecodeContext(_b, len);
        IntHolder _ah = new IntHolder();

		// Class 0, form 0, number 6 is the universal OBJECT IDENTIFIER tag; _ah receives the
		// matched element's length.
		if (!_aval.matchElemTag((short)0, (short)0, 6, _ah, false)) {
		    throw new Asn1MissingRequiredException(_b, elementNames[2]);
	 	}
        encryptionInfoType = new Asn1ObjectIdentifier();
	    encryptionInfoType.decode(_b, true, _ah.value);

        // The open type accepts whatever element comes next, whatever its tag.
        if (!_aval.expired()) {
		    encryptionInfoValue = new Asn1OpenType();
		    encryptionInfoValue.decode(_b, true, 0);
	 	} else {
		    throw new Asn1MissingRequiredException(_b);
	 	}

        // Other trailing elements are skipped without error; only a repeated identifier fails.
        if (!_aval.expired()) {
            Asn1Tag nextTag = _b.peekTag();

            // An object identifier after the open type is out of order
            if (nextTag.equals ((short)0, (short)0, 6)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    /**
     * BER encode buffers fill from the end, so the value goes in before the identifier. Example: a
     * 10-byte value plus a 5-byte identifier gives 15, and an explicit header with a short-form
     * length adds 2 more bytes, returning 17.
     */
    public int encode(Asn1BerEncodeBuffer _b, boolean  _explicit)
        throws Asn1Exception
    {
        int _total = 0;
        int _i0;


            /* Encode elements in reverse. */
            if (encryptionInfoValue != null) {
                _i0 = encryptionInfoValue.encode(_b, true);
                _total += _i0;
            } else {
                throw new Asn1MissingRequiredException(elementNames[0]);
            }
            if (encryptionInfoType != null) {
                _i0 = encryptionInfoType.encode(_b, true);
                _total += _i0;
            } else {
                throw new Asn1MissingRequiredException(elementNames[1]);
            }

        if (_explicit)
            _total += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _total);
        return _total;
    }

    public void print(PrintStream _out, String _varName, int _level)
{

        indent(_out, _level);
        _out.println(_varName + elementNames[5]);

        if (encryptionInfoType != null) {
            encryptionInfoType.print
                (_out, elementNames[3], _level + 1);
        }
        if (encryptionInfoValue != null) {
            encryptionInfoValue.print
                    (_out, elementNames[4], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
        return;
    }

    /* Reverses the XOR masking of a string constant. */
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning lets equal labels share one String instance.
        return new String(chars).intern();
    }

    static {

        String[] elements_1 = new String[6];

		elements_1[0] = unmask("");
		elements_1[1] = unmask("");
		elements_1[2] = unmask("");
		elements_1[3] = unmask("");
		elements_1[4] = unmask("");
		elements_1[5] = unmask("");

        elementNames = elements_1;
        setKey(RuntimeKey.KEY);
    }

}
