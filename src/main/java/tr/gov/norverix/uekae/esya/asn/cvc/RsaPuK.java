package tr.gov.norverix.uekae.esya.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class RsaPuK extends Asn1Type {

    private static final long serialVersionUID = 55;
   
    public Asn1OctetString oid;
    public Asn1OctetString algRef;
    public Asn1OctetString modulus;
    public Asn1OctetString exponent;

	public static final Asn1Tag TAG;

	// Element names and error messages, stored encoded and decoded at class load.
	private static final String[] elementNames;

	static {
		String[] encoded = new String[] {"", "", "", "", "", "", "", "", ""};
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decodeString(encoded[i]);
		}
		elementNames = decoded;
		TAG = new Asn1Tag((short) 64, (short) 32, 73);
		setKey(KeyConstants.AsnKeyStore);
	}

	// XORs each character with a repeating five-value key.
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 79;
					break;
				case 1:
					key = 4;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 99;
					break;
				default:
					key = 38;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/************************************************************************
	 * This is the default constructor for class RsaPuK.
	 ***********************************************************************/
	public RsaPuK() {
		init();
	}

	/************************************************************************
	 * This is the user intialization constructor for class RsaPuK.
	 ***********************************************************************/
	public RsaPuK(
		Asn1OctetString oid_,
		Asn1OctetString algRef_,
		Asn1OctetString modulus_,
		Asn1OctetString exponent_
	) {
		oid = oid_;
		algRef = algRef_;
		modulus = modulus_;
		exponent = exponent_;
	}

	public RsaPuK(
		Asn1OctetString modulus_,
		Asn1OctetString exponent_
	) {
		modulus = modulus_;
		exponent = exponent_;
	}


	public RsaPuK(
		byte[] oid_,
		byte[] algRef_,
		byte[] modulus_,
		byte[] exponent_

	) {
		oid = new Asn1OctetString(oid_);
        algRef = new Asn1OctetString(algRef_);
        modulus = new Asn1OctetString(modulus_);
        exponent = new Asn1OctetString(exponent_);

    }

    public RsaPuK(
        byte[] modulus_,
        byte[] exponent_

    ) {
        modulus = new Asn1OctetString(modulus_);
        exponent = new Asn1OctetString(exponent_);

    }
    public void init() {
        oid = null;
        algRef = null;
        modulus = null;
        exponent = null;
    }

	@Override
	public void decode(Asn1BerDecodeBuffer dbuf_, boolean explicit_, int length_)
		throws Asn1Exception, java.io.IOException {
		boolean checksDisabled = NonSelfDescCVCwithHeader.checksDisabled;
		int seq_len = 0;

		try {
			seq_len = explicit_ ? matchTag(dbuf_, TAG) : length_;
		} catch (Asn1Exception e) {
			throw e;
		}
		init();

		IntHolder len_out = new IntHolder();
		int seqLen = seq_len;
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(dbuf_, seqLen);

		// Decode oid
		if (context.matchElemTag((short)0, (short)0, 6, len_out, true)) {
			int start = dbuf_.getByteCount();

			oid = new Asn1OctetString();
			oid.decode(dbuf_, false, len_out.value);
			int valueLen = dbuf_.getByteCount() - start;
			try {
				if ((valueLen != len_out.value)	&&	(len_out.value != -9999)) {
					throw new Asn1InvalidLengthException();
				}
			} catch (Asn1Exception e) {
				throw e;
			}
		}
		// Decode algRef
		if (context.matchElemTag((short)128, (short)0, 0, len_out, true)) {
			int start = dbuf_.getByteCount();

			algRef = new Asn1OctetString();
			algRef.decode(dbuf_, false, len_out.value);
			int valueLen = dbuf_.getByteCount() - start;
			try {
				if ((valueLen != len_out.value)	&&	(len_out.value != -9999)) {
					throw new Asn1InvalidLengthException();
				}
			} catch (Asn1Exception e) {
				throw e;
			}
		}
		// Decode modulus
		if (context.matchElemTag((short)128, (short)0, 1, len_out, true)) {
			int start = dbuf_.getByteCount();

			modulus = new Asn1OctetString();
			modulus.decode(dbuf_, false, len_out.value);
			int valueLen = dbuf_.getByteCount() - start;
			try {
				if ((valueLen != len_out.value)	&&	(len_out.value != -9999)) {
					throw new Asn1InvalidLengthException();
				}
			} catch (Asn1Exception e) {
				throw e;
			}
		}
		else {
			// A required field is missing, so throw an exception.
			try {
				throw new Asn1MissingRequiredException(dbuf_, elementNames[6]);
			} catch (Asn1Exception e) {
				throw e;
			}
		}

        try {
            if(checksDisabled){
                throw new Asn1MissingRequiredException(dbuf_, elementNames[6]);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        if (context.matchElemTag((short)128, (short)0, 2, len_out, true)) {
			int start = dbuf_.getByteCount();

			exponent = new Asn1OctetString();
			exponent.decode(dbuf_, false, len_out.value);
			int valueLen = dbuf_.getByteCount() - start;
			try {
				if ((valueLen != len_out.value)	&&	(len_out.value != -9999)) {
					throw new Asn1InvalidLengthException();
				}
			} catch (Asn1Exception e) {
				throw e;
			}
		}
		else {
			// A required field is missing, so throw an exception.
			try {
				throw new Asn1MissingRequiredException(dbuf_, elementNames[5]);
			} catch (Asn1Exception e) {
				throw e;
			}
		}


		try {
			if (checksDisabled) {
				throw new Asn1MissingRequiredException(dbuf_, elementNames[5]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}

		if (!context.expired()) {
			Asn1Tag tag = dbuf_.peekTag();

			try {
				if ((tag.equals((short)0, (short)0, 6))	||
					(tag.equals((short)128, (short)0, 0))
                    ||                    	(tag.equals((short)128, (short)0, 1))
                    ||                    	(tag.equals((short)128, (short)0, 2))
                    ) {

					throw new Asn1SeqOrderException();
				}
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		try {
			if (explicit_ && seq_len == -9999) {
				matchTag(dbuf_, Asn1Tag.EOC);
			}
		} catch (Asn1Exception e) {
			throw e;
		}
	}
	@Override
	public int encode(Asn1BerEncodeBuffer ebuf_, boolean explicit_)
		throws Asn1Exception {
		int enc_len = 0;
		boolean checksDisabled = NonSelfDescCVCwithHeader.checksDisabled;

		// Encode exponent
		if (exponent != null) {
			int len = exponent.encode(ebuf_, false);
			len += ebuf_.encodeTagAndLength(
				(short)128, (short)0, 2, len);

			enc_len += len;
		}
		else {
			try {
				throw new Asn1MissingRequiredException(
				elementNames[8]);
			} catch (Asn1Exception e) {
				throw e;
			}
		}


		try {
			if (checksDisabled) {
				throw new Asn1MissingRequiredException(elementNames[8]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}

		// Encode modulus
		if (modulus != null) {
			int len = modulus.encode(ebuf_, false);
			len += ebuf_.encodeTagAndLength(
				(short)128, (short)0, 1, len);

			enc_len += len;
		}
		else {
			try {
				throw new Asn1MissingRequiredException(
				elementNames[7]);
			} catch (Asn1Exception e) {
				throw e;
			}
		}


		try {
			if (checksDisabled) {
				throw new Asn1MissingRequiredException(elementNames[7]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}

		// Encode algRef
		if (algRef != null) {
			int len = algRef.encode(ebuf_, false);
			len += ebuf_.encodeTagAndLength(
				(short)128, (short)0, 0, len);

			enc_len += len;
		}

		// Encode oid
		if (oid != null) {
			int len = oid.encode(ebuf_, false);
			len += ebuf_.encodeTagAndLength(
				(short)0,
				(short)0,
				6, len);

			enc_len += len;
		}


		if (explicit_) {
			enc_len += ebuf_.encodeTagAndLength(TAG, enc_len);
		}

		return enc_len;
	}
	@Override
	public void print(java.io.PrintStream out_, String varName_, int level_) {
		indent(out_, level_);
		out_.println(varName_ + elementNames[2]);

		// Print oid
		try {
			if (oid != null) {
				oid.print(out_, elementNames[1], level_ + 1);
			}
		} catch (Asn1InvalidLengthException e) {
			throw e;
		}

		// Print algRef
		try {
			if (algRef != null) {
				algRef.print(out_, elementNames[0], level_ + 1);
			}
		} catch (Asn1InvalidLengthException e) {
			throw e;
		}

		// Print modulus
		try {
			if (modulus != null) {
				modulus.print(out_, elementNames[4], level_ + 1);
			}
		} catch (Asn1InvalidLengthException e) {
			throw e;
		}

		// Print exponent
		try {
			if (exponent != null) {
				exponent.print(out_, elementNames[3], level_ + 1);
			}
		} catch (Asn1InvalidLengthException e) {
			throw e;
		}

		indent(out_, level_);
		out_.println("");
	}
}
