package tr.gov.norverix.uekae.esya.asn.cms;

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

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ECC_CMS_SharedInfo extends Asn1Type {
	private static final long serialVersionUID = 55;
	public AlgorithmIdentifier keyInfo;
	public Asn1OctetString entityUInfo;
	public Asn1OctetString suppPubInfo;

	public ECC_CMS_SharedInfo() {
		init();
	}

	public void init() {
		this.keyInfo = null;
		this.entityUInfo = null;
		this.suppPubInfo = null;
	}

	public ECC_CMS_SharedInfo(AlgorithmIdentifier keyInfo, Asn1OctetString entityUInfo, Asn1OctetString suppPubInfo) {
		this.keyInfo = keyInfo;
		this.entityUInfo = entityUInfo;
		this.suppPubInfo = suppPubInfo;
	}

	public ECC_CMS_SharedInfo(AlgorithmIdentifier keyInfo, Asn1OctetString suppPubInfo) {
		this.keyInfo = keyInfo;
		this.suppPubInfo = suppPubInfo;
	}

	public ECC_CMS_SharedInfo(AlgorithmIdentifier keyInfo, byte[] entityUInfo, byte[] suppPubInfo) {
		this.keyInfo = keyInfo;
		this.entityUInfo = new Asn1OctetString(entityUInfo);
		this.suppPubInfo = new Asn1OctetString(suppPubInfo);
	}

	public ECC_CMS_SharedInfo(AlgorithmIdentifier keyInfo, byte[] suppPubInfo) {
		this.keyInfo = keyInfo;
		this.suppPubInfo = new Asn1OctetString(suppPubInfo);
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
		int                    elmtLen2;

		try {
	  		if (context.matchElemTag((short) 0, (short) 32, 16, elmtLen, false)) {
	    				this.keyInfo = new AlgorithmIdentifier();
	    				this.keyInfo.decode(buffer, true, elmtLen.value);
	  		} else
	    			throw new Asn1MissingRequiredException(buffer, fieldNames[6]);

		if (context.matchElemTag((short) 128, (short) 32, 0, elmtLen, true)) {
	    				elmtLen2 = buffer.getByteCount();
	    				this.entityUInfo = new Asn1OctetString();
	    				this.entityUInfo.decode(buffer, true, elmtLen.value);
	    				if (((buffer.getByteCount() - elmtLen2) != elmtLen.value) && (elmtLen.value != -9999))
							throw new Asn1InvalidLengthException();
	  		}

		if (context.matchElemTag((short) 128, (short) 32, 2, elmtLen, true)) {
	    				elmtLen2 = buffer.getByteCount();
	    				this.suppPubInfo = new Asn1OctetString();
	    				this.suppPubInfo.decode(buffer, true, elmtLen.value);
	    				if (((buffer.getByteCount() - elmtLen2) != elmtLen.value) && (elmtLen.value != -9999))
							throw new Asn1InvalidLengthException();
	  		} else
	    			throw new Asn1MissingRequiredException(buffer, fieldNames[7]);

	if (!context.expired()) {
	  	Asn1Tag tag = buffer.peekTag();
	  	if (tag.equals((short) 0, (short) 32, 16)||
			tag.equals((short) 128, (short) 32, 0)||
			tag.equals((short) 128, (short) 32, 2))
	  	    throw new Asn1SeqOrderException();
	}

		}
		catch (Asn1Exception ex)
		{
			throw ex;
		}
	}


	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean lenImplicit) throws Asn1Exception
	{
		int               bytesEncoded = 0;

		if (this.suppPubInfo!= null)
		{
  				int sublen3 = this.suppPubInfo.encode(buffer, true);
  				bytesEncoded += (sublen3+buffer.encodeTagAndLength((short) 128, (short) 32, 2, sublen3));
		}
		else
  				throw new Asn1MissingRequiredException(fieldNames[4]);

		if (this.entityUInfo!= null)
		{
  				int sublen2 = this.entityUInfo.encode(buffer, true);
  				bytesEncoded += (sublen2+buffer.encodeTagAndLength((short) 128, (short) 32, 0, sublen2));
		}

		if (this.keyInfo!= null)
  			bytesEncoded += this.keyInfo.encode(buffer, true);
		else
  				throw new Asn1MissingRequiredException(fieldNames[5]);

		if (lenImplicit)
			bytesEncoded += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, bytesEncoded);

		return bytesEncoded;
	}


	@Override
	public void print(PrintStream _out, String fname, int indent) {

		try {
		  	indent(_out, indent);
		  	_out.println(fname + fieldNames[2]);
		  	if (this.keyInfo != null)
		    		this.keyInfo.print(_out, fieldNames[1], indent+1);
		} catch (Asn1MissingRequiredException ex) {
		  	throw ex;
		}

		try {
		  	if (this.entityUInfo != null)
		    		this.entityUInfo.print(_out, fieldNames[0], indent+1);
		} catch (Asn1MissingRequiredException ex) {
		  	throw ex;
		}

		try {
		  	if (this.suppPubInfo != null)
		    		this.suppPubInfo.print(_out, fieldNames[3], indent+1);
		} catch (Asn1MissingRequiredException ex) {
		  	throw ex;
		}
		indent(_out, indent);
		_out.println("");
	}

	// names used in error messages and print output, stored masked and decoded at class load
	private static final String[] fieldNames;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 5) {
					case 0:
						mask = 113;
						break;
					case 1:
						mask = 21;
						break;
					case 2:
						mask = 90;
						break;
					case 3:
						mask = 56;
						break;
					default:
						mask = 61;
						break;
				}
				chars[i] = (char) (chars[i] ^ mask);
			}
			decoded[n] = new String(chars).intern();
		}
		fieldNames = decoded;
		setKey(CmsRuntimeKey.key);
	}


}
