package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ESSCertID extends Asn1Type {
	private static final long serialVersionUID = 55;
	public Asn1OctetString certHash;
	public IssuerSerial issuerSerial;

	public ESSCertID() {
		init();
	}

	public ESSCertID(Asn1OctetString certHash, IssuerSerial issuerSerial) {
		this.certHash = certHash;
		this.issuerSerial = issuerSerial;
	}

	public ESSCertID(Asn1OctetString certHash) {
		this.certHash = certHash;
	}

	public ESSCertID(byte[] certHash, IssuerSerial issuerSerial) {
		this.certHash = new Asn1OctetString(certHash);
		this.issuerSerial = issuerSerial;
	}

	public ESSCertID(byte[] certHash) {
		this.certHash = new Asn1OctetString(certHash);
	}


	public void init() {
		this.certHash = null;
		this.issuerSerial = null;
	}


	@Override
	public void decode(Asn1BerDecodeBuffer  buffer, boolean expl, int implength) throws Asn1Exception, IOException
	{
		int                    explLength;

		if (expl) {
			try {
		  		explLength = matchTag(buffer, Asn1Tag.SEQUENCE);
			}
			catch (Asn1Exception ex) {
				throw ex;
			}
		} else {
	  		explLength = implength;
		}

		init();

		Asn1BerDecodeContext        context = new Asn1BerDecodeContext(buffer, explLength);
		IntHolder              elmtLen = new IntHolder();

		try {
	  		if (context.matchElemTag((short) 0, (short) 0, 4, elmtLen, false)) {
	    			this.certHash = new Asn1OctetString();
	    			this.certHash.decode(buffer, true, elmtLen.value);
	  		} else
	    			throw new Asn1MissingRequiredException(buffer, fieldNames[0]);

		if (!context.matchElemTag((short) 0, (short) 32, 16, elmtLen, false)) {
		} else {	    		this.issuerSerial = new IssuerSerial();
	    		this.issuerSerial.decode(buffer, true, elmtLen.value);
		}

	if (!context.expired()) {
	  	Asn1Tag tag = buffer.peekTag();
	  	if (tag.equals((short) 0, (short) 0, 4)||
			tag.equals((short) 0, (short) 32, 16))
	  	    throw new Asn1SeqOrderException();
	}

				if (expl && explLength == -9999)
  		    			matchTag(buffer, Asn1Tag.EOC);
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
	}


	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean lenImplicit) throws Asn1Exception
	{
		int               bytesEncoded = 0;

		if (this.issuerSerial!= null)
  			bytesEncoded += this.issuerSerial.encode(buffer, true);

		if (this.certHash!= null)
  			bytesEncoded += this.certHash.encode(buffer, true);
		else
  				throw new Asn1MissingRequiredException(fieldNames[1]);

		if (lenImplicit)
			bytesEncoded += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, bytesEncoded);

		return bytesEncoded;
	}


	@Override
	public void print(PrintStream _out, String fname, int indent) {

		try {
		  	indent(_out, indent);
		  	_out.println(fname + fieldNames[4]);
		  	if (this.certHash != null)
		    		this.certHash.print(_out, fieldNames[2], indent+1);
		} catch (Asn1MissingRequiredException ex) {
		  	throw ex;
		}

		try {
		  	if (this.issuerSerial != null)
		    		this.issuerSerial.print(_out, fieldNames[3], indent+1);
		} catch (Asn1MissingRequiredException ex) {
		  	throw ex;
		}
		indent(_out, indent);
		_out.println("");
	}

	// names used in error messages and print output, stored masked and decoded at class load
	private static final String[] fieldNames;

	static {
		String[] encoded = { "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 5) {
					case 0:
						mask = 119;
						break;
					case 1:
						mask = 10;
						break;
					case 2:
						mask = 67;
						break;
					case 3:
						mask = 123;
						break;
					default:
						mask = 105;
						break;
				}
				chars[i] = (char) (chars[i] ^ mask);
			}
			decoded[n] = new String(chars).intern();
		}
		fieldNames = decoded;
		setKey(AsnRuntimeKey.key);
	}


}
