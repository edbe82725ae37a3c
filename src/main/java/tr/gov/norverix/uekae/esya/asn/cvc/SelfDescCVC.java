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

public class SelfDescCVC extends Asn1Type {

	private static final long serialVersionUID = 55;
    public CertContentTemplate certContentTemplate;
    public Asn1OctetString signature;

	public static final Asn1Tag TAG;

	// Element names and error messages, stored encoded and decoded at class load.
	private static final String[] elementNames;

	static {
		String[] encoded = new String[] {"", "", "", "", "", "", ""};
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decodeString(encoded[i]);
		}
		elementNames = decoded;
		TAG = new Asn1Tag((short) 64, (short) 32, 33);
		setKey(KeyConstants.AsnKeyStore);
	}

	// XORs each character with a repeating five-value key.
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 3;
					break;
				case 1:
					key = 88;
					break;
				case 2:
					key = 11;
					break;
				case 3:
					key = 85;
					break;
				default:
					key = 57;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/************************************************************************
	 * This is the default constructor for class SelfDescCVC.
	 ***********************************************************************/
	public SelfDescCVC() {
		init();
	}
	/************************************************************************
	 * This is the user intialization constructor for class SelfDescCVC.
	 ***********************************************************************/
	public SelfDescCVC(
	    CertContentTemplate certContentTemplate_,
        Asn1OctetString signature_
	) {

	    certContentTemplate = certContentTemplate_;
        signature = signature_;
	}



    public SelfDescCVC(
        CertContentTemplate certContentTemplate_,
        byte[] signature_
    ) {

        certContentTemplate = certContentTemplate_;
        signature = new Asn1OctetString(signature_);

    }



    public void init() {
		signature = null;
		certContentTemplate = null;

    }

    @Override
    public void decode(Asn1BerDecodeBuffer dbuf_, boolean explicit_, int length_)
		throws Asn1Exception, java.io.IOException
	{
		boolean checksDisabled = NonSelfDescCVCwithHeader.checksDisabled;

		int seq_len = 0;
		try {
			seq_len = explicit_ ? matchTag(dbuf_, TAG) : length_;
		}
		catch (Asn1Exception e) {
            throw e;
		}
		init();
		IntHolder len_out = new IntHolder();
		int seqLen = seq_len;
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(dbuf_, seqLen);

		if (context.matchElemTag((short)64, (short)32, 78, len_out, false)) {
			certContentTemplate = new CertContentTemplate();
			certContentTemplate.decode(dbuf_, true, len_out.value);

		}
		else {
			try {
				throw new Asn1MissingRequiredException(dbuf_, elementNames[5]);
			}
			catch (Asn1Exception e) {
                throw e;
			}
		}


        try {
			if (checksDisabled) {
                throw new Asn1MissingRequiredException(dbuf_, elementNames[5]);
            }
		}
		catch (Asn1Exception e) {
            throw e;
		}

//		"signature"

        if (context.matchElemTag((short)64, (short)0, 55, len_out, true)) {
            int start = dbuf_.getByteCount();
            signature = new Asn1OctetString();
            signature.decode(dbuf_, false, len_out.value);
            int valueLen = dbuf_.getByteCount() - start;
            try {
                if ((valueLen != len_out.value)	&&	(len_out.value != -9999)) {
                    throw new Asn1InvalidLengthException();
                }
            }
            catch (Asn1Exception e) {
                throw e;
            }
        }
		else {
			try {
				throw new Asn1MissingRequiredException(dbuf_, elementNames[6]);
			}
			catch (Asn1Exception e) {
                throw e;
			}
		}


        try {
            if (checksDisabled) {
                throw new Asn1MissingRequiredException(dbuf_, elementNames[6]);
            }
        }
        catch (Asn1Exception e) {
            throw e;
        }

        if (!context.expired()) {
            Asn1Tag tag = dbuf_.peekTag();
            try {
                if (tag.equals((short)64, (short)32, 78)

                        ||					tag.equals((short)64, (short)0, 55)
                        )
                {
                    throw new Asn1SeqOrderException();
                }
            }
            catch (Asn1Exception e) {
                throw e;
            }
        }
        try {
            if( explicit_ && seq_len == -9999){
                matchTag(dbuf_, Asn1Tag.EOC);
            }
        }
        catch (Asn1Exception e) {
            throw e;
        }
    }
	@Override
	public int encode(Asn1BerEncodeBuffer ebuf_, boolean explicit_)
		throws Asn1Exception
	{
		int enc_len = 0;
		boolean checksDisabled = NonSelfDescCVCwithHeader.checksDisabled;

// "signature"


        if (signature != null) {
            int len = signature.encode(ebuf_, false);
            len += ebuf_.encodeTagAndLength((short)64, (short)0, 55, len);

            enc_len += len;
        }
        else {
            try {
                throw new Asn1MissingRequiredException(elementNames[1]);
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        try {
            if (checksDisabled) {
                throw new Asn1MissingRequiredException(elementNames[1]);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
//		"certcontent"

        if(certContentTemplate != null)
        {
            int len = certContentTemplate.encode(ebuf_, true);

            enc_len += len;
        }
        else {
            try {
                throw new Asn1MissingRequiredException(elementNames[0]);
            } catch (Asn1Exception e) {
                throw e;
            }
        }

		try {
			if (checksDisabled) {
                throw new Asn1MissingRequiredException(elementNames[0]);
            }
		} catch (Asn1Exception e) {
            throw e;
		}


		if (explicit_) {
            enc_len += ebuf_.encodeTagAndLength(TAG, enc_len);
        }


		return enc_len;
}
        @Override
        public void print(java.io.PrintStream out_, String varName_, int level_) {

		indent(out_, level_);
		out_.println(varName_ + elementNames[4]);

		// Print certContentTemplate
		try {
			if (certContentTemplate != null) {
                certContentTemplate.print(out_, elementNames[3], level_ + 1);
            }
		}
		catch (Asn1MissingRequiredException e) {
            throw e;
		}

        // Print signature
        try {
            if (signature != null) {
                signature.print(out_, elementNames[2], level_ + 1);
            }
        }
        catch (Asn1MissingRequiredException e) {
            throw e;
        }

		indent(out_, level_);
		out_.println("");
    }
}
