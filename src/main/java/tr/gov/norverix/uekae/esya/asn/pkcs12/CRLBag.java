package tr.gov.norverix.uekae.esya.asn.pkcs12;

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

public  class CRLBag extends Asn1Type {
	public CRLBag ()
	{
		init ();
	}

	public CRLBag (Asn1ObjectIdentifier crlId, Asn1OpenType crltValue)
	{
		this.crlId = crlId;
		this.crltValue = crltValue;
	}

	public CRLBag (int[] crlId, Asn1OpenType crltValue)
	{
		this.crlId = new Asn1ObjectIdentifier (crlId);
		this.crltValue = crltValue;
	}

	public void init ()
	{
		this.crlId = null;
		this.crltValue = null;
	}

	public Asn1ObjectIdentifier crlId;
	public Asn1OpenType crltValue;

	@Override
	public void decode (Asn1BerDecodeBuffer _b, boolean _explicit, int _expTag) throws Asn1Exception,
			IOException {
        int lengthTemp = -9999;
        if (_explicit) {
            lengthTemp = matchTag (_b, Asn1Tag.SEQUENCE);
        }
        else {
            lengthTemp = _expTag;
        }
        int _len = lengthTemp;

        init ();


        Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_b, _len);
        IntHolder lenHolder = new IntHolder ();


        if (_context.matchElemTag ((short)0, (short)0, 6, lenHolder, false)) {
          crlId = new Asn1ObjectIdentifier ();
          crlId.decode (_b, true, lenHolder.value);
        }
        else {
          throw new Asn1MissingRequiredException (_b, errorMessages [2]);
        }

        if (_context.matchElemTag ((short)128, (short)32, 0, lenHolder, true)) {
          crltValue = new Asn1OpenType ();
          crltValue.decode (_b, true, 0);
          if (lenHolder.value == -9999) {
            // Decode the end of contents octets for
            // element 1
            matchTag (_b, Asn1Tag.EOC);
          }
        }
        else {
          throw new Asn1MissingRequiredException (_b);
        }

        // Decode excess elements

        if (! _context.expired ()) {
            Asn1Tag _nextTag = _b.peekTag ();

            if (_nextTag.equals ((short)0, (short)0, 6) ) {
                throw new Asn1SeqOrderException ();

            }
        }

        // Decode the end of contents octets if indefinite length
        if (_explicit && _len == -9999 ) {
           matchTag (_b, Asn1Tag.EOC);
        }

    }

	@Override
	public int encode (Asn1BerEncodeBuffer _b, boolean _explicit)
			throws Asn1Exception {
		int _enclen = 0;
        int _datalen = 0;

        int _codepos;

        if (crltValue != null) {
           _codepos = crltValue.encode (_b, true);
       // Add the tag and length

       _codepos += _b.encodeTagAndLength ((short)128, (short)32, 0, _codepos );

       _datalen += _codepos;
        }
        else {
           throw new Asn1MissingRequiredException (errorMessages [1]);
        }

        if (crlId != null) {
           _codepos = crlId.encode (_b, true);

       _datalen += _codepos;
        }
        else {
           throw new Asn1MissingRequiredException (errorMessages [0]);
        }
        if (_explicit) {
            _enclen = _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _datalen);
            _datalen += _enclen;
        }
        return _datalen;
    }

	@Override
	public void print (PrintStream _o, String _fieldName, int indent) {
		try {
			indent(_o, indent);
			_o.println (_fieldName + errorMessages [4]);
			if (crlId != null) {
			    crlId.print (_o, errorMessages [5], indent + 1);
			}
		} catch (Asn1MissingRequiredException _e1) {
			throw _e1;
		}
		try {
			if (crltValue != null) {
			    crltValue.print (_o, errorMessages [3], indent + 1);
			}
		} catch (Asn1MissingRequiredException _e1) {
			throw _e1;
		}
		indent(_o, indent);
		_o.println ("");
	}

	private static final long serialVersionUID = 55L;

	private static final String[] errorMessages;

	// Decodes the XOR-obfuscated message strings
	static {
		String[] encoded = { "", "", "", "", "", "" };
		String[] m = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
		char[] chars = encoded[n].toCharArray ();
		int pos = 0;
		if (chars.length > 0) do {
		int key = ((pos % 5) == 0) ? 27 :
		((pos % 5) == 1) ? 39 :
		((pos % 5) == 2) ? 117 :
		((pos % 5) == 3) ? 47 :
		10;
		chars[pos] = (char) (chars[pos] ^ key);
		pos++;
		} while (pos < chars.length);
		m[n] = new String (chars).intern ();
		}
		errorMessages = m;
		setKey (KeyConstants.AsnKeyStore);
	}
}
