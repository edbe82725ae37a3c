package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

public class CertRefReq 
	extends Asn1Enumerated	 
{

	private static final long serialVersionUID = 55L;

	public static final int		
		_SIGNERONLY = 1,
		_FULLPATH = 2;



	protected static final CertRefReq
		_signerOnly,
		_fullPath;


	protected CertRefReq (int value_)
	{
		super (value_);
	}


	public static CertRefReq signerOnly () { return _signerOnly; }

	public static CertRefReq fullPath () { return _fullPath; }


	public static CertRefReq valueOf (int _value)
		throws Asn1InvalidEnumException
	{
		try {
		switch (_value) {
		case _SIGNERONLY: return signerOnly ();
		case _FULLPATH: return fullPath ();
		}
		} catch (Asn1InvalidEnumException e) {
		throw e;
		}
		throw new Asn1InvalidEnumException (_value);
	}

	public int encode (Asn1BerEncodeBuffer _buf, boolean explicit)
		throws Asn1Exception
	{
		try {

		switch (value) {
		case _SIGNERONLY:
		case _FULLPATH:
			return super.encode (_buf, explicit);

		default:
			throw new Asn1InvalidEnumException (value);
		}
		} catch (Asn1Exception re) {
		throw re;
		}
	}

	public static class Decoder implements Asn1BerDecoder {
		public Asn1Type decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLen)
		throws Asn1Exception, java.io.IOException
		{
			return CertRefReq.valueOf (_buf.decodeEnumValue (explicit, implicitLen));
		}
	}

	public static final Decoder DECODER;

	public String toString ()
	{
		try {	
		switch (value) {
		case _SIGNERONLY: 	return labels[3];		
		case _FULLPATH: 	return labels[2];		


		default: ;
		}
		} catch (Asn1InvalidEnumException e) {
		throw e;
		}
		return labels[1];
	}

	public void print (java.io.PrintStream _out, String _varName, int _level)
	{
		indent (_out, _level);
		_out.println (_varName + labels [0] + toString ());
	}

	private static final String labels [];

	// Decodes the labels, then sets the runtime key and builds the constants.
	static {
		String[] a = new String[4];
		String p = "";
		int index = -1;
		decode:
		while (true) {
			char[] c = p.toCharArray();
			int i = 0;
			boolean b = c.length != 1;
			do {
				if (b && i >= c.length) break;
				c[i] ^= (i % 5 == 0) ? 76 :
						(i % 5 == 1) ? 117 :
						(i % 5 == 2) ? 57 :
						(i % 5 == 3) ? 68 : 47;
				i += 1;
				b = true;
			} while (true);

			String s = new String(c).intern();

			switch (index) {
			case 0: a[1] = s;
				index = 1; p = ""; continue;
			case 1: a[2] = s;
				index = 2; p = ""; continue;
			case 2: a[3] = s;
				labels = a;
				setKey(KeyConstants.AsnKeyStore);
				_signerOnly = new CertRefReq (_SIGNERONLY);
				_fullPath = new CertRefReq (_FULLPATH);
				DECODER = new Decoder ();
				break decode;
			default: a[0] = s;
				index = 0; p = ""; continue;
			}
		}
	}

}
